/*
 * Binds the four views of the gallery-capable capture screen into its fields and sends clicks on
 * the back arrow and the right-hand text to its onClick through debouncing listeners that drop
 * rapid repeat taps. Required lookups fail at bind time if the layout lacks one of the ids. unbind
 * nulls the fields, detaches both listeners, and throws on a second call.
 */
package com.zaldefen.ulifeplus.ui.devadd.capture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class ZXingCaptureActivity_ViewBinding implements Unbinder {
  private ZXingCaptureActivity target;

  /**
   * Kept only so that unbind can remove the click listeners.
   */
  private View backView;

  private View rightTextView;

  @UiThread
  public ZXingCaptureActivity_ViewBinding(ZXingCaptureActivity target, View source) {
    this.target = target;

    View backView = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(backView, R.id.back_img, "field 'mBackImg'", ImageView.class);
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    // right_text is looked up once because it serves both as a field and as a click source.
    View rightTextView = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(rightTextView, R.id.right_text, "field 'mRightText'", TextView.class);
    this.rightTextView = rightTextView;
    rightTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZXingCaptureActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mRightText = null;

    backView.setOnClickListener(null);
    backView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
