/*
 * Connects the update screen's views to UpdateActivity's fields and sends both button clicks to
 * its onViewClicked. The constructor looks up each view by id and fails with the quoted field
 * description if one is missing. It keeps the two button views so that unbind can detach their
 * listeners and clear every field it set.
 */
package com.zaldefen.ulifeplus.ui.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor.
   */
  private View updateButtonView;

  private View nextTimeButtonView;

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'mTvVersionName'", TextView.class);
    target.mTvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_updateContent, "field 'mTvUpdateContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    updateButtonView = view;
    // The debouncing listener ignores a click that arrives too soon after another, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nextTime, "field 'mBtnNextTime' and method 'onViewClicked'");
    target.mBtnNextTime = Utils.castView(view, R.id.btn_nextTime, "field 'mBtnNextTime'", Button.class);
    nextTimeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersionName = null;
    target.mTvUpdateContent = null;
    target.mBtnUpdate = null;
    target.mBtnNextTime = null;

    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    nextTimeButtonView.setOnClickListener(null);
    nextTimeButtonView = null;
  }
}
