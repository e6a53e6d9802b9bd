/*
 * ButterKnife binding for ShareActivity: the constructor fills three view fields and wires the
 * back image to onViewClicked, and unbind clears them again.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View backImgView;

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted name appears in that error.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    target.mTvShareTip = Utils.findRequiredViewAsType(source, R.id.tv_share_tip, "field 'mTvShareTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail on the check above.
    this.target = null;

    target.mTextTitle = null;
    target.mIvQrcode = null;
    target.mTvShareTip = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
