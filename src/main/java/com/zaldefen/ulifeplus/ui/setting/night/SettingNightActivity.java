/*
 * Screen for the device's night setting, with a manual night switch and an auto mode switch. On
 * start it asks the presenter to read the device's current state, which comes back through the
 * SettingNightView methods. Each user toggle forces the other switch to the opposite state and
 * then sends both values to the presenter. The right text stays hidden until a switch changes.
 */
package com.zaldefen.ulifeplus.ui.setting.night;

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
import com.zaldefen.ulifeplus.views.SettingItemView;

public class SettingNightActivity extends BaseActivity<SettingNightPresenter> implements SettingNightView, SettingItemView.OnCheckedChangeListener {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.siv_night_switch)
    SettingItemView mSivNightSwitch;
    @BindView(R.id.siv_night_auto)
    SettingItemView mSivNightAuto;
    @BindView(R.id.right_text)
    TextView mRightText;

    /**
     * Launches the CM subclass rather than this class, and passes the device id under the key
     * "EXTRA_DEVICE_ID".
     */
    public static void startSettingNight(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, SettingNightActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_night;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle saveBundle) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.setting_night);
        mRightImg.setVisibility(View.GONE);
        mRightText.setVisibility(View.GONE);
        // Both switches share this activity as their listener, so onCheckedChanged tells them
        // apart by view id.
        mSivNightAuto.setOnCheckedChangeListener(this);
        mSivNightSwitch.setOnCheckedChangeListener(this);

        // The read is issued after both listeners are set. Its result arrives through
        // setSwitchChecked and setAutoChecked.
        presenter.loadNightSwitch();
    }

    @OnClick({R.id.back_img, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(SettingItemView settingItemView, boolean isChecked) {
        // Any change reveals the right text. The presenter also shows it again after each set
        // result.
        mRightText.setVisibility(View.VISIBLE);
        // Auto mode and the manual switch exclude each other
        switch (settingItemView.getId()) {
            case R.id.siv_night_auto:
                mSivNightSwitch.setChecked(!isChecked);
                break;
            case R.id.siv_night_switch:
                mSivNightAuto.setChecked(!isChecked);
                break;
            default:
                return;
        }
        // Both states are read after the partner switch has been updated. For example, turning
        // auto on sends switch=false, auto=true.
        boolean switchChecked = mSivNightSwitch.isChecked();
        boolean autoChecked = mSivNightAuto.isChecked();
        presenter.setNightSwitch(switchChecked,autoChecked);
    }

    @Override
    public void setSwitchChecked(boolean isChecked) {
        mSivNightSwitch.setChecked(isChecked);
    }

    @Override
    public void setAutoChecked(boolean isChecked) {
        mSivNightAuto.setChecked(isChecked);
    }

    @Override
    public void setRightTextHidden(boolean isHidden) {
        mRightText.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }
}
