/*
 * Binds AddQrActivity's title, tip, QR image and next button. Clicks on the back arrow and the
 * next button go to the one onClick, which tells them apart by view id. unbind clears the fields
 * and the listeners and may run only once.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

/**
 * Binds the QR add screen's views and wires the back arrow and the next/retry button.
 */
public class AddQrActivity_ViewBinding implements Unbinder {
  private AddQrActivity target;

  private View backView;
  private View scanView;

  @UiThread
  public AddQrActivity_ViewBinding(final AddQrActivity target, View source) {
    this.target = target;

    // One debouncing listener is shared by both clickable views, and it filters out rapid repeat
    // taps.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    };
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    backView = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backView.setOnClickListener(listener);
    // The button is looked up once as a plain view for its listener and then cast to Button for
    // the field; castView throws if it is another widget type.
    scanView = Utils.findRequiredView(source, R.id.btn_lan_scan, "field 'mBtnLanScan' and method 'onClick'");
    target.mBtnLanScan = Utils.castView(scanView, R.id.btn_lan_scan, "field 'mBtnLanScan'", Button.class);
    scanView.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQrActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTvTip = null;
    target.mIvQrCode = null;
    target.mBtnLanScan = null;

    // Listeners are removed before the views are dropped, so the views no longer reference the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
