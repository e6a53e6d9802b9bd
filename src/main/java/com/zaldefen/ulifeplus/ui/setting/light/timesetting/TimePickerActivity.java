/*
 * Lets the user pick an hour and a minute on two looping wheels, and returns the choice to the
 * launching activity as a zero-padded time string under the "time" extra. The presenter parses the
 * incoming "time" extra, builds the wheel labels, and tells this view which positions to select
 * through setWheelData. Each wheel selection writes its position straight into the presenter. Done
 * asks the presenter to set the result and then closes the screen; Cancel closes without a result.
 */
package com.zaldefen.ulifeplus.ui.setting.light.timesetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import app.device.session.log.Logger;

import java.util.List;

public class TimePickerActivity extends BaseActivity<TimePickerPresenter>
        implements TimePickerWheelView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.left_text)
    TextView mLeftText;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.wheelView_hour)
    WheelView mWheelViewHour;
    @BindView(R.id.wheelView_minute)
    WheelView mWheelViewMinute;

    /**
     * Launches the TimePickerActivityCM subclass rather than this class, passing a colon-separated
     * time such as "07:30". The picked time comes back in the caller's onActivityResult for
     * requestCode.
     */
    public static void start(Activity activity, String time, int requestCode) {
        Intent intent = new Intent(activity, TimePickerActivityCM.class);
        intent.putExtra("time", time);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_light_timepicker;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle();
        wheelViewStyle.holoBorderColor = getResources().getColor(R.color.dividerColor);
        wheelViewStyle.selectedTextZoom = 1.2f;
        wheelViewStyle.textAlpha = 0.5f;

        mRightText.setVisibility(View.VISIBLE);
        mLeftText.setVisibility(View.VISIBLE);
        mBackImg.setVisibility(View.GONE);
        mTextTitle.setText(getString(R.string.light_setting_time_picker_page_title));
        mLeftText.setText(getString(R.string.cancel));
        mRightText.setText(getString(R.string.done));

        // The adapter starts empty; the labels arrive later from presenter.loadWheelData through
        // setWheelData.
        mWheelViewHour.setWheelAdapter(new ArrayWheelAdapter(this));
        mWheelViewHour.setSkin(WheelView.Skin.Holo);
        mWheelViewHour.setWheelSize(7);
        mWheelViewHour.setLoop(true);
        mWheelViewHour.setStyle(wheelViewStyle);
        mWheelViewHour.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                Logger.debug("TimePickerActivity", "mWheelViewHour >>> onItemSelected >>> position=" + position + " >>> Object=" + (String) o);
                // The position is used as the hour because the labels are built in order from 0.
                // For example, position 7 is "7 H" and sets hour 7.
                presenter.setHour(position);
            }
        });

        mWheelViewMinute.setWheelAdapter(new ArrayWheelAdapter(this));
        mWheelViewMinute.setSkin(WheelView.Skin.Holo);
        mWheelViewMinute.setWheelSize(7);
        mWheelViewMinute.setLoop(true);
        mWheelViewMinute.setStyle(wheelViewStyle);
        mWheelViewMinute.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                Logger.debug("TimePickerActivity", "mWheelViewMinute >>> onItemSelected >>> position=" + position + " >>> Object=" + (String) o);
                presenter.setMinute(position);
            }
        });

        // Selects the hour and minute the presenter holds at this moment. parseTime from
        // handleIntent must already have run for the passed time to be preselected.
        presenter.loadWheelData();
    }


    @Override
    protected void handleIntent(Intent intent) {
        String time = intent.getStringExtra("time");
        // parseTime catches a missing or malformed extra and keeps its previous values, which are
        // 00:00 on a fresh presenter.
        presenter.parseTime(time);
    }

    @Override
    public void setWheelData(List<String> hours, List<String> minutes, int selectedHourPosition, int selectedMinutePosition) {
        mWheelViewHour.setWheelData(hours);
        mWheelViewMinute.setWheelData(minutes);
        // Both wheels receive their data before either selection is set, so each position refers
        // to a loaded item.
        mWheelViewHour.setSelection(selectedHourPosition);
        mWheelViewMinute.setSelection(selectedMinutePosition);
    }

    @OnClick({R.id.left_text, R.id.right_text})
    public void onViewClicked(View view) {
        // Cancel falls through to onBackPressed without setting a result, so the caller gets
        // RESULT_CANCELED. Done sets result code 102 first and then closes the same way. Any other
        // id returns without closing.
        switch (view.getId()) {
            case R.id.left_text:
                break;
            case R.id.right_text:
                presenter.saveSelectedTime();
                break;
            default:
                return;
        }
        onBackPressed();
    }
}
