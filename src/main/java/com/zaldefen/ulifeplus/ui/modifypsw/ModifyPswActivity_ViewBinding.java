/*
 * Connects ModifyPswActivity's fields to the views of its layout with Butter Knife and routes
 * clicks on the back image and save button to the activity's onClick. The constructor finds each
 * view by id in source, casts it to the field's type and stores it. unbind reverses this by
 * nulling every field and removing both click listeners, and may be called at most once.
 */
package com.zaldefen.ulifeplus.ui.modifypsw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class ModifyPswActivity_ViewBinding implements Unbinder {
  private ModifyPswActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners after the activity
   * fields are cleared.
   */
  private View viewBackImg;

  private View viewBtnSavePsw;

  @UiThread
  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a renamed id surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    // DebouncingOnClickListener ignores a click that follows another before its re-enable runs on
    // the main thread, which damps double taps on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mEtOldPsw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'mEtOldPsw'", EditText.class);
    target.mEtNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'mEtNewPsw'", EditText.class);
    target.mEtNewPswAgain = Utils.findRequiredViewAsType(source, R.id.et_new_psw_again, "field 'mEtNewPswAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save_psw, "field 'mBtnSavePsw' and method 'onClick'");
    target.mBtnSavePsw = Utils.castView(view, R.id.btn_save_psw, "field 'mBtnSavePsw'", Button.class);
    viewBtnSavePsw = view;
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
    ModifyPswActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mEtOldPsw = null;
    target.mEtNewPsw = null;
    target.mEtNewPswAgain = null;
    target.mBtnSavePsw = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewBtnSavePsw.setOnClickListener(null);
    viewBtnSavePsw = null;
  }
}
