/*
 * Shows a QR image built from the saved Wi-Fi name, the saved password and the signed-in account
 * name, then drives the camera's LAN search through AddQrScanPresenter. initData draws the code
 * once. The button calls startLanScan, and the presenter answers through the show* callbacks,
 * which swap the tip text and the button's label and enabled state. showBindSuccess leaves for the
 * main screen, and onDestroy stops and releases the search whatever state it reached.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

import android.content.Intent;
import android.goscam.qrcode.QRCodec;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.util.QrCodeGenerator;

/**
 * QR add: shows a QR code carrying the Wi-Fi details from AddDeviceInfo for the camera to scan.
 * Next starts the LAN search for the camera; when it comes online it is bound to the account.
 */
public class AddQrActivity extends BaseActivity<AddQrScanPresenter> implements AddQrScanView {
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.btn_lan_scan)
    Button mBtnLanScan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_qr;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.add_dev_qr);
        showWifiQrCode();
    }

    /**
     * The code holds the Wi-Fi name, password and account name (QRCodec.getWifiQRText).
     */
    void showWifiQrCode() {
        AddDeviceInfo info = AddDeviceInfo.getInfo();
        UserInfo userInfo = UlifeplusApp.instance.userInfo;
        // With nobody signed in, the code carries an empty account name instead of failing.
        String user = userInfo == null ? "" : userInfo.userName;
        String qrText = QRCodec.getWifiQRText(info.ssid, info.wifiPsw, user);
        // 280 dp converted to pixels: at density 3.0 the bitmap is 840 by 840.
        int size = (int) (280 * getResources().getDisplayMetrics().density);
        new QrCodeGenerator(qrText, size, size, new QrCodeGenerator.QrCodeCallback() {
            @Override
            public void onQrCodeReady(Bitmap bitmap, boolean success) {
                // Once the activity is finishing the result is dropped, so a late callback does
                // not touch the views of a closing screen.
                if (isFinishing()) {
                    return;
                }
                if (success) {
                    mIvQrCode.setImageBitmap(bitmap);
                } else {
                    mTvTip.setText(R.string.add_dev_qr_error);
                }
            }
        }).generate();
    }

    @OnClick({R.id.back_img, R.id.btn_lan_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_lan_scan:
                // The presenter's callbacks below change this button's label and enabled state, so
                // one button serves as next, retry and a disabled waiting state.
                presenter.startLanScan();
                break;
        }
    }

    @Override
    public void showBindTip() {
        mTvTip.setText(R.string.devadd_bind_wait);
        mBtnLanScan.setText(R.string.scan_starting_connect);
        // Disabled while binding so the search cannot be started a second time.
        mBtnLanScan.setEnabled(false);
    }

    @Override
    public void showVoiceGuide() {
        mTvTip.setText(R.string.add_dev_voice_notice_5);
        mBtnLanScan.setText(R.string.devadd_next);
        mBtnLanScan.setEnabled(true);
    }

    /**
     * Called when the search timed out: the code stays on screen and the search can be retried.
     */
    @Override
    public void showConnecting() {
        mTvTip.setText(R.string.devadd_qr_failed);
        mBtnLanScan.setText(R.string.retry_scan_add_connect);
        mBtnLanScan.setEnabled(true);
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
            // Stop comes before release, and both run only when a presenter exists.
            presenter.stopLanScan();
            presenter.releaseLanScan();
        }
        super.onDestroy();
    }
}
