/*
 * Fills PlayExpActivity's view fields from a root view and routes clicks on ten of them to the
 * activity's onClick. The constructor looks up each id under source, checks its widget class and
 * throws IllegalStateException naming the field when an id is missing or has the wrong type. Views
 * that get a listener are also held here so unbind can remove it. unbind clears every bound field
 * and listener and may run only once; a second call throws.
 */
package com.zaldefen.ulifeplus.ui.play.experience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.media.player.MultiVideoPlayView;
import com.zaldefen.ulifeplus.views.EnableLinearLayout;
import com.zaldefen.ulifeplus.views.PtzWheelView;
import com.zaldefen.ulifeplus.views.StateButton;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;
import com.zaldefen.ulifeplus.views.VideoQualityView;

public class PlayExpActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null in unbind, which is how a second unbind is
   * detected.
   */
  private PlayExpActivity target;

  /**
   * Views that got a click listener are held here, because unbind clears the activity's own fields
   * before removing listeners and these are then the only handles left.
   */
  private View backImgView;
  private View rightImgView;
  private View playBackFileView;
  private View playRecordView;
  private View playPtzView;
  private View videoQualityView;
  private View audioView;
  private View captureView;
  private View soothingMusicView;
  private View changeScreenView;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout lacking any of these ids
   * fails here instead of leaving a null field for later code to trip over.
   */
  @UiThread
  public PlayExpActivity_ViewBinding(final PlayExpActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // The description string is used only in the exception message, naming both the field and the
    // click method so the failing binding can be found.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    // The type is checked separately, so a view present under the right id but of another class
    // fails with the field name instead of a bare ClassCastException.
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // Every listener calls the same target.onClick with the clicked view, so onClick has to branch
    // on the view's id. The debouncing base ignores further clicks until the main thread
    // re-enables them, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler take one combined find-and-cast call and are not kept here,
    // since unbind has no listener to remove from them.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'mRightImg' and method 'onClick'");
    target.mRightImg = Utils.castView(view, R.id.right_img, "field 'mRightImg'", ImageView.class);
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound with its exact widget class, so the layout must declare a MultiVideoPlayView or a
    // subclass under this id.
    target.mMutilViewPlayView = Utils.findRequiredViewAsType(source, R.id.mutil_view_play_view, "field 'mMutilViewPlayView'", MultiVideoPlayView.class);
    target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_play_back_file, "field 'mIbtnPlayBackFile' and method 'onClick'");
    target.mIbtnPlayBackFile = Utils.castView(view, R.id.ibtn_play_back_file, "field 'mIbtnPlayBackFile'", ImageButton.class);
    playBackFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_play_record, "field 'mIbtnPlayRecord' and method 'onClick'");
    target.mIbtnPlayRecord = Utils.castView(view, R.id.ibtn_play_record, "field 'mIbtnPlayRecord'", ImageButton.class);
    playRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_play_ptz, "field 'mIbtnPlayPtz' and method 'onClick'");
    target.mIbtnPlayPtz = Utils.castView(view, R.id.ibtn_play_ptz, "field 'mIbtnPlayPtz'", ImageButton.class);
    playPtzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_quality, "field 'mTvVideoQuality' and method 'onClick'");
    target.mTvVideoQuality = Utils.castView(view, R.id.tv_video_quality, "field 'mTvVideoQuality'", VideoQualityView.class);
    videoQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlPlayCtrl = Utils.findRequiredViewAsType(source, R.id.ll_play_ctrl, "field 'mLlPlayCtrl'", LinearLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.sb_audio, "field 'mSbAudio' and method 'onClick'");
    target.mSbAudio = Utils.castView(view, R.id.sb_audio, "field 'mSbAudio'", StateButton.class);
    audioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the audio and capture buttons around it, the speaker button gets no listener from
    // this binding, so its clicks do not reach target.onClick through here.
    target.mSbSpeaker = Utils.findRequiredViewAsType(source, R.id.sb_speaker, "field 'mSbSpeaker'", StateButton.class);
    view = Utils.findRequiredView(source, R.id.sb_capture, "field 'mSbCapture' and method 'onClick'");
    target.mSbCapture = Utils.castView(view, R.id.sb_capture, "field 'mSbCapture'", StateButton.class);
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlPlaySpeakContent = Utils.findRequiredViewAsType(source, R.id.ll_play_speak_content, "field 'mLlPlaySpeakContent'", LinearLayout.class);
    // Cast to PtzWheelView, so the view under this id must be of that class.
    target.mRlPlayPtzContent = Utils.findRequiredViewAsType(source, R.id.rl_play_ptz_content, "field 'mRlPlayPtzContent'", PtzWheelView.class);
    target.mFlPlayBottomContent = Utils.findRequiredViewAsType(source, R.id.fl_play_bottom_content, "field 'mFlPlayBottomContent'", FrameLayout.class);
    target.mTalkStatusView = Utils.findRequiredViewAsType(source, R.id.talk_status_view, "field 'mTalkStatusView'", TalkSendStatusView.class);
    target.mRlDevSwitch = Utils.findRequiredViewAsType(source, R.id.rl_dev_switch, "field 'mRlDevSwitch'", RelativeLayout.class);
    target.mTvCameraStatus = Utils.findRequiredViewAsType(source, R.id.tv_camera_status, "field 'mTvCameraStatus'", TextView.class);
    target.mLlPtzRooter = Utils.findRequiredViewAsType(source, R.id.ll_ptz_rooter, "field 'mLlPtzRooter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_soothingMusic, "field 'mIvSoothingMusic' and method 'onClick'");
    target.mIvSoothingMusic = Utils.castView(view, R.id.iv_soothingMusic, "field 'mIvSoothingMusic'", ImageView.class);
    soothingMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlRightCtrl = Utils.findRequiredViewAsType(source, R.id.ll_right_ctrl, "field 'mLlRightCtrl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_change_screen, "field 'mIvChangeScreen' and method 'onClick'");
    target.mIvChangeScreen = Utils.castView(view, R.id.iv_change_screen, "field 'mIvChangeScreen'", ImageView.class);
    changeScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlRightMusic = Utils.findRequiredViewAsType(source, R.id.ll_right_music, "field 'mLlRightMusic'", LinearLayout.class);
    target.mRvAddDev = Utils.findRequiredViewAsType(source, R.id.rv_add_dev, "field 'mRvAddDev'", RecyclerView.class);
    target.mLlAddDevContent = Utils.findRequiredViewAsType(source, R.id.ll_add_dev_content, "field 'mLlAddDevContent'", LinearLayout.class);
    // These four rows are cast to EnableLinearLayout, so the layout must use that class for each
    // of them.
    target.mLlPlayPtz = Utils.findRequiredViewAsType(source, R.id.ll_play_ptz, "field 'mLlPlayPtz'", EnableLinearLayout.class);
    target.mLlVideoQuality = Utils.findRequiredViewAsType(source, R.id.ll_video_quality, "field 'mLlVideoQuality'", EnableLinearLayout.class);
    target.mLlPlayCallback = Utils.findRequiredViewAsType(source, R.id.ll_play_callback, "field 'mLlPlayCallback'", EnableLinearLayout.class);
    target.mLlPlayRecord = Utils.findRequiredViewAsType(source, R.id.ll_play_record, "field 'mLlPlayRecord'", EnableLinearLayout.class);
  }

  /**
   * Call once, after which this binding is spent; CallSuper means any overriding unbind must call
   * this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayExpActivity target = this.target;
    // A second call finds target already null and throws, which makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above still fails on a later call even if a step
    // below throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so the activity does
    // not keep a detached hierarchy reachable through them.
    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mMutilViewPlayView = null;
    target.mRlPlay = null;
    target.mIbtnPlayBackFile = null;
    target.mIbtnPlayRecord = null;
    target.mIbtnPlayPtz = null;
    target.mTvVideoQuality = null;
    target.mLlPlayCtrl = null;
    target.mToolBar = null;
    target.mSbAudio = null;
    target.mSbSpeaker = null;
    target.mSbCapture = null;
    target.mLlPlaySpeakContent = null;
    target.mRlPlayPtzContent = null;
    target.mFlPlayBottomContent = null;
    target.mTalkStatusView = null;
    target.mRlDevSwitch = null;
    target.mTvCameraStatus = null;
    target.mLlPtzRooter = null;
    target.mIvSoothingMusic = null;
    target.mLlRightCtrl = null;
    target.mIvChangeScreen = null;
    target.mLlRightMusic = null;
    target.mRvAddDev = null;
    target.mLlAddDevContent = null;
    target.mLlPlayPtz = null;
    target.mLlVideoQuality = null;
    target.mLlPlayCallback = null;
    target.mLlPlayRecord = null;

    // Each listener is removed before its handle is dropped; the listeners capture target, so
    // leaving them attached would keep the activity reachable from these views.
    backImgView.setOnClickListener(null);
    backImgView = null;
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    playBackFileView.setOnClickListener(null);
    playBackFileView = null;
    playRecordView.setOnClickListener(null);
    playRecordView = null;
    playPtzView.setOnClickListener(null);
    playPtzView = null;
    videoQualityView.setOnClickListener(null);
    videoQualityView = null;
    audioView.setOnClickListener(null);
    audioView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    soothingMusicView.setOnClickListener(null);
    soothingMusicView = null;
    changeScreenView.setOnClickListener(null);
    changeScreenView = null;
  }
}
