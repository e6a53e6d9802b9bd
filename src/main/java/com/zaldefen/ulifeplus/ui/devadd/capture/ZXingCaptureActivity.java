/*
 * Alternative capture screen that hosts a ZXing-based CaptureFragment for live scanning and can
 * also decode a gallery image. Both paths return the decoded text as the EXTRA_CODE extra on the
 * launching intent with RESULT_OK and then finish; failures show a toast and finish without
 * setting a result. The picking flag, set when the gallery opens, makes the fragment's callback
 * ignore live results while a picked image is pending.
 */
package com.zaldefen.ulifeplus.ui.devadd.capture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.ImageUtil;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ZXingCaptureActivity extends BaseActivity {

  @BindView(R.id.back_img)
  ImageView mBackImg;
  @BindView(R.id.text_title)
  TextView mTextTitle;
  @BindView(R.id.right_img)
  ImageView mRightImg;
  @BindView(R.id.right_text)
  TextView mRightText;

  private CaptureFragment captureFragment;
  /**
   * Request code for the gallery pick, matched in onActivityResult.
   */
  private static final int REQ_CHOOSE_IMG_FROM_GALLERY = 112;
  /**
   * Set once the picker opens and cleared again if the pick is cancelled, so that live-scan
   * callbacks are muted while a picked image is handled.
   */
  boolean picking = false;

  /**
   * Receives results from the live camera fragment.
   */
  CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
    @Override
    public void onAnalyzeSuccess(Bitmap bitmap, String result) {
      if (picking) {
        return;
      }
      Intent resultIntent = getIntent();
      resultIntent.putExtra("EXTRA_CODE", result);
      setResult(RESULT_OK, resultIntent);
      finish();
    }

    @Override
    public void onAnalyzeFailed() {
      if (picking) {
        return;
      }
      showToast(getString(R.string.scan_failed));
      finish();
    }
  };

  @Override
  protected void initData(Bundle savedInstanceState) {
    AppUtils.setScreenBrightness(this, 255);
    mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
    mRightImg.setVisibility(View.GONE);
    mRightText.setText(R.string.pic);
    mTextTitle.setText(R.string.add_dev_qr);

    // The fragment is given the zxing_camera layout and the callback before it is placed into
    // fl_my_container, so results reach analyzeCallback from the first scan.
    captureFragment = new CaptureFragment();
    CodeUtils.setFragmentArgs(captureFragment, R.layout.zxing_camera);
    captureFragment.setAnalyzeCallback(analyzeCallback);
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    initCapture();
  }

  @Override
  protected void handleIntent(Intent intent) {

  }

  private void initCapture() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_zxingcapture;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // A cancelled pick usually returns null data; the screen then stays open and live scanning
    // resumes.
    if (requestCode == REQ_CHOOSE_IMG_FROM_GALLERY && data == null) {
      picking = false;
      dismissLoading();
    }
    // The loading indicator shown by onClick is dismissed by whichever branch below ends the pick.
    if (requestCode == REQ_CHOOSE_IMG_FROM_GALLERY && data != null) {
      Uri uri = data.getData();
      try {
        // The image is decoded from a file path resolved from the URI. Any exception is logged
        // and reported as a failed scan.
        CodeUtils.analyzeBitmap(ImageUtil.getImagePath(this, uri), new CodeUtils.AnalyzeCallback() {
          @Override
          public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            dismissLoading();
            Intent resultIntent = getIntent();
            resultIntent.putExtra("EXTRA_CODE", result);
            setResult(RESULT_OK, resultIntent);
            finish();
          }

          @Override
          public void onAnalyzeFailed() {
            dismissLoading();
            showToast(getString(R.string.scan_failed));
            finish();
          }
        });
      }
      catch (Exception e) {
        e.printStackTrace();
        dismissLoading();
        showToast(getString(R.string.scan_failed));
        finish();
      }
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
        // Loading is shown before the picker opens and stays until onActivityResult dismisses it.
        picking = true;
        showLoading();
        // ACTION_PICK with an image type opens the gallery; the chosen image comes back in
        // onActivityResult under REQ_CHOOSE_IMG_FROM_GALLERY.
        Intent intentTemp = new Intent();
        intentTemp.setAction(Intent.ACTION_PICK);
        intentTemp.setType("image/*");
        startActivityForResult(intentTemp, REQ_CHOOSE_IMG_FROM_GALLERY);
      default:
        break;
    }
  }
}
