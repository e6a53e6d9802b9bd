/*
 * Butter Knife binding for BackPlayFileListActivity: the constructor finds each bound view in
 * source, assigns it to the activity's field and routes the four click views to target.onClick;
 * unbind clears all of it exactly once.
 */
package com.zaldefen.ulifeplus.ui.backplay.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;

public class BackPlayFileListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are live.
   */
  private BackPlayFileListActivity target;

  /**
   * The four click views are kept so that unbind can remove their listeners.
   */
  private View viewBackImg;

  private View viewRightText;

  private View viewBtnSelectAll;

  private View viewBtnDelete;

  @UiThread
  public BackPlayFileListActivity_ViewBinding(final BackPlayFileListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or delete
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftText'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLrvFileList = Utils.findRequiredViewAsType(source, R.id.lrv_file_list, "field 'mLrvFileList'", GosSwipeMenuRecyclerView.class);
    target.mSwipeRefreshLay = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_lay, "field 'mSwipeRefreshLay'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_selectAll, "field 'mBtnSelectAll' and method 'onClick'");
    target.mBtnSelectAll = Utils.castView(view, R.id.btn_selectAll, "field 'mBtnSelectAll'", Button.class);
    viewBtnSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onClick'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSelectMenu = Utils.findRequiredViewAsType(source, R.id.select_menu, "field 'mSelectMenu'", RelativeLayout.class);
    target.mTvNoFilesTip = Utils.findRequiredViewAsType(source, R.id.tv_noFilesTip, "field 'mTvNoFilesTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackPlayFileListActivity target = this.target;
    // A second unbind fails here rather than clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mBackImg = null;
    target.mLeftText = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mRightText = null;
    target.mLrvFileList = null;
    target.mSwipeRefreshLay = null;
    target.mBtnSelectAll = null;
    target.mBtnDelete = null;
    target.mSelectMenu = null;
    target.mTvNoFilesTip = null;

    // Listeners are removed so the views no longer hold the activity through target.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewBtnSelectAll.setOnClickListener(null);
    viewBtnSelectAll = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
