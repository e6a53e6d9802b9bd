/*
 * Connects AddLanTipsActivity to its inflated layout. The constructor fills the title field and
 * forwards next-button clicks to onClick. unbind later drops those references so the views no
 * longer hold the activity, and it may run only once.
 */
package com.zaldefen.ulifeplus.ui.devadd.addlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

/**
 * Binds the LAN tip screen's title and next button.
 */
public class AddLanTipsActivity_ViewBinding implements Unbinder {
  private AddLanTipsActivity target;

  private View nextView;

  @UiThread
  public AddLanTipsActivity_ViewBinding(final AddLanTipsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks this id or the view is
    // not a TextView.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    nextView = Utils.findRequiredView(source, R.id.btn_add_dev_next_step, "method 'onClick'");
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLanTipsActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
