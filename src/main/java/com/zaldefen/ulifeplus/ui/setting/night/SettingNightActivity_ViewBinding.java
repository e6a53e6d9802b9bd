/*
 * Binds the night settings activity's views by id and routes clicks on the back image and the
 * right text to its onClick. The constructor looks up each required view in the source and assigns
 * it to the activity's field. unbind reverses this and may run only once per binding.
 */
package com.zaldefen.ulifeplus.ui.setting.night;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class SettingNightActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields. It is null after unbind, which is how a
   * second unbind is detected.
   */
  private SettingNightActivity target;

  /**
   * Kept separately so that unbind can detach its click listener.
   */
  private View backImgView;

  private View rightTextView;

  @UiThread
  public SettingNightActivity_ViewBinding(SettingNightActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this view, the lookup fails with this description, which names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // Debouncing listener, so rapid repeat taps are not all forwarded to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mSivNightSwitch = Utils.findRequiredViewAsType(source, R.id.siv_night_switch, "field 'mSivNightSwitch'", SettingItemView.class);
    target.mSivNightAuto = Utils.findRequiredViewAsType(source, R.id.siv_night_auto, "field 'mSivNightAuto'", SettingItemView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    rightTextView = view;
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
    SettingNightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails the check above.
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mSivNightSwitch = null;
    target.mSivNightAuto = null;
    target.mRightText = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
