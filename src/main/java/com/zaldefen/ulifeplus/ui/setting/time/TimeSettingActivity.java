/*
 * Shows the time setting screen: the back icon closes it and the reset button hands the work to
 * TimeSettingPresenter. The presenter shows the loading dialog, talks to the device and reports
 * the outcome, so the activity only wires clicks and sets the title.
 */
package com.zaldefen.ulifeplus.ui.setting.time;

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

public class TimeSettingActivity extends BaseActivity<TimeSettingPresenter> {
    @BindView(R.id.iv_time_reset)
    ImageView mIvTimeReset;
    @BindView(R.id.text_title)
    TextView mTextTitle;

    /**
     * Starts the subclass TimeSettingActivityCM rather than this class, and passes the device id
     * as an extra.
     */
    public static void launch(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, TimeSettingActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_setting;
    }

    @OnClick({R.id.back_img, R.id.btn_reset_time})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.back_img:
                this.onBackPressed();
                break;
            case R.id.btn_reset_time:
                // The presenter drives the rest through its onResult callbacks, so nothing comes
                // back to the activity here.
                this.presenter.resetTime();
        }

    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.mTextTitle.setText(this.getString(R.string.time_setting_page_title));
    }
}
