/*
 * Looks up the VR demo screen's seven layout views by id and stores them in VrDemoActivity's
 * fields, failing with the quoted field description if any id is missing. It sets no listeners,
 * because VrDemoActivity finds its page and popup controls separately. unbind clears those fields,
 * and because target is set to null on the first call, a second call throws.
 */
package com.zaldefen.ulifeplus.ui.vr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.gl.VrVideoView;

public class VrDemoActivity_ViewBinding implements Unbinder {
  private VrDemoActivity target;

  @UiThread
  public VrDemoActivity_ViewBinding(VrDemoActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VrVideoView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mCusorImg = Utils.findRequiredViewAsType(source, R.id.cusor_img, "field 'mCusorImg'", ImageView.class);
    target.mRecordTv = Utils.findRequiredViewAsType(source, R.id.record_tv, "field 'mRecordTv'", TextView.class);
    target.mSpeakTv = Utils.findRequiredViewAsType(source, R.id.speak_tv, "field 'mSpeakTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VrDemoActivity target = this.target;
    // A second unbind finds target already set to null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mViewpager = null;
    target.mCusorImg = null;
    target.mRecordTv = null;
    target.mSpeakTv = null;
    target.mPhoneTv = null;
    target.mVideoLayout = null;
  }
}
