/*
 * Connects ModifyDevNameActivity's views to its fields and click handler. The constructor finds
 * each required view by id, casts it to the field's type and stores it on the target. It also
 * gives the back image and the Done text debounced listeners that forward to target.onClick.
 * unbind undoes all of this and may run only once.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class ModifyDevNameActivity_ViewBinding implements Unbinder {
  private ModifyDevNameActivity target;

  /**
   * Kept so that unbind can remove the click listeners after the target's fields are cleared.
   */
  private View viewBackImg;

  private View viewRightText;

  @UiThread
  public ModifyDevNameActivity_ViewBinding(final ModifyDevNameActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with this description if the layout has no view with the id.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mEtDevName = Utils.findRequiredViewAsType(source, R.id.et_dev_name, "field 'mEtDevName'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyDevNameActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mEtDevName = null;
    target.mRecyclerView = null;
    target.mRightText = null;

    // Removing the listeners stops later clicks from reaching an activity whose views have been
    // released.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
