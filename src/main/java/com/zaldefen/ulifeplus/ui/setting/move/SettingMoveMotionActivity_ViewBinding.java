/*
 * Connects a SettingMoveMotionActivity to its layout. The constructor resolves each bound view by
 * id into the activity's fields. It routes clicks on the back image, the select-all button and the
 * right text to the activity's onClick, which switches on the view id. It also keeps those three
 * views so that unbind can detach their listeners after nulling the activity's fields; unbind may
 * run only once.
 */
package com.zaldefen.ulifeplus.ui.setting.move;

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
import com.zaldefen.ulifeplus.views.MotionLevelView;
import com.zaldefen.ulifeplus.views.MoveMotionSelectView;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class SettingMoveMotionActivity_ViewBinding implements Unbinder {
  private SettingMoveMotionActivity target;

  /**
   * Stored only for unbind, which removes this view's click listener.
   */
  private View backImgView;

  private View selectAllView;

  private View rightTextView;

  /**
   * Runs on the main thread, and source must already contain every id bound below.
   */
  @UiThread
  public SettingMoveMotionActivity_ViewBinding(final SettingMoveMotionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, so the message names
    // both the field and the click method that rely on it.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // All three listeners call the same onClick; the view passed in carries the id that onClick
    // switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mMlvMove = Utils.findRequiredViewAsType(source, R.id.mlv_move, "field 'mMlvMove'", MotionLevelView.class);
    target.mMmsvSelectView = Utils.findRequiredViewAsType(source, R.id.mmsv_select_view, "field 'mMmsvSelectView'", MoveMotionSelectView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'mBtnSelectAll' and method 'onClick'");
    target.mBtnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'mBtnSelectAll'", Button.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSivMoveSwitch = Utils.findRequiredViewAsType(source, R.id.siv_move_switch, "field 'mSivMoveSwitch'", SettingItemView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound here even though only SettingMoveMotionActivityCM makes this view visible.
    target.mTvMoveDescription = Utils.findRequiredViewAsType(source, R.id.tv_move_description, "field 'mTvMoveDescription'", TextView.class);
    target.mIvSelectedView = Utils.findRequiredViewAsType(source, R.id.iv_selected_view, "field 'mIvSelectedView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingMoveMotionActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mMlvMove = null;
    target.mMmsvSelectView = null;
    target.mBtnSelectAll = null;
    target.mSivMoveSwitch = null;
    target.mRightText = null;
    target.mTvMoveDescription = null;
    target.mIvSelectedView = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
