/*
 * Assigns the activity's video view and progress wheel from the layout root and clears them again
 * in unbind; there are no listeners to detach. A second unbind throws because the first one nulls
 * target.
 */
package com.zaldefen.ulifeplus.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.views.ProgressWheel;

public class ExperienceActivityCM_ViewBinding implements Unbinder {
  private ExperienceActivityCM target;

  @UiThread
  public ExperienceActivityCM_ViewBinding(ExperienceActivityCM target, View source) {
    this.target = target;

    // Both views are required, so a missing or wrongly typed view fails here during binding.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceActivityCM target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.progressBar = null;
  }
}
