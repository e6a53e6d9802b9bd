/*
 * Butter Knife binding for MainActivity. The constructor looks up each required view in source,
 * stores typed references in the activity's fields and routes clicks on the clickable ones to
 * MainActivity.onClick. unbind undoes this by clearing those fields and detaching the listeners.
 * The binding keeps its own reference to each clickable view, so listeners can be removed even for
 * views that have no field on the activity.
 */
package com.zaldefen.ulifeplus.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;
import com.zaldefen.ulifeplus.views.SlideMenu;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private MainActivity target;

  /**
   * Clickable views are held here separately from the activity's fields so unbind can still reach
   * them to detach their listeners after those fields are nulled.
   */
  private View viewBackImg;

  private View viewTvMsgCenter;

  private View viewTvModifyPsw;

  private View viewTvZhuXiao;

  private View viewExperienceBtn;

  private View viewCleanImg;

  private View viewTvMyCamera;

  private View viewBtnAddDev;

  private View viewTvAbout;

  private View viewTvFeedback;

  private View viewTvExperienceCenter;

  private View viewTvCheckUpdate;

  /**
   * Must run on the main thread, with source already holding every id looked up below, or a lookup
   * throws.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has passed on, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with a field but no click handler are looked up and cast in one step, and no reference
    // is kept in the binding.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mTvUserTag = Utils.findRequiredViewAsType(source, R.id.tv_user_tag, "field 'mTvUserTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_center, "field 'mTvMsgCenter' and method 'onClick'");
    target.mTvMsgCenter = Utils.castView(view, R.id.tv_msg_center, "field 'mTvMsgCenter'", TextView.class);
    viewTvMsgCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_psw, "field 'mTvModifyPsw' and method 'onClick'");
    target.mTvModifyPsw = Utils.castView(view, R.id.tv_modify_psw, "field 'mTvModifyPsw'", TextView.class);
    viewTvModifyPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhu_xiao, "field 'mTvZhuXiao' and method 'onClick'");
    target.mTvZhuXiao = Utils.castView(view, R.id.tv_zhu_xiao, "field 'mTvZhuXiao'", TextView.class);
    viewTvZhuXiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDlMaim = Utils.findRequiredViewAsType(source, R.id.dl_maim, "field 'mDlMaim'", SlideMenu.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", GosSwipeMenuRecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.experience_btn, "field 'mExperienceBtn' and method 'onClick'");
    target.mExperienceBtn = Utils.castView(view, R.id.experience_btn, "field 'mExperienceBtn'", RelativeLayout.class);
    viewExperienceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_img, "field 'mCleanImg' and method 'onClick'");
    target.mCleanImg = Utils.castView(view, R.id.clean_img, "field 'mCleanImg'", ImageView.class);
    viewCleanImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRefreshTag = Utils.findRequiredViewAsType(source, R.id.tv_refresh_tag, "field 'mTvRefreshTag'", TextView.class);
    // Views that only carry a click handler get no field on the activity; the binding's own
    // reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.tv_my_camera, "method 'onClick'");
    viewTvMyCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_dev, "method 'onClick'");
    viewBtnAddDev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    viewTvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_experience_center, "method 'onClick'");
    viewTvExperienceCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onClick'");
    viewTvCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, since the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps marks the binding as used even if a later step
    // throws.
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are no longer
    // bound.
    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mTvUserTag = null;
    target.mTvMsgCenter = null;
    target.mTvModifyPsw = null;
    target.mTvZhuXiao = null;
    target.mDlMaim = null;
    target.mToolBar = null;
    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mExperienceBtn = null;
    target.mCleanImg = null;
    target.mTvRefreshTag = null;

    // Each listener captured target, so removing it breaks the link from the view back to the
    // activity.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewTvMsgCenter.setOnClickListener(null);
    viewTvMsgCenter = null;
    viewTvModifyPsw.setOnClickListener(null);
    viewTvModifyPsw = null;
    viewTvZhuXiao.setOnClickListener(null);
    viewTvZhuXiao = null;
    viewExperienceBtn.setOnClickListener(null);
    viewExperienceBtn = null;
    viewCleanImg.setOnClickListener(null);
    viewCleanImg = null;
    viewTvMyCamera.setOnClickListener(null);
    viewTvMyCamera = null;
    viewBtnAddDev.setOnClickListener(null);
    viewBtnAddDev = null;
    viewTvAbout.setOnClickListener(null);
    viewTvAbout = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewTvExperienceCenter.setOnClickListener(null);
    viewTvExperienceCenter = null;
    viewTvCheckUpdate.setOnClickListener(null);
    viewTvCheckUpdate = null;
  }
}
