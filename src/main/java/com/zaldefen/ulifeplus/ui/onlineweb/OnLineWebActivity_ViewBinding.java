/*
 * Binds OnLineWebActivity's four views from a root view and wires its back and share buttons to
 * the activity's onClick. The constructor looks up each id under source, and the required lookups
 * throw with the given description if a view is missing or has the wrong type. Both click
 * listeners are debouncing listeners that forward to target.onClick. The two button views are kept
 * so that unbind can remove their listeners. unbind nulls the activity's view fields and may run
 * only once.
 */
package com.zaldefen.ulifeplus.ui.onlineweb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class OnLineWebActivity_ViewBinding implements Unbinder {
  private OnLineWebActivity target;

  private View viewBackImg;

  private View viewRightImg;

  @UiThread
  public OnLineWebActivity_ViewBinding(final OnLineWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.onLineWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'mRightImage' and method 'onClick'");
    target.mRightImage = Utils.castView(view, R.id.right_img, "field 'mRightImage'", ImageView.class);
    viewRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineWebActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mWebView = null;
    target.mRightImage = null;

    // Detaching the listeners stops these views from calling onClick on an activity whose view
    // fields are now null.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
  }
}
