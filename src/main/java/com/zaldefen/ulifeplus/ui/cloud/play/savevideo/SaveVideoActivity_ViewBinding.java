/*
 * Connects SaveVideoActivity's bound fields and its click handler to views in a layout. The
 * constructor looks up each id under source, casts the view to the field's type and assigns it
 * into the target. The three clickable views get a debouncing listener that forwards to
 * onViewClicked. Those views are also kept here so unbind can detach their listeners. unbind
 * clears every field and listener, and a second unbind throws.
 */
package com.zaldefen.ulifeplus.ui.cloud.play.savevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.annke.annkelight1.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SaveVideoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and it stays null from then on, which is how a repeated unbind is
   * detected.
   */
  private SaveVideoActivity target;

  /**
   * This and the next two fields exist only so unbind can remove the click listeners.
   */
  private View viewBackImg;

  private View viewRightText;

  private View viewSaveContinueTimeRooter;

  @UiThread
  public SaveVideoActivity_ViewBinding(final SaveVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source. The description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    // The debouncing listener drops clicks that follow one another too closely, so a fast double
    // tap on save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here.
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftText'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onViewClicked'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTvSaveNameTip = Utils.findRequiredViewAsType(source, R.id.tv_save_name_tip, "field 'mTvSaveNameTip'", TextView.class);
    target.mEtSaveName = Utils.findRequiredViewAsType(source, R.id.et_save_name, "field 'mEtSaveName'", EditText.class);
    target.mTvSaveStartTime = Utils.findRequiredViewAsType(source, R.id.tv_save_startTime, "field 'mTvSaveStartTime'", TextView.class);
    target.mTvSaveContinueTime = Utils.findRequiredViewAsType(source, R.id.tv_save_continueTime, "field 'mTvSaveContinueTime'", TextView.class);
    target.mWheelViewMinute = Utils.findRequiredViewAsType(source, R.id.wheelView_minute, "field 'mWheelViewMinute'", WheelPicker.class);
    target.mWheelViewSecond = Utils.findRequiredViewAsType(source, R.id.wheelView_second, "field 'mWheelViewSecond'", WheelPicker.class);
    target.mLlWheelViewRooter = Utils.findRequiredViewAsType(source, R.id.ll_WheelViewRooter, "field 'mLlWheelViewRooter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_save_continueTimeRooter, "field 'mRlSaveContinueTimeRooter' and method 'onViewClicked'");
    target.mRlSaveContinueTimeRooter = Utils.castView(view, R.id.rl_save_continueTimeRooter, "field 'mRlSaveContinueTimeRooter'", RelativeLayout.class);
    viewSaveContinueTimeRooter = view;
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
    // The field is read into a local first so it can be cleared right away while the views are
    // still nulled below.
    SaveVideoActivity target = this.target;
    // Calling unbind after a previous call throws instead of failing on the null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mLeftText = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mRightText = null;
    target.mToolBar = null;
    target.mTvSaveNameTip = null;
    target.mEtSaveName = null;
    target.mTvSaveStartTime = null;
    target.mTvSaveContinueTime = null;
    target.mWheelViewMinute = null;
    target.mWheelViewSecond = null;
    target.mLlWheelViewRooter = null;
    target.mRlSaveContinueTimeRooter = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // reachable.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewSaveContinueTimeRooter.setOnClickListener(null);
    viewSaveContinueTimeRooter = null;
  }
}
