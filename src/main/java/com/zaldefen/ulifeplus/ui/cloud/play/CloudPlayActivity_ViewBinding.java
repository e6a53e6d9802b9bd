/*
 * Wires CloudPlayActivity to its layout. The constructor looks up each view by id inside source,
 * checks it against the declared type and stores it in the matching field of target. For the
 * seventeen clickable views it also attaches a listener that forwards every click to the single
 * target.onClick(View). Those clickable views are kept in this object's own fields, because unbind
 * needs them to detach the listeners. The call order is fixed: construct once while source holds
 * the full layout, then call unbind at most once; a second unbind throws, and after unbind every
 * bound field of the activity is null.
 */
package com.zaldefen.ulifeplus.ui.cloud.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.media.player.MultiVideoPlayView;
import com.zaldefen.ulifeplus.views.EnableLinearLayout;
import com.zaldefen.ulifeplus.views.GosCloudVideoView;
import com.zaldefen.ulifeplus.views.PtzWheelView;
import com.zaldefen.ulifeplus.views.StateButton;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;
import com.zaldefen.ulifeplus.views.VideoQualityView;
import com.zaldefen.ulifeplus.views.timescale.view.TimeScaleRecyclerView;

public class CloudPlayActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets this to null, so this field also serves as the
     * marker that the bindings are already cleared.
     */
    private CloudPlayActivity target;

    /**
     * One saved reference for each view that gets a click listener, kept only so unbind can call
     * setOnClickListener(null) on it; views without a listener are stored on the activity alone
     * and not here.
     */
    private View viewBackImg;
    private View viewRightImg;
    private View viewIbtnPlayBackFile;
    private View viewIbtnPlayRecord;
    private View viewIbtnPlayPtz;
    private View viewTvVideoQuality;
    private View viewSbAudio;
    private View viewSbCapture;
    private View viewIvSoothingMusic;
    private View viewIvChangeScreen;
    private View viewFlCloudPreviewRoot;
    private View viewBtnCloudPlayVideoCut;
    private View viewBtnCloudPlayAudio;
    private View viewBtnCloudPlayCapture;
    private View viewIvCloudAd;
    private View viewIvBackCurtime;
    private View viewFlPlayRooter;

    @UiThread
    public CloudPlayActivity_ViewBinding(final CloudPlayActivity target, View source) {
        this.target = target;

        // Scratch holder reused for each clickable view, so the same instance can be cast into the
        // activity field, saved for unbind and given a listener.
        View view;
        // Clickable views take two steps, findRequiredView then castView, instead of
        // findRequiredViewAsType, because the untyped View is needed afterwards for the saved
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        viewBackImg = view;
        // The listener captures the final target parameter, not this.target, so it would keep
        // reaching the activity after unbind clears this.target; it stops only because unbind also
        // removes it from the view. DebouncingOnClickListener calls doClick only for clicks it
        // does not filter as rapid repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view ends at this same onClick with the clicked view as its
                // argument, so the activity has to tell them apart, for example by comparing
                // v.getId() with R.id.back_img, R.id.right_img and the other ids bound here.
                target.onClick(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and casts in one
        // call and keeps no local reference, since there is no listener to remove later.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_img, "field 'mRightImg' and method 'onClick'");
        target.mRightImg = Utils.castView(view, R.id.right_img, "field 'mRightImg'", ImageView.class);
        viewRightImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMultiViewPlayView = Utils.findRequiredViewAsType(source, R.id.mutil_view_play_view, "field 'mMultiViewPlayView'", MultiVideoPlayView.class);
        target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ibtn_play_back_file, "field 'mIbtnPlayBackFile' and method 'onClick'");
        target.mIbtnPlayBackFile = Utils.castView(view, R.id.ibtn_play_back_file, "field 'mIbtnPlayBackFile'", ImageButton.class);
        viewIbtnPlayBackFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_play_record, "field 'mIbtnPlayRecord' and method 'onClick'");
        target.mIbtnPlayRecord = Utils.castView(view, R.id.ibtn_play_record, "field 'mIbtnPlayRecord'", ImageButton.class);
        viewIbtnPlayRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_play_ptz, "field 'mIbtnPlayPtz' and method 'onClick'");
        target.mIbtnPlayPtz = Utils.castView(view, R.id.ibtn_play_ptz, "field 'mIbtnPlayPtz'", ImageButton.class);
        viewIbtnPlayPtz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The view is cast to VideoQualityView despite the tv_ prefix; the declared class decides,
        // so the layout element must be a VideoQualityView or a subclass, or castView throws.
        view = Utils.findRequiredView(source, R.id.tv_video_quality, "field 'mTvVideoQuality' and method 'onClick'");
        target.mTvVideoQuality = Utils.castView(view, R.id.tv_video_quality, "field 'mTvVideoQuality'", VideoQualityView.class);
        viewTvVideoQuality = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlPlayCtrl = Utils.findRequiredViewAsType(source, R.id.ll_play_ctrl, "field 'mLlPlayCtrl'", LinearLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.sb_audio, "field 'mSbAudio' and method 'onClick'");
        target.mSbAudio = Utils.castView(view, R.id.sb_audio, "field 'mSbAudio'", StateButton.class);
        viewSbAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mSbSpeaker is a StateButton like mSbAudio and mSbCapture, but this binding attaches no
        // listener to it, so its clicks do not reach onClick through here.
        target.mSbSpeaker = Utils.findRequiredViewAsType(source, R.id.sb_speaker, "field 'mSbSpeaker'", StateButton.class);
        view = Utils.findRequiredView(source, R.id.sb_capture, "field 'mSbCapture' and method 'onClick'");
        target.mSbCapture = Utils.castView(view, R.id.sb_capture, "field 'mSbCapture'", StateButton.class);
        viewSbCapture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlPlaySpeakContent = Utils.findRequiredViewAsType(source, R.id.ll_play_speak_content, "field 'mLlPlaySpeakContent'", LinearLayout.class);
        // The rl_play_ptz_content element is cast to PtzWheelView, not RelativeLayout, so
        // mRlPlayPtzContent must be declared as PtzWheelView or one of its supertypes for this
        // assignment to compile.
        target.mRlPlayPtzContent = Utils.findRequiredViewAsType(source, R.id.rl_play_ptz_content, "field 'mRlPlayPtzContent'", PtzWheelView.class);
        target.mFlPlayBottomContent = Utils.findRequiredViewAsType(source, R.id.fl_play_bottom_content, "field 'mFlPlayBottomContent'", FrameLayout.class);
        target.mTalkStatusView = Utils.findRequiredViewAsType(source, R.id.talk_status_view, "field 'mTalkStatusView'", TalkSendStatusView.class);
        target.mRlDevSwitch = Utils.findRequiredViewAsType(source, R.id.rl_dev_switch, "field 'mRlDevSwitch'", RelativeLayout.class);
        target.mTvCameraStatus = Utils.findRequiredViewAsType(source, R.id.tv_camera_status, "field 'mTvCameraStatus'", TextView.class);
        target.mLlPtzRooter = Utils.findRequiredViewAsType(source, R.id.ll_ptz_rooter, "field 'mLlPtzRooter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_soothingMusic, "field 'mIvSoothingMusic' and method 'onClick'");
        target.mIvSoothingMusic = Utils.castView(view, R.id.iv_soothingMusic, "field 'mIvSoothingMusic'", ImageView.class);
        viewIvSoothingMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlRightCtrl = Utils.findRequiredViewAsType(source, R.id.ll_right_ctrl, "field 'mLlRightCtrl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_change_screen, "field 'mIvChangeScreen' and method 'onClick'");
        target.mIvChangeScreen = Utils.castView(view, R.id.iv_change_screen, "field 'mIvChangeScreen'", ImageView.class);
        viewIvChangeScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlRightMusic = Utils.findRequiredViewAsType(source, R.id.ll_right_music, "field 'mLlRightMusic'", LinearLayout.class);
        target.mRvAddDev = Utils.findRequiredViewAsType(source, R.id.rv_add_dev, "field 'mRvAddDev'", RecyclerView.class);
        target.mLlAddDevContent = Utils.findRequiredViewAsType(source, R.id.ll_add_dev_content, "field 'mLlAddDevContent'", LinearLayout.class);
        // These four containers are bound as EnableLinearLayout, and none of them gets a listener
        // from this binding.
        target.mLlPlayPtz = Utils.findRequiredViewAsType(source, R.id.ll_play_ptz, "field 'mLlPlayPtz'", EnableLinearLayout.class);
        target.mLlVideoQuality = Utils.findRequiredViewAsType(source, R.id.ll_video_quality, "field 'mLlVideoQuality'", EnableLinearLayout.class);
        target.mLlPlayCallback = Utils.findRequiredViewAsType(source, R.id.ll_play_callback, "field 'mLlPlayCallback'", EnableLinearLayout.class);
        target.mLlPlayRecord = Utils.findRequiredViewAsType(source, R.id.ll_play_record, "field 'mLlPlayRecord'", EnableLinearLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", GosCloudVideoView.class);
        target.mTimeScaleRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerTimeScaleView, "field 'mTimeScaleRecyclerView'", TimeScaleRecyclerView.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", AppCompatSpinner.class);
        target.mCloudPreview = Utils.findRequiredViewAsType(source, R.id.iv_cloudPreview, "field 'mCloudPreview'", ImageView.class);
        target.mTvCloudPreviewTime = Utils.findRequiredViewAsType(source, R.id.tv_cloudPreviewTime, "field 'mTvCloudPreviewTime'", TextView.class);
        // A FrameLayout container, not a button, is also wired to onClick, so taps on the frame
        // arrive there with this frame as v.
        view = Utils.findRequiredView(source, R.id.fl_cloudPreviewRoot, "field 'mFlCloudPreviewRoot' and method 'onClick'");
        target.mFlCloudPreviewRoot = Utils.castView(view, R.id.fl_cloudPreviewRoot, "field 'mFlCloudPreviewRoot'", FrameLayout.class);
        viewFlCloudPreviewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mImageView_cloudPreviewPlayVideo = Utils.findRequiredViewAsType(source, R.id.imageView_cloudPreviewPlayVideo, "field 'mImageView_cloudPreviewPlayVideo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_cloud_play_video_cut, "field 'mBtnCloudPlayVideoCut' and method 'onClick'");
        target.mBtnCloudPlayVideoCut = Utils.castView(view, R.id.btn_cloud_play_video_cut, "field 'mBtnCloudPlayVideoCut'", Button.class);
        viewBtnCloudPlayVideoCut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cloud_play_audio, "field 'mBtnCloudPlayAudio' and method 'onClick'");
        target.mBtnCloudPlayAudio = Utils.castView(view, R.id.btn_cloud_play_audio, "field 'mBtnCloudPlayAudio'", Button.class);
        viewBtnCloudPlayAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cloud_play_capture, "field 'mBtnCloudPlayCapture' and method 'onClick'");
        target.mBtnCloudPlayCapture = Utils.castView(view, R.id.btn_cloud_play_capture, "field 'mBtnCloudPlayCapture'", Button.class);
        viewBtnCloudPlayCapture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFlVideoViewRooter = Utils.findRequiredViewAsType(source, R.id.fl_videoViewRooter, "field 'mFlVideoViewRooter'", FrameLayout.class);
        target.mLlTimeControlView = Utils.findRequiredViewAsType(source, R.id.ll_timeControlView, "field 'mLlTimeControlView'", LinearLayout.class);
        target.mLlBtnRooter = Utils.findRequiredViewAsType(source, R.id.ll_btnRooter, "field 'mLlBtnRooter'", LinearLayout.class);
        target.mPreviewProgressBar = Utils.findRequiredViewAsType(source, R.id.previewProgressBar, "field 'mPreviewProgressBar'", ProgressBar.class);
        target.mVvProgressBar = Utils.findRequiredViewAsType(source, R.id.vvProgressBar, "field 'mVvProgressBar'", ProgressBar.class);
        // The field name mImageViewCloudAd does not match the iv_cloud_ad id, which works because
        // the string argument is only error text. Renaming the field means updating the assignment
        // here and the nulling in unbind.
        view = Utils.findRequiredView(source, R.id.iv_cloud_ad, "field 'mImageViewCloudAd' and method 'onClick'");
        target.mImageViewCloudAd = Utils.castView(view, R.id.iv_cloud_ad, "field 'mImageViewCloudAd'", ImageView.class);
        viewIvCloudAd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_curtime, "field 'mImageViewCloudBackCurTime' and method 'onClick'");
        target.mImageViewCloudBackCurTime = Utils.castView(view, R.id.iv_back_curtime, "field 'mImageViewCloudBackCurTime'", ImageView.class);
        viewIvBackCurtime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The fl_playRooter frame is a second clickable container alongside fl_cloudPreviewRoot,
        // and it is saved and detached the same way.
        view = Utils.findRequiredView(source, R.id.fl_playRooter, "field 'mFlPlayRooter' and method 'onClick'");
        target.mFlPlayRooter = Utils.castView(view, R.id.fl_playRooter, "field 'mFlPlayRooter'", FrameLayout.class);
        viewFlPlayRooter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlTimeScaleRooter = Utils.findRequiredViewAsType(source, R.id.ll_timeScaleRooter, "field 'mLlTimeScaleRooter'", LinearLayout.class);
        target.mLlHorizontalContainer = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_container, "field 'mLlHorizontalContainer'", LinearLayout.class);
        // The horizontal and vertical containers are both required, so any layout passed as source
        // must contain both ids whatever the orientation.
        target.mLlVerticalContainer = Utils.findRequiredViewAsType(source, R.id.ll_vertical_container, "field 'mLlVerticalContainer'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing the field, so the rest of the method can still
        // reach the activity while this.target is already null.
        CloudPlayActivity target = this.target;
        // A second unbind finds null here and throws, instead of failing later on the saved view
        // fields that the first call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field the constructor assigned drops the activity's references to the view
        // tree; activity code that runs after unbind and touches these fields sees null.
        target.mBackImg = null;
        target.mTextTitle = null;
        target.mRightImg = null;
        target.mMultiViewPlayView = null;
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
        target.mVideoView = null;
        target.mTimeScaleRecyclerView = null;
        target.mSpinner = null;
        target.mCloudPreview = null;
        target.mTvCloudPreviewTime = null;
        target.mFlCloudPreviewRoot = null;
        target.mImageView_cloudPreviewPlayVideo = null;
        target.mBtnCloudPlayVideoCut = null;
        target.mBtnCloudPlayAudio = null;
        target.mBtnCloudPlayCapture = null;
        target.mFlVideoViewRooter = null;
        target.mLlTimeControlView = null;
        target.mLlBtnRooter = null;
        target.mPreviewProgressBar = null;
        target.mVvProgressBar = null;
        target.mImageViewCloudAd = null;
        target.mImageViewCloudBackCurTime = null;
        target.mFlPlayRooter = null;
        target.mLlTimeScaleRooter = null;
        target.mLlHorizontalContainer = null;
        target.mLlVerticalContainer = null;

        // Each saved view is non-null here on the first call, since the constructor set all
        // seventeen. Removing the listener before dropping the reference breaks the chain from
        // view to listener to activity that the captured target creates.
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
        viewRightImg.setOnClickListener(null);
        viewRightImg = null;
        viewIbtnPlayBackFile.setOnClickListener(null);
        viewIbtnPlayBackFile = null;
        viewIbtnPlayRecord.setOnClickListener(null);
        viewIbtnPlayRecord = null;
        viewIbtnPlayPtz.setOnClickListener(null);
        viewIbtnPlayPtz = null;
        viewTvVideoQuality.setOnClickListener(null);
        viewTvVideoQuality = null;
        viewSbAudio.setOnClickListener(null);
        viewSbAudio = null;
        viewSbCapture.setOnClickListener(null);
        viewSbCapture = null;
        viewIvSoothingMusic.setOnClickListener(null);
        viewIvSoothingMusic = null;
        viewIvChangeScreen.setOnClickListener(null);
        viewIvChangeScreen = null;
        viewFlCloudPreviewRoot.setOnClickListener(null);
        viewFlCloudPreviewRoot = null;
        viewBtnCloudPlayVideoCut.setOnClickListener(null);
        viewBtnCloudPlayVideoCut = null;
        viewBtnCloudPlayAudio.setOnClickListener(null);
        viewBtnCloudPlayAudio = null;
        viewBtnCloudPlayCapture.setOnClickListener(null);
        viewBtnCloudPlayCapture = null;
        viewIvCloudAd.setOnClickListener(null);
        viewIvCloudAd = null;
        viewIvBackCurtime.setOnClickListener(null);
        viewIvBackCurtime = null;
        viewFlPlayRooter.setOnClickListener(null);
        viewFlPlayRooter = null;
    }
}
