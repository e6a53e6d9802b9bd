/*
 * Screen for the light schedule: a turn-on time, a turn-off time, a master switch and a row of
 * seven day toggles. initData asks the presenter to load settings, and the presenter answers
 * through showScheduleStatus, which fills in the times, wires the switch and the day list, and
 * pushes the displayed times back into the presenter. Later edits take the same path: the time
 * rows open TimePickerActivity and onActivityResult hands the chosen time to the presenter, while
 * day taps call toggleDay and the presenter refreshes the list through showLightStatus. Saving,
 * and the prompt shown on back when hasChanges is true, are left to the presenter.
 */
package com.zaldefen.ulifeplus.ui.setting.light;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.setting.light.timesetting.TimePickerActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.suke.widget.SwitchButton;

import app.device.session.log.Logger;

import java.util.List;

/**
 * 灯光定时
 */
public class SettingLightActivity extends BaseActivity<SettingLightPresenter> implements LightSettingCallback  {

    /**
     * Created in showScheduleStatus, so it is null until the first schedule arrives;
     * showLightStatus relies on that call having happened.
     */
    LightDayAdapter adapter;

    @BindView(R.id.back_img)
    ImageView mBackImg;

    @BindView(R.id.text_title)
    TextView mTextTitle;

    @BindView(R.id.right_text)
    TextView mRightText;

    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;

    @BindView(R.id.tv_turn_on_left)
    TextView mTvTurnOnLeft;

    @BindView(R.id.iv_turn_on_right)
    ImageView mIvTurnOnRight;

    @BindView(R.id.tv_turn_on_right)
    TextView mTvTurnOnRight;

    @BindView(R.id.btn_turn_on)
    RelativeLayout mBtnTurnOn;

    @BindView(R.id.tv_turn_off_left)
    TextView mTvTurnOffLeft;

    @BindView(R.id.iv_turn_off_right)
    ImageView mIvTurnOffRight;

    @BindView(R.id.tv_turn_off_right)
    TextView mTvTurnOffRight;

    @BindView(R.id.btn_turn_off)
    RelativeLayout mBtnTurnOff;

    @BindView(R.id.tv_repeat)
    TextView mTvRepeat;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Starts the SettingLightActivityCM subclass rather than this class, and passes the device id
     * under EXTRA_DEVICE_ID.
     */
    public static void launch(Activity activity, String deviceID) {
        Intent intent = new Intent(activity, SettingLightActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceID);
        activity.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }
    /**
     * Text colors for enabled and disabled controls. They are read in initData before any schedule
     * is shown and are used by setControlsEnabled.
     */
    int enabledColor;
    int disabledColor;
    @Override
    protected void initData(Bundle savedInstanceState) {
        enabledColor = getResources().getColor(R.color.textColor);
        disabledColor = getResources().getColor(R.color.textHintColor);
        mTextTitle.setText(getString(R.string.light_setting_page_title));
        mRightText.setText(getString(R.string.save));
        // Must run after the colors are read, because the reply ends in showScheduleStatus and
        // setControlsEnabled.
        presenter.loadSettings();

    }

    @Override
    public void showLightStatus(boolean wholeChange, int modifiedIndex) {
        // A whole change, where the switch sets all days, redraws every item; a single toggle
        // redraws only modifiedIndex.
        if(wholeChange)
            adapter.notifyDataSetChanged();
        else
            adapter.notifyItemChanged(modifiedIndex);
    }

    @Override
    public void showScheduleStatus(boolean viewEnable, String startTime, String endTime, List<Boolean> dayStatus) {
        Logger.log("initView", "viewEnable="+viewEnable );
        // The switch is checked when viewEnable is false, that is when no day came back on; a
        // checked switch means the schedule controls are disabled.
        mSwitchButton.setChecked(!viewEnable);

        if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            mTvTurnOnRight.setText(startTime);
            mTvTurnOffRight.setText(endTime);
        }

        // Only a touch sets editEnabled, so the change listener below ignores any setChecked made
        // before the user touches the switch. Returning false lets the switch still handle the
        // touch.
        mSwitchButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                presenter.setEditEnabled(true);
                return false;
            }
        });
        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(!presenter.isEditEnabled())
                    return;
                Logger.log("onCheckedChanged" , "isChecked=" + isChecked);
                // Checking the switch disables the controls and sets all seven days off;
                // unchecking enables them and sets all seven days on.
                setControlsEnabled(!isChecked);
                presenter.setAllDays(!isChecked);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Days are laid out horizontally, with a vertical divider drawable between them.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,LinearLayoutManager.HORIZONTAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_vertical_shape));
        mRecyclerView.addItemDecoration(itemDecoration);
        // The adapter is given the presenter's own day list; toggleDay and setAllDays change that
        // list in place and then call showLightStatus.
        adapter = new LightDayAdapter(this, R.layout.layout_light_recyclerview_item, dayStatus, presenter.getLocale());

        adapter.setOnItemClickListener(new LightDayAdapter.DayItemClickListener() {
            @Override
            public void onItemClick(View view, int position, RecyclerView.ViewHolder holder) {
                // 响应item点击的前提是Master开关没勾上。其他情况的不响应。
                if(!mSwitchButton.isChecked())
                    presenter.toggleDay(position);
            }
        });


        mRecyclerView.setAdapter(adapter);

        // Parses the texts now on screen into the presenter, so its start and end fields match
        // what is shown, even when empty times left the earlier text in place.
        presenter.setStartTime(AppUtils.getTrimmedText(mTvTurnOnRight));
        presenter.setEndTime(AppUtils.getTrimmedText(mTvTurnOffRight));

        // The controls start enabled only when the presenter passed viewEnable true, which it does
        // when at least one day came back on.
        setControlsEnabled(viewEnable);
    }

    /**
     * Both time rows are disabled together with their labels, so onViewClicked cannot open the
     * picker while the switch is checked.
     */
    private void setControlsEnabled(boolean viewEnable) {
        int textColor = viewEnable ? enabledColor : disabledColor;
        mTvTurnOnLeft.setTextColor(textColor);
        mTvTurnOnRight.setTextColor(textColor);

        mTvTurnOffLeft.setTextColor(textColor);
        mTvTurnOffRight.setTextColor(textColor);

        mTvRepeat.setTextColor(textColor);


        mTvTurnOnRight.setEnabled(viewEnable);
        mTvTurnOffRight.setEnabled(viewEnable);

        mBtnTurnOn.setEnabled(viewEnable);
        mBtnTurnOff.setEnabled(viewEnable);

        mRecyclerView.setEnabled(viewEnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_light;
    }

    @OnClick({R.id.back_img, R.id.btn_turn_on, R.id.btn_turn_off, R.id.right_text})
    public void onViewClicked(View view) {
        String curTime;
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                return;

            case R.id.btn_turn_on:
                curTime = mTvTurnOnRight.getText().toString().trim();
                // The current text is passed as the picker's starting time; onActivityResult reads
                // request code 100 as the start time and 101 as the end time.
                TimePickerActivity.start(SettingLightActivity.this, curTime, 100);
                break;
            case R.id.btn_turn_off:
                curTime = mTvTurnOffRight.getText().toString().trim();
                TimePickerActivity.start(SettingLightActivity.this, curTime, 101);
                break;
            case R.id.right_text:
                // The presenter refuses to save when the start and end times are equal.
                presenter.saveSettings();
                return;
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 102 is handled; any other result leaves both times untouched.
        if (resultCode == 102) {
            String timeStr = data.getStringExtra("time");
            switch (requestCode) {
                case 100:
                    // The presenter is updated along with the text so that hasChanges and
                    // saveSettings see the new time.
                    presenter.setStartTime(timeStr);
                    mTvTurnOnRight.setText(timeStr);
                    break;
                case 101:
                    presenter.setEndTime(timeStr);
                    mTvTurnOffRight.setText(timeStr);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, a dialog offers to save through the presenter or to finish without
        // saving; with none, back behaves normally.
        if(presenter.hasChanges()) {
            AppUtils.showConfirmDialog(this, getString(R.string.save_dialog_title), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.saveSettings();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                SettingLightActivity.this.finish();
                }
            });
        }
        else
            super.onBackPressed();
    }
}
