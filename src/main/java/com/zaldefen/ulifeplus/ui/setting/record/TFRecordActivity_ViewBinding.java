/*
 * Binds the record activity's views by id and forwards clicks on the right text and the back image
 * to its onClick. The back image is bound only for its click and has no field. unbind clears the
 * fields and listeners and may run only once.
 */
package com.zaldefen.ulifeplus.ui.setting.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class TFRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second call be detected and rejected.
   */
  private TFRecordActivity target;

  private View rightTextView;

  private View backImgView;

  @UiThread
  public TFRecordActivity_ViewBinding(TFRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sivTfRecord = Utils.findRequiredViewAsType(source, R.id.siv_tf_record, "field 'sivTfRecord'", SettingItemView.class);
    target.tv_tf_description = Utils.findRequiredViewAsType(source, R.id.tv_tf_description, "field 'tv_tf_description'", TextView.class);
    // Only a click handler is attached here, since the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    // Debounced, so quick repeat taps are not each forwarded.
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
    TFRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind fails the check above.
    this.target = null;

    target.mTextTitle = null;
    target.mRightText = null;
    target.sivTfRecord = null;
    target.tv_tf_description = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
