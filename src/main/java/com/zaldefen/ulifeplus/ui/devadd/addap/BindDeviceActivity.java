/*
 * Drives a LAN scan through AddQrScanPresenter: the scan starts in initData and is stopped, then
 * released, in onDestroy. The presenter's success callback shows a toast, opens the main screen
 * and finishes. The connecting callback, or a tap on the timeout text, opens a single shared
 * failure dialog. That dialog sends the user either to Wi-Fi configuration or back to choosing an
 * add method, and this screen finishes either way.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.addqr.AddQrScanPresenter;
import com.zaldefen.ulifeplus.ui.devadd.addqr.AddQrScanView;
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.way.AddWaySelectActivityCM;

/**
 * Screen that lets the user report a setup timeout and pick how to go on. Meanwhile it looks for
 * the camera on the home network and binds it, as the QR way does (AddQrScanPresenter).
 */
public class BindDeviceActivity extends BaseActivity<AddQrScanPresenter> implements AddQrScanView {
    /**
     * Created on first use and reused afterwards, so repeated timeouts or taps show the same
     * dialog instead of stacking new ones.
     */
    Dialog wifiFailDialog;
    @BindView(R.id.tv_time_out)
    TextView mTvTimeOut;




    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText("配置WiFi");
        presenter.startLanScan();
    }

    /**
     * Bind tips and voice guidance are no-ops on this screen.
     */
    @Override
    public void showBindTip() {
    }

    @Override
    public void showVoiceGuide() {
    }

    /**
     * The camera was not found in time.
     */
    @Override
    public void showConnecting() {
        showWifiFailDialog();
    }

    @Override
    public void showBindSuccess() {
        showToast(getString(R.string.bind_dev_success));
        openMainActivity();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Stopping comes before releasing, and the null check covers a presenter that was
            // never set up.
            presenter.stopLanScan();
            presenter.releaseLanScan();
        }
        super.onDestroy();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device;
    }

    /**
     * Lets the user open the failure dialog at any time, without waiting for the presenter's
     * callback.
     */
    @OnClick(R.id.tv_time_out)
    public void onViewClicked() {
        showWifiFailDialog();
    }

    void showWifiFailDialog(){
        if (wifiFailDialog == null) {
            wifiFailDialog = new Dialog(this, R.style.Dialog_FS);
            // Back presses or outside taps only hide the dialog; the scan keeps running.
            wifiFailDialog.setCancelable(true);
            wifiFailDialog.setCanceledOnTouchOutside(true);
            View wifiFailDialogView = View.inflate(this, R.layout.dialog_wifi_qr_add_dev_failed, null);
            ((TextView)wifiFailDialogView.findViewById(R.id.tv_ambarella_tip2)).setText(R.string.ambarella_setup05_fail_txt2_wifi);
            wifiFailDialog.setContentView(wifiFailDialogView);
            wifiFailDialogView.findViewById(R.id.btn_ambarella_tosetup_wifi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before navigateAndFinish keeps the dialog from outliving the
                    // finishing activity's window.
                    wifiFailDialog.dismiss();
                    navigateAndFinish(ConfigWifiActivityCM.class);   //跳转修改wifi
                }
            });
            wifiFailDialogView.findViewById(R.id.btn_ambarella_return_addcamrea).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wifiFailDialog.dismiss();
                    navigateAndFinish(AddWaySelectActivityCM.class); // 返回添加摄像头
                }
            });
        }
        wifiFailDialog.show();
    }
}
