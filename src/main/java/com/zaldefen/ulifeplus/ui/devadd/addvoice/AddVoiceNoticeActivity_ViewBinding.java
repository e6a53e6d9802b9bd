/*
 * Connects AddVoiceNoticeActivity's title field and routes next-button clicks to its onClick.
 * unbind clears both once.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class AddVoiceNoticeActivity_ViewBinding implements Unbinder {
  private AddVoiceNoticeActivity target;

  private View sourceView;

  @UiThread
  public AddVoiceNoticeActivity_ViewBinding(final AddVoiceNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    // The button is looked up only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_add_dev_next_step, "method 'onClick'");
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVoiceNoticeActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;

    // Detaching the listener drops its reference to the activity.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
