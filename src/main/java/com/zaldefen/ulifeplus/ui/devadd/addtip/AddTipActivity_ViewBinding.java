/*
 * Connects AddTipActivity's fields to views in the activity_tip layout and routes next-button
 * clicks to its onClick. The constructor binds everything, and unbind clears it once.
 */
package com.zaldefen.ulifeplus.ui.devadd.addtip;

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

public class AddTipActivity_ViewBinding implements Unbinder {
  private AddTipActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View sourceView;

  @UiThread
  public AddTipActivity_ViewBinding(final AddTipActivity target, View source) {
    this.target = target;

    View view;
    target.mScanDevTag = Utils.findRequiredViewAsType(source, R.id.iv_scan_dev_tip, "field 'mScanDevTag'", ImageView.class);
    target.mTvScanTip = Utils.findRequiredViewAsType(source, R.id.tv_scan_tip, "field 'mTvScanTip'", TextView.class);
    // The same view both fills mBtnNext and gets the listener. A missing id fails here with the
    // quoted field and method names.
    view = Utils.findRequiredView(source, R.id.btn_add_dev_next_step_tip, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_add_dev_next_step_tip, "field 'mBtnNext'", Button.class);
    sourceView = view;
    // The debouncing listener drops repeated clicks in quick succession before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTipActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanDevTag = null;
    target.mTvScanTip = null;
    target.mBtnNext = null;

    // Detaching the listener drops its reference to the activity.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
