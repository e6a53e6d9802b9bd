/*
 * Drives the screen that adds a device over Wi-Fi through a smart connection: the presenter runs
 * the search and the bind, and the activity only redraws. onResume asks for coarse location on API
 * 23 and up, and otherwise starts the presenter's smart connection. onStop stops that connection,
 * and onDestroy releases it along with the multicast lock. The presenter reports back through
 * showScanning, showConnectingState, showScanFailed and showBindResult, and each of these sets the
 * three step views and the scan button. A failed scan, or a tap on the timeout text, opens one
 * shared failure dialog that offers the Wi-Fi setup screen or the add-way selection screen.
 */
package com.zaldefen.ulifeplus.ui.devadd.addwifi;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.way.AddWaySelectActivityCM;
import com.zaldefen.ulifeplus.util.LanScanner;
import com.zaldefen.ulifeplus.views.BindStatusView;

public class AddWifiActivity extends BaseActivity<AddWifiPresenter> implements AddWifiView {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.btn_lan_scan)
    Button mBtnLanScan;
    @BindView(R.id.bsv_wifi_step_1)
    BindStatusView mBsvWifiStep1;
    @BindView(R.id.bsv_wifi_step_2)
    BindStatusView mBsvWifiStep2;
    @BindView(R.id.bsv_wifi_step_3)
    BindStatusView mBsvWifiStep3;
    @BindView(R.id.tv_time_out)
    TextView mTvTimeOut;
    @BindView(R.id.iv_add_dev_config_wifi)
    ImageView mIvAddDevConfigWifi;
    /**
     * Built on the first showFailDialog call and reused afterwards, so its two button listeners
     * are attached once.
     */
    Dialog failDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_wifi;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        // INVISIBLE rather than GONE, so the right icon still takes its space in the title bar.
        mRightImg.setVisibility(View.INVISIBLE);
        mTextTitle.setText(R.string.add_dev_wifi_smart);
        // Paired with releaseMulticastLock in onDestroy; startSmartConnection also calls
        // acquireMulticastLock on every start.
        LanScanner.acquireMulticastLock(this);
    }

    @Override
    public void showScanning() {
        // Some builds hide the second step
        if (!getResources().getBoolean(R.bool.is_emerson)) {
            mBsvWifiStep2.setBindStatus(100);
            mBsvWifiStep2.setVisibility(View.VISIBLE);
        }
        // Step 1 gets status 101 and steps 2 and 3 get 100. showConnectingState then moves step 1
        // to 102 and step 2 to 101, and a successful bind sets all three to 102.
        mBsvWifiStep1.setBindStatus(101);
        mBsvWifiStep3.setBindStatus(100);
        mBsvWifiStep1.setVisibility(View.VISIBLE);
        mBsvWifiStep3.setVisibility(View.VISIBLE);

        mBtnLanScan.setText(R.string.scan_starting_connect);
        // The button is disabled as well as hidden, so it fires no clicks while a search runs;
        // showScanFailed and showBindResult(false) bring it back.
        mBtnLanScan.setEnabled(false);
        mBtnLanScan.setVisibility(View.INVISIBLE);
        // Once visible, the timeout text opens the failure dialog through onClick.
        mTvTimeOut.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScanFailed() {
        // Resets every step to 100 and hides all three, then shows the button again with the
        // retry-scan text; tapping it calls startSmartConnection anew.
        mBsvWifiStep1.setBindStatus(100);
        mBsvWifiStep2.setBindStatus(100);
        mBsvWifiStep3.setBindStatus(100);
        mBsvWifiStep1.setVisibility(View.INVISIBLE);
        mBsvWifiStep2.setVisibility(View.INVISIBLE);
        mBsvWifiStep3.setVisibility(View.INVISIBLE);
        mBtnLanScan.setText(R.string.retry_scan_add_connect);
        mBtnLanScan.setEnabled(true);
        mBtnLanScan.setVisibility(View.VISIBLE);

        showFailDialog();
    }

    /**
     * Every call shows the same dialog instance, and both of its buttons dismiss it before leaving
     * this screen.
     */
    void showFailDialog() {
        if (failDialog == null) {
            failDialog = new Dialog(this, R.style.Dialog_FS);
            failDialog.setCancelable(true);
            failDialog.setCanceledOnTouchOutside(true);
            View view = View.inflate(this, R.layout.dialog_wifi_qr_add_dev_failed, null);
            TextView tvTip2 = (TextView) view.findViewById(R.id.tv_ambarella_tip2);
            tvTip2.setText(R.string.ambarella_setup05_fail_txt2_wifi);
            failDialog.setContentView(view);

            view.findViewById(R.id.btn_ambarella_tosetup_wifi)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            failDialog.dismiss();
                            navigateAndFinish(ConfigWifiActivityCM.class);
                        }
                    });

            view.findViewById(R.id.btn_ambarella_return_addcamrea)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            failDialog.dismiss();
                            openAddWaySelect();
                        }
                    });
        }

        failDialog.show();
    }

    @Override
    public void showBindResult(boolean success) {
        // On failure the steps reset and hide as in showScanFailed, but the button reads retry and
        // no dialog appears.
        if (!success) {
            mBsvWifiStep1.setBindStatus(100);
            mBsvWifiStep2.setBindStatus(100);
            mBsvWifiStep3.setBindStatus(100);
            mBsvWifiStep1.setVisibility(View.INVISIBLE);
            mBsvWifiStep2.setVisibility(View.INVISIBLE);
            mBsvWifiStep3.setVisibility(View.INVISIBLE);
            mBtnLanScan.setText(R.string.retry);
            mBtnLanScan.setEnabled(true);
            mBtnLanScan.setVisibility(View.VISIBLE);
        } else {
            // Some builds hide the second step
            if (!getResources().getBoolean(R.bool.is_emerson)) {
                mBsvWifiStep2.setBindStatus(102);
                mBsvWifiStep2.setVisibility(View.VISIBLE);
            }
            mBsvWifiStep1.setBindStatus(102);
            mBsvWifiStep3.setBindStatus(102);
            mBsvWifiStep1.setVisibility(View.VISIBLE);
            mBsvWifiStep3.setVisibility(View.VISIBLE);
            // After all steps show 102, openMainActivity runs 1000 ms later, so the finished state
            // stays visible for a moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMainActivity();
                }
            },1000);
        }
    }

    @Override
    public void showConnectingState() {
        // Some builds hide the second step
        if (!getResources().getBoolean(R.bool.is_emerson)) {
            mBsvWifiStep2.setBindStatus(101);
            mBsvWifiStep2.setVisibility(View.VISIBLE);
        }
        mBsvWifiStep1.setBindStatus(102);
        mBsvWifiStep3.setBindStatus(100);
        mBsvWifiStep1.setVisibility(View.VISIBLE);
        mBsvWifiStep3.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.back_img, R.id.btn_lan_scan, R.id.tv_time_out})
    public void onClick(View view) {
        // Clicks arrive through the listeners set up in AddWifiActivity_ViewBinding; the scan
        // button restarts the search, and the timeout text opens the failure dialog.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_lan_scan:
                presenter.startSmartConnection();
                break;
            case R.id.tv_time_out:
                showFailDialog();
                break;
        }
    }

    public void openAddWaySelect() {
        navigateAndFinish(AddWaySelectActivityCM.class);
    }

    @Override
    protected void onDestroy() {
        // Lets go of the lock taken in initData and in startSmartConnection before the presenter
        // is released.
        LanScanner.releaseMulticastLock();
        // The presenter call releases the smart connection and clears it, so a new one is built
        // next time; super.onDestroy then lets the presenter go.
        if (presenter != null) {
            presenter.releaseSmartConnection();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Start the smart connection once location access is granted
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Request code 0 matches the request made in onResume; a denial or an empty result
            // starts nothing here.
            presenter.startSmartConnection();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (presenter != null) {
            // From API 23 (M), location needs a runtime grant; until it is granted, the search
            // waits for onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                    // Returns so the search does not start before the user answers the permission
                    // request.
                    return;
                }
                presenter.startSmartConnection();
            } else {
                presenter.startSmartConnection();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            // Paired with the start in onResume, so the search runs only while the screen is in
            // the foreground; the connection object is kept until onDestroy releases it.
            presenter.stopSmartConnection();
        }
    }
}
