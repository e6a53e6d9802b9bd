/*
 * Binds the iv_splash view from the source into SplashActivity.mIvSplash and fails if it is
 * missing or not an ImageView. unbind clears that field and works once; a second call throws
 * IllegalStateException.
 */
package com.zaldefen.ulifeplus.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mIvSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'mIvSplash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSplash = null;
  }
}
