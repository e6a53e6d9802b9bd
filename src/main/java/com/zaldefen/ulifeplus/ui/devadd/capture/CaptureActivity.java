/*
 * Scans a device-add QR code either from the live camera preview or from a picked gallery image,
 * and returns the decoded text to the caller as the EXTRA_CODE extra on the launching intent with
 * RESULT_OK. The picking flag ties the two paths together: tapping the right-hand text sets it
 * before the picker opens, onResume skips restarting the camera while it is set, and the live-scan
 * callbacks ignore results while it is set. A picked image is loaded by Glide as a bitmap, decoded
 * on an AsyncTask, and routed to onDecodeSuccess or onDecodeFailure, and both of these finish the
 * screen.
 */
package com.zaldefen.ulifeplus.ui.devadd.capture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.annke.annkelight1.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import app.device.session.log.Logger;

public class CaptureActivity extends BaseActivity<CapturePresenter> implements QRCodeView.Delegate {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.zbarview)
    QRCodeView mQRCodeView;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * True from the tap that opens the image picker until the pick is cancelled or its decode
     * completes; while true, live camera callbacks return early and onResume leaves the camera
     * off.
     */
    private boolean picking;

    @Override
    protected void initData(Bundle savedInstanceState) {
        AppUtils.setScreenBrightness(this, 255);
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setVisibility(View.GONE);
        mRightText.setText(R.string.pic);
        mTextTitle.setText(R.string.add_dev_qr);
        // The delegate is set here so that scan results and camera errors reach this activity's
        // callbacks once onResume starts the camera.
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    /**
     * Gives a 200 ms vibration as feedback on both successful decode paths.
     */
    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Live-camera path. Results that arrive while a picked image is being handled are dropped so
     * that the gallery result wins.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.info("qrcode", "onScanQRCodeSuccess,result=" + result);
        if (picking) {
            return;
        }
        dismissLoading();
        vibrate2();
        // The code is put on the launching intent itself, which is then sent back, so any extras
        // the caller passed in return alongside EXTRA_CODE.
        Intent data = getIntent();
        data.putExtra("EXTRA_CODE", result);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Gallery path, called from onPostExecute on the main thread with a non-empty decoded string;
     * it reports the code the same way a live scan does.
     */
    public void onDecodeSuccess(String result) {
        dismissLoading();
        Logger.info("qrcode", "onDecodeQRCodeSuccess,result=" + result);
        vibrate2();
        Intent data = getIntent();
        data.putExtra("EXTRA_CODE", result);
        setResult(RESULT_OK, data);
        finish();
        picking = false;
    }

    /**
     * Called when the picked image cannot be loaded or no code is found in it; the screen closes
     * with a toast and sets no result, so the caller receives the default RESULT_CANCELED.
     */
    public void onDecodeFailure() {
        dismissLoading();
        Logger.info("qrcode", "onDecodeQRCodeFailure");
        showToast(getString(R.string.add_dev_qr_error));
        finish();
        picking = false;
    }

    /**
     * The camera could not be opened; this is ignored while picking, because onResume keeps the
     * camera off in that state.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.info("qrcode", "onScanQRCodeOpenCameraError");
        if (picking) {
            return;
        }
        dismissLoading();
        showToast(getString(R.string.scan_failed));
        finish();
    }

    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    private static final int REQUEST_CODE = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // mQRCodeView is null once the ButterKnife binding has been unbound, so late results are
        // dropped.
        if (mQRCodeView == null) {
            return;
        }
        // A cancelled pick clears picking so that the following onResume restarts live scanning.
        if (resultCode != RESULT_OK) {
            picking = false;
            return;
        }
        // Loading stays visible until onDecodeSuccess or onDecodeFailure dismisses it.
        showLoading();
        if (requestCode == REQUEST_CODE) {
            Logger.debug("CaptureActivity", "path=" + data.getData());
            // Glide loads the chosen URI at a target size of 720 by 1280, so large photos are
            // scaled down before decoding.
            Glide.with(this)
                    .load(data.getData())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(720, 1280) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                            Logger.debug("CaptureActivity", "resource.getHeight()=" + resource.getHeight());
                            Logger.debug("CaptureActivity", "resource.getWidth()=" + resource.getWidth());

                            // Decoding runs off the main thread in doInBackground; onPostExecute
                            // runs back on the main thread, where the callbacks touch views and
                            // finish the activity.
                            new AsyncTask<Bitmap, Void, String>() {
                                @Override
                                protected String doInBackground(Bitmap... params) {
                                    return QRCodeDecoder.syncDecodeQRCode(params[0]);
                                }

                                @Override
                                protected void onPostExecute(String result) {
                                    Logger.debug("CaptureActivity", "qr_code::" + result);
                                    // A null or empty result means no code was found in the image.
                                    if (TextUtils.isEmpty(result)) {
                                        onDecodeFailure();
                                    } else {
                                        onDecodeSuccess(result);
                                    }
                                }
                            }.execute(resource);
                        }

                        // A load error is reported the same way as a failed decode.
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            Logger.debug("CaptureActivity", "load failed::" + e);
                            onDecodeFailure();
                        }
                    });
        }
    }

    /**
     * The generated binding attaches this to both the back arrow and the right-hand text.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_text:
                // Set before the picker starts. onActivityResult runs before onResume, so when the
                // screen returns the camera stays off unless the pick was cancelled.
                picking = true;
                // From API 19 the document picker is used; older versions fall back to
                // ACTION_GET_CONTENT.
                boolean atLeastKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
                Intent intent;
                if (atLeastKitKat) {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                } else {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                }

                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE);
                break;
            default:
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scanner view; the null check covers a view that has already been unbound.
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera and the framing rectangle restart on every resume except while an image pick
        // is in progress.
        if (!picking && mQRCodeView != null) {
            mQRCodeView.startCamera();
            mQRCodeView.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop, so it is released whenever the screen leaves
        // view, including while the picker is open.
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
            mQRCodeView.stopSpotAndHiddenRect();
        }
        super.onStop();
    }
}
