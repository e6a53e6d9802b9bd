/*
 * Displays a sharing QR code for one device. The device ID arrives as an intent extra,
 * handleIntent passes it with a pixel width to SharePresenter, and the presenter calls back
 * onQrCodeReady with the rendered bitmap. The back image closes the screen.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;

public class ShareActivity extends BaseActivity<SharePresenter> implements ShareView {

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.tv_share_tip)
    TextView  mTvShareTip;

    /**
     * Starts ShareActivityCM, not this class, with the device ID under "EXTRA_DEVICE_ID", the key
     * that handleIntent reads back.
     */
    public static void start(Activity activity, String devID)
    {
        Intent intent = new Intent(activity, ShareActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", devID);
        activity.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        String deviceId = getIntent().getStringExtra("EXTRA_DEVICE_ID");
        // The width comes from a dimension resource in pixels; the presenter scales it by 1.5 for
        // the bitmap.
        int qrCodeWidth = getResources().getDimensionPixelOffset(R.dimen.w_416px);
        presenter.showQrCode(deviceId, qrCodeWidth);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(getString(R.string.share_page_title));
        // When the is_emerson boolean resource is true, the tip is made invisible, which still
        // keeps its layout space.
        if( getResources().getBoolean(R.bool.is_emerson)){
            mTvShareTip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onQrCodeReady(boolean success, Bitmap bitmap) {
        // Brightness is set to 255 on both outcomes; on failure the image view is left as it was.
        AppUtils.setScreenBrightness(this, 255);
        if (success) {
            mIvQrcode.setImageBitmap(bitmap);
        }
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
