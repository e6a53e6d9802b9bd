/*
 * Connects a NetCheckActivity's fields to views found under its layout root, and sends clicks on
 * the back image to its onViewClicked. The constructor fills every field and sets the listener,
 * and unbind undoes both. unbind can run only once per instance because it clears target first.
 * Each lookup passes a description string naming the field, which Utils uses when a required view
 * is missing or has the wrong type.
 */
package com.zaldefen.ulifeplus.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class NetCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private NetCheckActivity target;

  /**
   * Kept apart from target.mBackImg so unbind can still detach the click listener after that field
   * has been nulled.
   */
  private View backImgView;

  @UiThread
  public NetCheckActivity_ViewBinding(final NetCheckActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same view is needed both for the typed field and
    // for the listener.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener passes clicks to doClick, which hands the clicked view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftText'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'mTvCheckStatus'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnCheckAgain = Utils.findRequiredViewAsType(source, R.id.btn_check_again, "field 'mBtnCheckAgain'", Button.class);
    target.mTvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    target.mTvNetcheckTip0 = Utils.findRequiredViewAsType(source, R.id.tv_netcheck_tip0, "field 'mTvNetcheckTip0'", TextView.class);
    target.mFlNetcheckTip1 = Utils.findRequiredViewAsType(source, R.id.fl_netcheck_tip1, "field 'mFlNetcheckTip1'", LinearLayout.class);
    target.mFlNetcheckTip2 = Utils.findRequiredViewAsType(source, R.id.fl_netcheck_tip2, "field 'mFlNetcheckTip2'", LinearLayout.class);
    target.mIvCheckSpin = Utils.findRequiredViewAsType(source, R.id.iv_check_spin, "field 'mIvCheckSpin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetCheckActivity target = this.target;
    // A second unbind fails here instead of reaching the already-null backImgView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mLeftText = null;
    target.mTextTitle = null;
    target.mTvCheckStatus = null;
    target.mRecyclerView = null;
    target.mBtnCheckAgain = null;
    target.mTvFeedback = null;
    target.mTvNetcheckTip0 = null;
    target.mFlNetcheckTip1 = null;
    target.mFlNetcheckTip2 = null;
    target.mIvCheckSpin = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
