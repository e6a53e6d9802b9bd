/*
 * Connects the activity's ButterKnife fields and click handler to the views in its layout, and
 * undoes that in unbind. The constructor looks up each required view by id and stores it on the
 * target. For the two tappable rows it also keeps a private reference, so that unbind can later
 * detach their listeners.
 */
package com.zaldefen.ulifeplus.ui.backplay.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class BackPlayTypesActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; held only until unbind sets it to null.
   */
  private BackPlayTypesActivity target;

  private View viewPhoto;

  private View viewVideo;

  @UiThread
  public BackPlayTypesActivity_ViewBinding(final BackPlayTypesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.photo_rl, "field 'photoRl' and method 'onClick'");
    target.photoRl = Utils.castView(view, R.id.photo_rl, "field 'photoRl'", RelativeLayout.class);
    viewPhoto = view;
    // A debouncing listener filters rapid repeat taps before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_rl, "field 'videoRl' and method 'onClick'");
    target.videoRl = Utils.castView(view, R.id.video_rl, "field 'videoRl'", RelativeLayout.class);
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackPlayTypesActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoRl = null;
    target.videoRl = null;
    target.textTitle = null;
    target.rightImg = null;
    target.rightText = null;

    // Listeners are removed from the stored views so those views no longer call into the activity.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
  }
}
