/*
 * Binds the pager, indicator and start button of UserGuideActivity from a source view and routes
 * button clicks to its onClick. unbind reverses this once: it nulls the three fields and detaches
 * the click listener, and it throws IllegalStateException on a repeat call.
 */
package com.zaldefen.ulifeplus.ui.splash.userguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

import me.relex.circleindicator.CircleIndicator;

public class UserGuideActivity_ViewBinding implements Unbinder {
  private UserGuideActivity target;

  /**
   * Kept so unbind can remove the button's click listener.
   */
  private View source;

  @UiThread
  public UserGuideActivity_ViewBinding(final UserGuideActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onClick'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    this.source = view;
    // The debouncing listener drops clicks that follow too closely, so a quick double tap does not
    // call finishGuide twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
    target.mBtnStart = null;

    source.setOnClickListener(null);
    source = null;
  }
}
