/*
 * Binds the PlayActivityCM layout's views to the activity's fields, sets up their click handling,
 * and later undoes both. The constructor looks up each view by resource id under source, checks it
 * against the field's type and assigns it. Views that take clicks also get a debouncing listener
 * that forwards to target.onClick, and the binding keeps its own reference to each of them. unbind
 * may run only once after construction: it nulls the activity's view fields, then detaches each
 * stored listener.
 */
package com.zaldefen.ulifeplus.ui.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.annke.annkelight1.R;
import com.zaldefen.media.player.MultiVideoPlayView;
import com.zaldefen.ulifeplus.views.StateButton;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;
import com.zaldefen.ulifeplus.views.VideoQualityView;

public class PlayActivityCM_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that null is also how a second
   * unbind call is detected.
   */
  private PlayActivityCM target;

  /**
   * Views like this one are kept only so unbind can remove their click listeners after the
   * activity's own fields are nulled. Each view that listens for clicks has one such field.
   */
  private View viewBackImg;

  private View viewPlayBackFile;

  private View viewPlayCapture;

  private View viewPlayAudio;

  private View viewVideoQuality;

  private View viewRing;

  private View viewLight;

  private View viewRightImg;

  /**
   * Must run on the main thread, because it touches views and sets listeners. A missing id under
   * source, or a view of the wrong class, makes the lookup throw with the description string
   * naming the field. Fields assigned before that point stay set.
   */
  @UiThread
  public PlayActivityCM_ViewBinding(final PlayActivityCM target, View source) {
    this.target = target;

    View view;
    // A listening view is fetched as a plain View and then cast separately, so the raw reference
    // can be saved. Views without a handler use findRequiredViewAsType, which does both in one
    // call.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = butterknife.internal.Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    // The debouncing listener ignores a click that arrives before its re-enable post has run on
    // the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to this same onClick, so the activity has to tell them apart
        // by v's id.
        target.onClick(v);
      }
    });
    target.mMutilViewPlayView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mutil_view_play_view, "field 'mMutilViewPlayView'", MultiVideoPlayView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ibtn_play_back_file, "field 'mIbtnPlayBackFile' and method 'onClick'");
    target.mIbtnPlayBackFile = butterknife.internal.Utils.castView(view, R.id.ibtn_play_back_file, "field 'mIbtnPlayBackFile'", ImageButton.class);
    viewPlayBackFile = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ibtn_play_capture, "field 'mIbtnPlayCapture' and method 'onClick'");
    target.mIbtnPlayCapture = butterknife.internal.Utils.castView(view, R.id.ibtn_play_capture, "field 'mIbtnPlayCapture'", ImageButton.class);
    viewPlayCapture = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ibtn_play_audio, "field 'mIbtnPlayAudio' and method 'onClick'");
    target.mIbtnPlayAudio = butterknife.internal.Utils.castView(view, R.id.ibtn_play_audio, "field 'mIbtnPlayAudio'", ImageButton.class);
    viewPlayAudio = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_video_quality, "field 'mTvVideoQuality' and method 'onClick'");
    target.mTvVideoQuality = butterknife.internal.Utils.castView(view, R.id.tv_video_quality, "field 'mTvVideoQuality'", VideoQualityView.class);
    viewVideoQuality = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlPlayCtrl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_play_ctrl, "field 'mLlPlayCtrl'", LinearLayout.class);
    target.mTalkStatusView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.talk_status_view, "field 'mTalkStatusView'", TalkSendStatusView.class);
    target.mRlDevSwitch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_dev_switch, "field 'mRlDevSwitch'", RelativeLayout.class);
    target.mRlPlay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.sb_ring, "field 'mSbRing' and method 'onClick'");
    target.mSbRing = butterknife.internal.Utils.castView(view, R.id.sb_ring, "field 'mSbRing'", StateButton.class);
    viewRing = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Speaker is bound as a field only. Unlike ring and light just above and below it, no click
    // listener is set on it here.
    target.mSbSpeaker = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sb_speaker, "field 'mSbSpeaker'", StateButton.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.sb_light, "field 'mSbLight' and method 'onClick'");
    target.mSbLight = butterknife.internal.Utils.castView(view, R.id.sb_light, "field 'mSbLight'", StateButton.class);
    viewLight = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlPlaySpeakContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_play_speak_content, "field 'mLlPlaySpeakContent'", LinearLayout.class);
    target.mFlPlayBottomContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fl_play_bottom_content, "field 'mFlPlayBottomContent'", FrameLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.right_img, "field 'mRightImg' and method 'onClick'");
    target.mRightImg = butterknife.internal.Utils.castView(view, R.id.right_img, "field 'mRightImg'", ImageView.class);
    viewRightImg = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mToolBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTvCameraStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_camera_status, "field 'mTvCameraStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivityCM target = this.target;
    // A repeated call fails loudly, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding stops referencing the activity even if a later step throws.
    this.target = null;

    // Nulling the activity's view fields lets the views be released along with the layout.
    // Activity code that reads these fields after unbind gets null.
    target.mBackImg = null;
    target.mMutilViewPlayView = null;
    target.mIbtnPlayBackFile = null;
    target.mIbtnPlayCapture = null;
    target.mIbtnPlayAudio = null;
    target.mTvVideoQuality = null;
    target.mLlPlayCtrl = null;
    target.mTalkStatusView = null;
    target.mRlDevSwitch = null;
    target.mRlPlay = null;
    target.mSbRing = null;
    target.mSbSpeaker = null;
    target.mSbLight = null;
    target.mLlPlaySpeakContent = null;
    target.mFlPlayBottomContent = null;
    target.mRightImg = null;
    target.mTextTitle = null;
    target.mToolBar = null;
    target.mTvCameraStatus = null;

    // Listeners are removed through the stored views because the activity's fields were just
    // nulled. Each anonymous listener captures target, so leaving it on a view would keep the
    // activity reachable from that view.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewPlayBackFile.setOnClickListener(null);
    viewPlayBackFile = null;
    viewPlayCapture.setOnClickListener(null);
    viewPlayCapture = null;
    viewPlayAudio.setOnClickListener(null);
    viewPlayAudio = null;
    viewVideoQuality.setOnClickListener(null);
    viewVideoQuality = null;
    viewRing.setOnClickListener(null);
    viewRing = null;
    viewLight.setOnClickListener(null);
    viewLight = null;
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
  }
}
