/*
 * Screen for adding a device by sound. On start it prepares the presenter's audio and begins a
 * scan, then redraws three step indicators and a retry button as the presenter reports scanning,
 * connecting, timeout or the bind outcome. The presenter calls back through the AddVoiceScanView
 * methods. Clicks go either to startScan or to a failure dialog whose buttons leave for Wi-Fi
 * configuration or the add-method chooser. On success it opens the main activity after one second,
 * and on destroy it stops the scan so the pending timeout cannot fire.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.wayn.AddWaySelectActivity;
import com.zaldefen.ulifeplus.views.BindStatusView;

import app.device.session.log.Logger;

public class AddVoiceScanActivity extends BaseActivity<AddVoiceScanPresenter> implements AddVoiceScanView {

    @BindView(R.id.btn_lan_scan)
    Button mBtnLanScan;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.bsv_wifi_step_1)
    BindStatusView mBsvWifiStep1;
    @BindView(R.id.bsv_wifi_step_2)
    BindStatusView mBsvWifiStep2;
    @BindView(R.id.bsv_wifi_step_3)
    BindStatusView mBsvWifiStep3;
    @BindView(R.id.tv_time_out)
    TextView mTvTimeOut;
    /**
     * Created on the first failure and reused after that; it is null until then, which is why
     * showScanning checks it before dismissing.
     */
    Dialog wifiDialog;

    @OnClick({R.id.btn_lan_scan, R.id.tv_time_out})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lan_scan:
                // Has no effect while a scan is already running, because startScan checks the
                // presenter's scanning flag.
                presenter.startScan();
                break;
            case R.id.tv_time_out:
                // Shows the same dialog a timeout shows, but does not stop the scan.
                showWifiFailedDialog();
                break;

        }
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        // Keeps the screen on while this window is visible, so the phone does not sleep during a
        // scan that can last two minutes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_add_voice_scan;
    }

    @Override
    protected void initData(Bundle savedinstanceState) {
        mTextTitle.setText(R.string.add_dev_by_voice);
        // Must run before startScan, because it creates the player and recognizer that startScan
        // uses.
        presenter.initVoice();
        Logger.debug("scan", "initEventAndData");
        presenter.startScan();
    }


    @Override
    public void showResetState() {
        // Reached on timeout: it hides every step, re-enables the button as a retry and opens the
        // failure dialog.
        mBsvWifiStep1.setBindStatus(100);
        mBsvWifiStep2.setBindStatus(100);
        mBsvWifiStep3.setBindStatus(100);
        mBsvWifiStep1.setVisibility(View.INVISIBLE);
        mBsvWifiStep2.setVisibility(View.INVISIBLE);
        mBsvWifiStep3.setVisibility(View.INVISIBLE);
        mBtnLanScan.setText(R.string.retry_scan_add_connect);
        mBtnLanScan.setEnabled(true);
        mBtnLanScan.setVisibility(View.VISIBLE);
        showWifiFailedDialog();
    }

    @Override
    public void showScanning() {
        // Step 1 gets 101 while steps 2 and 3 stay at 100; showConnecting later moves 101 to step
        // 2 and sets step 1 to 102.
        mBsvWifiStep1.setBindStatus(101);
        mBsvWifiStep2.setBindStatus(100);
        mBsvWifiStep3.setBindStatus(100);
        mBsvWifiStep1.setVisibility(View.VISIBLE);
        mBsvWifiStep2.setVisibility(View.VISIBLE);
        mBsvWifiStep3.setVisibility(View.VISIBLE);
        mBtnLanScan.setText(R.string.scan_starting_connect);
        mBtnLanScan.setEnabled(false);
        // Hidden and disabled so a tap cannot start a second scan; the time-out text is shown in
        // its place.
        mBtnLanScan.setVisibility(View.INVISIBLE);
        mTvTimeOut.setVisibility(View.VISIBLE);
        // Closes a dialog left open from an earlier failure when a retry begins.
        if (wifiDialog != null && wifiDialog.isShowing()) {
            wifiDialog.dismiss();
        }
    }

    void showWifiFailedDialog() {
        // Builds the dialog only once; later calls show it again with the same buttons.
        if (wifiDialog == null) {
            wifiDialog = new Dialog(this, R.style.Dialog_FS);
            wifiDialog.setCancelable(true);
            wifiDialog.setCanceledOnTouchOutside(true);
            View view = View.inflate(this, R.layout.dialog_wifi_qr_add_dev_failed, null);
            TextView tvAmbarellaTip2 = (TextView) view.findViewById(R.id.tv_ambarella_tip2);
            tvAmbarellaTip2.setText(R.string.add_dev_voice_notice_5);
            wifiDialog.setContentView(view);
            view.findViewById(R.id.btn_ambarella_tosetup_wifi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before leaving; navigateAndFinish then opens the Wi-Fi
                    // configuration screen.
                    wifiDialog.dismiss();
                    navigateAndFinish(AddVoiceConfigWifiActivity.class);
                }
            });
            view.findViewById(R.id.btn_ambarella_return_addcamrea).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wifiDialog.dismiss();
                    navigateAndFinish(AddWaySelectActivity.class);
                }
            });
        }
        wifiDialog.show();
    }

    @Override
    public void showBindResult(boolean isSuccess) {
        // Failure resets the steps as showResetState does, but opens no dialog and labels the
        // button as a plain retry.
        if (!isSuccess) {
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
            mBsvWifiStep1.setBindStatus(102);
            mBsvWifiStep2.setBindStatus(102);
            mBsvWifiStep3.setBindStatus(102);
            mBsvWifiStep1.setVisibility(View.VISIBLE);
            mBsvWifiStep2.setVisibility(View.VISIBLE);
            mBsvWifiStep3.setVisibility(View.VISIBLE);
            // Leaves all three steps at 102 on screen for 1000 ms before openMainActivity runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMainActivity();
                }
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        Logger.debug("scan", "onDestroy");
        if (presenter != null) {
            // stopScan removes the pending two-minute timeout, so the presenter's run cannot call
            // back into a destroyed view.
            presenter.stopScan();
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void showConnecting() {
        // Called once the expected device is heard: step 1 moves to 102 and step 2 to 101.
        mBsvWifiStep1.setBindStatus(102);
        mBsvWifiStep2.setBindStatus(101);
        mBsvWifiStep3.setBindStatus(100);
        mBsvWifiStep1.setVisibility(View.VISIBLE);
        mBsvWifiStep2.setVisibility(View.VISIBLE);
        mBsvWifiStep3.setVisibility(View.VISIBLE);
    }

}
