/*
 * Butter Knife binding for MessageCenterActivity. The constructor finds each view in source,
 * assigns it to the activity's field and sends clicks on the five clickable views to
 * onViewClicked. unbind undoes this by nulling the fields and detaching the listeners, and it may
 * run only once.
 */
package com.zaldefen.ulifeplus.ui.message.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MessageCenterActivity target;

  /**
   * The click-target views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View viewBackImg;

  private View viewRightText;

  private View viewBtnSetting;

  private View viewBtnSelectAll;

  private View viewBtnDelete;

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_setting is optional: plain findViewById may return null, and the listener is attached
    // only when the view exists.
    view = source.findViewById(R.id.btn_setting);
    target.mBtnSetting = Utils.castView(view, R.id.btn_setting, "field 'mBtnSetting'", RelativeLayout.class);
    if (view != null) {
      viewBtnSetting = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", GosSwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_selectAll, "field 'mBtnSelectAll'");
    target.mBtnSelectAll = Utils.castView(view, R.id.btn_selectAll, "field 'mBtnSelectAll'", Button.class);
    viewBtnSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSelectMenu = Utils.findRequiredViewAsType(source, R.id.select_menu, "field 'mSelectMenu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the activity's fields are cleared, so the check above catches any later call.
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightText = null;
    target.mBtnSetting = null;
    target.mRecyclerView = null;
    target.mBtnSelectAll = null;
    target.mBtnDelete = null;
    target.mSelectMenu = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    // Mirrors the optional lookup in the constructor, since the setting view may never have been
    // bound.
    if (viewBtnSetting != null) {
      viewBtnSetting.setOnClickListener(null);
      viewBtnSetting = null;
    }
    viewBtnSelectAll.setOnClickListener(null);
    viewBtnSelectAll = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
