/*
 * Drives a camera playback screen with three paths: live video in a multi-view player, a cloud
 * clip player and an SD-card (TF) record stream. Around them sit a scrollable day timeline, a day
 * spinner, a preview card, and talk, capture, record, PTZ and lullaby controls. A presenter holds
 * the play mode, back-play mode and device flags and calls back through the view methods here,
 * while device callbacks such as onDevResult, onDevProgress, onDevData and onDevCap feed the
 * timeline and buttons. initCloudData must run before the timeline is used, because it builds the
 * spinner and scroll listeners that setSpinnerAdapter and resetPlayback rely on. View tags carry
 * small flags between methods, and the activity is itself a Runnable posted on a main-thread
 * handler to hide overlay controls three seconds after they appear.
 */
package com.zaldefen.ulifeplus.ui.cloud.play;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.nineoldandroids.animation.ObjectAnimator;

import support.core.player.types.PixelFormat;
import support.core.player.types.RecEventType;

import butterknife.BindView;
import butterknife.OnClick;

import app.device.session.log.Logger;

import com.annke.annkelight1.R;
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.media.player.MultiVideoPlayView;
import com.zaldefen.media.player.VideoPlayer;
import com.zaldefen.media.player.VideoPlayer2.StreamType;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.recycler.BaseRecyclerAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.DeviceListAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.TimeUtils;
import com.zaldefen.ulifeplus.util.WindowUtils;
import com.zaldefen.ulifeplus.ui.cloud.pay.PackageOrderActivity;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivity;
import com.zaldefen.ulifeplus.views.ConfirmDialog;
import com.zaldefen.ulifeplus.views.EnableLinearLayout;
import com.zaldefen.ulifeplus.views.GosCloudVideoView;
import com.zaldefen.ulifeplus.views.PtzWheelView;
import com.zaldefen.ulifeplus.views.StateButton;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;
import com.zaldefen.ulifeplus.views.VideoQualityView;
import com.zaldefen.ulifeplus.views.listener.OnRecordChangeListener;
import com.zaldefen.ulifeplus.views.listener.OnUpdateListener;
import com.zaldefen.ulifeplus.views.model.RecordType;
import com.zaldefen.ulifeplus.views.model.TimeRecord;
import com.zaldefen.ulifeplus.views.model.TimeScale;
import com.zaldefen.ulifeplus.views.timescale.view.TimeScaleRecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.zaldefen.ulifeplus.util.AppUtils.getScreenSize;
import static com.zaldefen.ulifeplus.util.AppUtils.setFullscreen;

/**
 * The class is also the touch listener for both hold-to-talk buttons and the Runnable that hides
 * overlay controls; because the same instance is posted each time, handler.removeCallbacks(this)
 * cancels any pending auto-hide before a new one is scheduled.
 */
public class CloudPlayActivity extends BaseActivity<CloudPlayPresenter> implements CloudPlayView, MultiVideoPlayView.PlayListener, PtzWheelView.OnPtzEventListener, View.OnTouchListener, Runnable {

    private static final String TAG = "CloudPlayActivity";

    /**
     * Narrows the speaker button relative to the other buttons: with a 100 px speak icon the width
     * passed to updateSize is (int)(100 * 1.5 * 0.9) = 135 instead of 150.
     */
    protected float speakWidthRatio = 0.9f;
    /**
     * Portrait player height as a fraction of screen width: a 1080 px wide screen gives (int)(1080
     * * 0.6666667) = 720 px, a 3:2 frame.
     */
    float playerHeightRatio = 0.6666667f;
    /**
     * Created on the main looper in initData; it carries the three-second auto-hide posts of run()
     * and the delayed talk stop, and onDestroy clears its queue and nulls it.
     */
    private Handler handler;
    /**
     * Built by setDeviceList; slideAddDevList returns early while it is still null, so the
     * add-device panel cannot move before a device list has arrived.
     */
    private BaseRecyclerAdapter<Device> deviceAdapter;
    /**
     * Created on the first start-video result of -1029 and reused for every later one.
     */
    private ConfirmDialog confirmDialog;
    private SoundPool soundPool;
    /**
     * Sound IDs returned by soundPool.load in initData and handed to play() for the shutter,
     * record and talk start/end cues.
     */
    private int soundCapture, soundRecord, soundTalkEnd, soundTalkStart;
    /**
     * Both listeners are rebuilt by every initCloudData call; setSpinnerAdapter and resetPlayback
     * use whichever instance was built last.
     */
    private AdapterView.OnItemSelectedListener spinnerListener;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Filled only when the device has on-screen navigation; otherwise it stays 0.
     */
    private int navBarHeight;

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.tv_video_quality)
    VideoQualityView mTvVideoQuality;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_cloud_preview_time)
    TextView mTvCloudPreviewTime;
    @BindView(R.id.iv_cloud_preview)
    ImageView mCloudPreview;
    @BindView(R.id.ibtn_play_ptz)
    ImageButton mIbtnPlayPtz;
    @BindView(R.id.ibtn_play_back_file)
    ImageButton mIbtnPlayBackFile;
    @BindView(R.id.ibtn_play_record)
    ImageButton mIbtnPlayRecord;
    @BindView(R.id.rl_playRtpPtz)
    PtzWheelView mRlPlayPtzContent;
    @BindView(R.id.tv_title)
    TextView mTextTitle;
    /**
     * Holds the live view and the TF stream; getSingleView() is the view most calls address, and
     * its screen type (10 or 11) decides how overlays, back press and onDevPlayStart behave.
     */
    @BindView(R.id.mv_multiView_play)
    MultiVideoPlayView mMultiViewPlayView;
    @BindView(R.id.iv_soothingMusic)
    ImageView mIvSoothingMusic;
    @BindView(R.id.sb_capture)
    StateButton mSbCapture;
    @BindView(R.id.sb_speaker)
    StateButton mSbSpeaker;
    @BindView(R.id.sb_audio)
    StateButton mSbAudio;
    /**
     * Its tag records whether the preview card may come back: null after dismissDialog or
     * setItemIcon, "Unclicked" after a player tap or landscape switch hid it; setPortraitMode and
     * the player tap re-show it only while the tag is non-null.
     */
    @BindView(R.id.fl_cloudPreviewRoot)
    FrameLayout mFlCloudPreviewRoot;
    @BindView(R.id.rv_add_dev)
    RecyclerView mRvAddDev;
    @BindView(R.id.tv_device_offLine)
    TextView mTvCameraStatus;
    @BindView(R.id.ll_add_dev_content)
    LinearLayout mLlAddDevContent;
    @BindView(R.id.rl_dev_switch)
    RelativeLayout mRlDevSwitch;
    @BindView(R.id.moving_pros_bar)
    ProgressBar mPreviewProgressBar;
    @BindView(R.id.pb_vvProgressBar)
    ProgressBar mVvProgressBar;
    @BindView(R.id.iv_preview_playVideo)
    ImageView mImageView_cloudPreviewPlayVideo;
    @BindView(R.id.btn_cloud_play_video_cut)
    Button mBtnCloudPlayVideoCut;
    /**
     * Its tag holds the Boolean quiet flag written by the audio click, showAndHideView and
     * setControlsEnabled; the landscape audio icon reads it back in play mode 3 with back-play
     * mode 0.
     */
    @BindView(R.id.btn_cloud_play_audio)
    Button mBtnCloudPlayAudio;
    @BindView(R.id.btn_cloud_play_capture)
    Button mBtnCloudPlayCapture;
    /**
     * Player container; its height switches between screen width × playerHeightRatio and
     * MATCH_PARENT, and in landscape its clicks toggle the overlays through onViewClicked.
     */
    @BindView(R.id.fl_playRooter)
    FrameLayout mFlPlayRooter;
    /**
     * Day timeline working in seconds since the epoch (callers pass System.currentTimeMillis() /
     * 1000); it either follows playback once driven scroll is enabled or is scrolled by hand.
     */
    @BindView(R.id.timeScaleRecyclerView)
    TimeScaleRecyclerView mTimeScaleRecyclerView;
    @BindView(R.id.ll_timeScaleRooter)
    LinearLayout mLlTimeScaleRooter;
    @BindView(R.id.view_timeControl)
    LinearLayout mLlTimeControlView;
    /**
     * Lists the selectable days with position 0 as today; its tag steers onItemSelected: null at
     * position 0 centers on now, "Date_Changed" centers on the presenter's indicate time and
     * resumes following, and any other case shows the chosen day at the two-hour scale.
     */
    @BindView(R.id.spinner)
    AppCompatSpinner mSpinner;
    @BindView(R.id.iv_back_curtime)
    ImageView mImageViewCloudBackCurTime;

    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.fl_video_view_rooter)
    FrameLayout mFlVideoViewRooter;
    @BindView(R.id.videoView)
    GosCloudVideoView mVideoView;

    /**
     * Its tag is "show" once stopPlayback loaded the ad for an owned device; setPortraitMode shows
     * the ad only while the tag is set, and setSpinnerAdapter and onStart clear it when timeline
     * data is on its way.
     */
    @BindView(R.id.iv_cloud_ad)
    ImageView mImageViewCloudAd;

    @BindView(R.id.ll_btn_rooter)
    LinearLayout mLlBtnRooter;
    @BindView(R.id.ll_bottom_content)
    FrameLayout mFlPlayBottomContent;
    /**
     * PTZ panel; it alternates with the speak content and timeline in the same space below the
     * player.
     */
    @BindView(R.id.ll_ptz_rooter)
    LinearLayout mLlPtzRooter;
    @BindView(R.id.ll_play_speak_content)
    LinearLayout mLlPlaySpeakContent;
    @BindView(R.id.ll_play_ptz)
    EnableLinearLayout mLlPlayPtz;
    @BindView(R.id.ll_video_quality)
    EnableLinearLayout mLlVideoQuality;
    @BindView(R.id.ll_play_callback)
    EnableLinearLayout mLlPlayCallback;
    @BindView(R.id.ll_play_record)
    EnableLinearLayout mLlPlayRecord;
    @BindView(R.id.iv_change_screen)
    ImageView mIvChangeScreen;

    @BindView(R.id.ll_play_ctrl)
    LinearLayout mLlPlayCtrl;
    @BindView(R.id.ll_right_ctrl)
    LinearLayout mLlRightCtrl;
    @BindView(R.id.ll_right_music)
    LinearLayout mLlRightMusic;

    /**
     * Landscape button row, filled and wired by setupLandscapeButtons and hidden by
     * setPortraitMode and by a player tap.
     */
    @BindView(R.id.ll_horizontal_container)
    LinearLayout mLlHorizontalContainer;
    /**
     * Landscape button column for record, talk and snapshot, wired by setupVerticalButtons and
     * hidden again by setPortraitMode.
     */
    @BindView(R.id.ll_vertical_container)
    LinearLayout mLlVerticalContainer;

    /**
     * Shows the talk countdown or loading state; setPlaying and onDevResult drive it, and its
     * finish callback ends the talk.
     */
    @BindView(R.id.TalkSendStatusView)
    TalkSendStatusView mTalkStatusView;

    /**
     * Applies the landscape layout; the full-screen part runs only when isBackPlayMode is true or
     * a live stream is open, while the timeline overlay below runs every time. The timeline moves
     * from below the player onto its bottom edge at alpha 0.7, and the player root becomes
     * clickable so a tap toggles overlays through onViewClicked.
     */
    private void setLandscapeMode(boolean isBackPlayMode) {
        Logger.d(TAG, "setLandscapeMode >>> isBackPlayMode=" + isBackPlayMode);
        if (isBackPlayMode || presenter.isOpenLiveStream) {
            setFullscreen(this, true);
            AppUtils.setImmersiveMode(this, false);
            mToolBar.setVisibility(View.GONE);
            mFlPlayBottomContent.setVisibility(View.GONE);
            ViewGroup.LayoutParams playRooterLP = mFlPlayRooter.getLayoutParams();
            playRooterLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
            playRooterLP.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        mImageViewCloudAd.setVisibility(View.GONE);
        // The strip appears only once the timeline already has an adapter, so an empty bar is not
        // drawn over the video.
        mLlTimeScaleRooter.setVisibility(mTimeScaleRecyclerView.getAdapter() == null ? View.GONE : View.VISIBLE);
        FrameLayout.LayoutParams cloudPreviewRootLP = (FrameLayout.LayoutParams) mFlCloudPreviewRoot.getLayoutParams();
        // The preview card is raised by w_320px because the timeline now sits over the player's
        // bottom edge instead of below it.
        cloudPreviewRootLP.bottomMargin = getResources().getDimensionPixelSize(R.dimen.w_320px);
        mLlTimeControlView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.w_30px));
        RelativeLayout.LayoutParams timeScaleRooterLP = (RelativeLayout.LayoutParams) mLlTimeScaleRooter.getLayoutParams();
        // setPortraitMode undoes this pair in reverse, so each orientation leaves exactly one of
        // the two positioning rules in place.
        timeScaleRooterLP.removeRule(RelativeLayout.BELOW);
        timeScaleRooterLP.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.fl_playRooter);
        mLlTimeScaleRooter.setBackgroundColor(getResources().getColor(R.color.mainBackgroundColor));
        mLlTimeScaleRooter.setAlpha(0.7f);

        // setPortraitMode and initCloudData clear this again, so taps on the player toggle
        // overlays only in landscape.
        mFlPlayRooter.setClickable(true);
        setupLandscapeButtons();
    }

    /**
     * Restores the portrait layout; toolbar, bottom bar and a height of screen width ×
     * playerHeightRatio come back when isBackPlayMode is true or no live stream is open. The
     * timeline returns below the player, opaque on a transparent background, and both landscape
     * button containers are hidden.
     */
    private void setPortraitMode(boolean isBackPlayMode) {
        Logger.d(TAG, "setPortraitMode >>> isBackPlayMode=" + isBackPlayMode);

        if (isBackPlayMode || !presenter.isOpenLiveStream) {
            setFullscreen(CloudPlayActivity.this, false);
            AppUtils.setImmersiveMode(CloudPlayActivity.this, true);
            mToolBar.setVisibility(View.VISIBLE);
            mFlPlayBottomContent.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams playRooterLP = mFlPlayRooter.getLayoutParams();
            playRooterLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
            playRooterLP.height = (int) (getScreenSize(CloudPlayActivity.this).x * playerHeightRatio);
        }

        // The ad comes back only if stopPlayback tagged it for an owned device.
        mImageViewCloudAd.setVisibility(mImageViewCloudAd.getTag() == null ? View.GONE : View.VISIBLE);
        mLlTimeScaleRooter.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams cloudPreviewRootLP = (FrameLayout.LayoutParams) mFlCloudPreviewRoot.getLayoutParams();
        cloudPreviewRootLP.bottomMargin = getResources().getDimensionPixelSize(R.dimen.w_10px);
        mLlTimeControlView.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams timeScaleRooterLP = (RelativeLayout.LayoutParams) mLlTimeScaleRooter.getLayoutParams();
        timeScaleRooterLP.removeRule(RelativeLayout.ALIGN_BOTTOM);
        timeScaleRooterLP.addRule(RelativeLayout.BELOW, R.id.fl_playRooter);
        mLlTimeScaleRooter.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mLlTimeScaleRooter.setAlpha(1);

        mFlPlayRooter.setClickable(false);

        // A card hidden by a tap (tag "Unclicked") is restored, while one dismissed with a null
        // tag stays hidden.
        if (!mFlCloudPreviewRoot.isShown() && mFlCloudPreviewRoot.getTag() != null)
            mFlCloudPreviewRoot.setVisibility(View.VISIBLE);

        hideHorizontalContainer();
        hideVerticalContainer();
    }

    /**
     * Packs the device id, play modes, live-stream flag, single-mode flag and auto-seek time into
     * extras for CloudPlayActivityCM; handleIntent reads them back with defaults 2, true, false
     * and -1, and initData reads the back-play mode with default 0.
     */
    public static void start(Context context, String uid, int currentPlayMode, int backPlayMode, boolean isOpenLiveStream, boolean isOnlyOneBackPlayMode, long indicateTime) {
        Intent intent = new Intent(context, CloudPlayActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", uid);
        intent.putExtra("EXTRA_CURRENT_PLAY_MODE", currentPlayMode);
        intent.putExtra("EXTRA_BACK_PLAY_MODE", backPlayMode);
        intent.putExtra("EXTRA_OPEN_LIVE_STREAM", isOpenLiveStream);
        intent.putExtra("EXTRA_ONLY_ONE_BACK_PLAY_MODE", isOnlyOneBackPlayMode);
        intent.putExtra("EXTRA_AUTO_BACK_PLAY_TIME", indicateTime);
        context.startActivity(intent);
    }

    /**
     * Restarts playback from the presenter's indicate time and needs scrollListener, which
     * initCloudData creates. An active recording (status 40) is saved first; in back-play mode 1
     * the single view moves to the TF record stream at that time and the timeline starts following
     * it. Then the progress bar shows, the scale zooms to forty seconds, the presenter starts
     * playback and the preview card is dismissed.
     */
    private void resetPlayback() {
        if (mMultiViewPlayView.getSingleView().getRecordStatus() == 40) {
            presenter.handleSaveFile(true, true);
        }

        if (presenter.getBackPlayMode() == 1) {
            mMultiViewPlayView.getSingleView().setStreamType(StreamType.TFRecStream);
            mMultiViewPlayView.getSingleView().setTFRecStreamTimeStamp(presenter.getIndicateTime2());
            mMultiViewPlayView.getSingleView().sendCommand(String.valueOf(presenter.getIndicateTime2()), 2);
            mTimeScaleRecyclerView.enableDrivenScroll();
        }
        // Reporting a drag makes scrollListener cancel any pending ten-second task that would pull
        // the timeline back to the simulated play time.
        scrollListener.onScrollStateChanged(mTimeScaleRecyclerView, RecyclerView.SCROLL_STATE_DRAGGING);
        showVideoProgress();
        mTimeScaleRecyclerView.setTimeScale(TimeScale.FortySecond);
        presenter.startPlayback();
        dismissDialog();
    }

    /**
     * Swaps the preview card's play icon for the loading spinner; setCameraStatus swaps them back
     * once the picture is loaded.
     */
    private void showPreviewLoading() {
        if (mImageView_cloudPreviewPlayVideo.isShown())
            mImageView_cloudPreviewPlayVideo.setVisibility(View.GONE);

        if (!mPreviewProgressBar.isShown())
            mPreviewProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Animates the add-device panel's translationX to its measured width when isShow is true and
     * to minus that width otherwise, over 200 ms; a 300 px panel goes to +300 or -300. The target
     * is absolute, so repeated calls in one direction end at the same place, and a width of 0
     * before the first measure leaves the panel where it is.
     */
    public void slideAddDevList(boolean isShow) {
        if (deviceAdapter == null) {
            return;
        }

        deviceAdapter.notifyDataSetChanged();
        int width = mLlAddDevContent.getMeasuredWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlAddDevContent, "translationX", isShow ? width : -width);
        animator.setDuration(200);
        animator.start();
    }

    /**
     * The start of the last normal-recording event on the timeline; the timed refresh in
     * initCloudData requests new lists from this time.
     */
    @Override
    public long getCurrentPlayTime() {
        return mTimeScaleRecyclerView.getLastNormalEventStartTime();
    }

    /**
     * Returns the cloud clip player used by back-play mode 0; live and TF playback use the single
     * view of mMultiViewPlayView instead.
     */
    @Override
    public VideoPlayer getPlayerHandle() {
        return mVideoView;
    }

    /**
     * Returns the screen to the current live time. Without an open live stream there is no live
     * view, so only the last-video notice appears. Otherwise it hides the back-to-now button,
     * drops the preview, clears the TF stream time with -1, restores the live layout if needed and
     * moves the timeline to now.
     */
    @Override
    public void backToCurrentTime() {
        if (!presenter.isOpenLiveStream) {
            showLastVideoNotice();
            return;
        }

        Logger.d(TAG, "backToCurrentTime");

        mImageViewCloudBackCurTime.setVisibility(View.GONE);
        dismissDialog();
        mMultiViewPlayView.getSingleView().setTFRecStreamTimeStamp(-1L);
        if (presenter.getCurrentPlayMode() != 2) {
            //需要退出回放
            presenter.setPlayType(2);
            showAndHideView(presenter.getCurrentPlayMode());
        }

        // With today already selected no new selection is made, so the tag and timeline are set
        // here directly.
        if (mSpinner.getSelectedItemPosition() == 0) {
            mSpinner.setTag("Normal");
            mTimeScaleRecyclerView.centerOnTime(System.currentTimeMillis() / 1000);
        } else {
            // A null tag sends the spinner listener into its position-0 branch, which centers the
            // timeline on the current time.
            mSpinner.setTag(null);
            mSpinner.setSelection(0); //切换到今天 ，页面会切到当前时间
        }
    }

    @Override
    public void onViewSelected() {
        slideAddDevList(true);
    }

    /**
     * After a playback error the timeline stops following playback and falls back to its periodic
     * list refresh.
     */
    @Override
    public void showPlayError() {
        mTimeScaleRecyclerView.disableDrivenScroll();
        mTimeScaleRecyclerView.startTimedRefresh();
    }

    /**
     * Finds the timeline segment of recordType covering time; autoSeek uses the same lookup with
     * RecordType.Normal.
     */
    @Override
    public TimeRecord getTimeSegment(RecordType recordType, long time) {
        return mTimeScaleRecyclerView.getTimeEvent(recordType, time);
    }

    /**
     * Selects day dayNum with a tag that decides how onItemSelected places the timeline; if that
     * day is already selected it does nothing, so the tag is not changed without a matching
     * selection.
     */
    @Override
    public void showMessage(int dayNum, String spinnerTag) {
        if (dayNum == mSpinner.getSelectedItemPosition()) {
            return;
        }

        Logger.d(TAG, "performSelectDay >>> dayNum=" + dayNum + " >>> spinnerTag=" + spinnerTag);
        mSpinner.setTag(spinnerTag);
        mSpinner.setSelection(dayNum);
    }

    @Override
    public void seekTo(long time) {
        mTimeScaleRecyclerView.updateItemTime(time);
    }

    @Override
    public void setTimeRange(long startTime, long endTime) {
        mTimeScaleRecyclerView.setTimeRange(startTime, endTime);
    }

    /**
     * Copies the launch extras into the presenter and the single view; missing extras give play
     * mode 2, an open live stream, isOnlyOneBackPlayMode false and no auto-seek time (-1).
     */
    @Override
    protected void handleIntent(Intent intent) {

        int currentPlayMode = intent.getIntExtra("EXTRA_CURRENT_PLAY_MODE", 2);
        boolean isOpenLiveStream = intent.getBooleanExtra("EXTRA_OPEN_LIVE_STREAM", true);
        boolean isOnlyOneBackPlayMode = intent.getBooleanExtra("EXTRA_ONLY_ONE_BACK_PLAY_MODE", false);
        long indicateTime = intent.getLongExtra("EXTRA_AUTO_BACK_PLAY_TIME", -1);
        presenter.setPlayType(currentPlayMode);
        presenter.isOpenLiveStream = isOpenLiveStream;
        presenter.isOnlyOneBackPlayMode = isOnlyOneBackPlayMode;
        presenter.autoBackPlayTime = indicateTime;
        mMultiViewPlayView.getSingleView().setOpenLiveStream(isOpenLiveStream);
    }

    /**
     * Used by onConfigurationChanged outside play mode 2; both branches pass true, so the
     * full-screen or toolbar part of the layout always runs, and other orientation values change
     * nothing.
     */
    public void applyOrientation(Configuration newConfig) {
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                setPortraitMode(true);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                setLandscapeMode(true);
                break;
            default:
                break;
        }
    }

    /**
     * One-time setup: creates the main-thread handler, locks the extra control rows hidden, sizes
     * the player to the 3:2 portrait height, preloads the four cue sounds and sizes the state
     * buttons from icon bounds. It then asks the presenter for the device list and control
     * visibility and lays out back-play when no live stream is open.
     */
    @Override
    protected void initData(Bundle bundle) {

        Logger.d(TAG, "initEventAndData");
        handler = new Handler(Looper.getMainLooper());
        mRightImg.setVisibility(View.VISIBLE);

        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setImageResource(R.drawable.slt_tool_bar_setting_bg);
        hideControlButtons();

        boolean hasOnScreenNavigation = WindowUtils.hasOnScreenNavigation(this);
        Logger.d("cloudplayactivity status", "status=" + hasOnScreenNavigation);

        if (hasOnScreenNavigation) {
            navBarHeight = WindowUtils.getNavigationBarHeight(this);
            Logger.d("status", "mDhHeight=" + navBarHeight);
        }

        Point point = getScreenSize(this);

        mFlPlayRooter.getLayoutParams().height = (int) (point.x * playerHeightRatio);

        mIbtnPlayPtz.setEnabled(false);
        mRlDevSwitch.setVisibility(View.INVISIBLE);
        mLlPlaySpeakContent.setVisibility(View.VISIBLE);
        mLlPtzRooter.setVisibility(View.INVISIBLE);
        mRlPlayPtzContent.setOnPtzEventListener(this);
        mSbSpeaker.setOnTouchListener(this);

        // Allows up to 10 simultaneous streams on STREAM_MUSIC, the same stream the volume keys in
        // onKeyDown adjust.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        soundCapture = soundPool.load(this, R.raw.cam_shot, 1);
        soundRecord = soundPool.load(this, R.raw.record, 1);
        soundTalkStart = soundPool.load(this, R.raw.fw, 1);
        soundTalkEnd = soundPool.load(this, R.raw.gj, 1);

        // inJustDecodeBounds makes decodeResource fill only outWidth and outHeight without
        // allocating a bitmap, so icon sizes can be read cheaply.
        final BitmapFactory.Options captureOptions = new BitmapFactory.Options();
        captureOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.ic_play_audio_off_nor, captureOptions);

        final BitmapFactory.Options talkOptions = new BitmapFactory.Options();
        talkOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.ic_play_speak_nor, talkOptions);

        mSbAudio.setIconResources(R.drawable.slt_play_audio_off, R.drawable.slt_play_audio_on);
        // Width is 1.5 times the audio icon height, e.g. a 96 px icon gives (int)(96 * 1.5) = 144;
        // the capture button below reuses this same measurement.
        mSbAudio.updateSize((int) (captureOptions.outHeight * 1.5), 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSbAudio.setText(R.string.sheng_ying);
        mSbAudio.setNeedLoading(false);

        mSbCapture.setIconResources(R.drawable.slt_play_capture, R.drawable.slt_play_capture);
        mSbCapture.updateSize((int) (captureOptions.outHeight * 1.5), 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSbCapture.setText(R.string.pai_zhao);
        mSbCapture.setNeedLoading(false);

        mSbSpeaker.setIconResources(R.drawable.slt_play_speaker, R.drawable.slt_play_speaker);
        // The speaker button uses the speak icon height narrowed by speakWidthRatio: 96 × 1.5 ×
        // 0.9 = 129.6, truncated to 129.
        mSbSpeaker.updateSize((int) (talkOptions.outHeight * 1.5 * speakWidthRatio), 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSbSpeaker.setText(R.string.speak_normal);

        System.gc();

        mIvSoothingMusic.setVisibility(View.INVISIBLE);
        mMultiViewPlayView.setOnAddDevPlayListener(this);

        presenter.setLoadingState(false);
        presenter.refreshDeviceList();
        // Only callback type 100 ends the presenter's talk state; other finish types leave it as
        // is.
        mTalkStatusView.setOnTalkStatusListener(new TalkSendStatusView.OnTalkStatusListener() {
            @Override
            public void onTalkFinished(int callbackType, int seconds) {
                if (100 == callbackType) {
                    presenter.setTalking(false);
                }
            }
        });
        // Lets the presenter pick the control set for the starting orientation.
        presenter.setControlsVisible(getResources().getConfiguration().orientation);

        // Without a live stream the screen opens straight into back-play, so its views are
        // arranged for the current play mode now.
        if (!presenter.isOpenLiveStream)
            showAndHideView(presenter.getCurrentPlayMode());

        // setBackPlayMode returns early when this equals the presenter's current mode; otherwise
        // it builds the timeline listeners through initCloudData and loads the data.
        setBackPlayMode(getIntent().getIntExtra("EXTRA_BACK_PLAY_MODE", 0));
    }

    /**
     * Handles the IDs that onClick passes on through its default branch. The cloud cut, capture
     * and audio buttons do nothing in play mode 2, where showAndHideView shows the live layout.
     */
    void onViewClicked(View view) {

        Logger.d(TAG, "onViewClicked >>> view.getId()=" + view.getId());
        switch (view.getId()) {
            case R.id.btn_cloud_play_video_cut:
                if (presenter.getCurrentPlayMode() == 2)
                    return;

                presenter.startSaveVideoPage();
                break;
            case R.id.btn_cloud_play_capture:
                if (presenter.getCurrentPlayMode() == 2) {
                    return;
                }

                // Capturing needs the cloud player at status 2 or TF back-play mode 1; any other
                // state shows a tip instead.
                if (mVideoView.getPlayerStatus() == 2 || presenter.getBackPlayMode() == 1) {
                    // The name is the current time in yyyy-MM-dd HH:mm:ss plus .jpg, so two
                    // captures within the same second get the same path.
                    String fileName = FileUtils.getPictureDir(presenter.deviceId) + TimeUtils.formatDate(new Date(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")) + ".jpg";
                    soundPool.play(soundCapture, 1, 1, 0, 0, 1);
                    // In TF mode the frame comes from the single view; the presenter's saveCapture
                    // runs in both modes.
                    if (presenter.getBackPlayMode() == 1) {
                        mMultiViewPlayView.getSingleView().capture(fileName);
                    }
                    presenter.saveCapture(fileName);
                } else {
                    showToast(getString(R.string.cloud_play_cannot_capture_tip));
                }
                break;
            case R.id.btn_cloud_play_audio:
                boolean isQuiet = false;
                if (presenter.getCurrentPlayMode() == 2) {
                    return;
                }

                // Mode 0 flips the cloud player's quiet flag. Mode 1 starts audio when the status
                // reads 31 and stops it otherwise, then counts the result as quiet when the status
                // is 31 afterwards. Any other back-play mode leaves isQuiet false.
                if (presenter.getBackPlayMode() == 0) {
                    mVideoView.setQuiet(!mVideoView.isQuiet());
                    isQuiet = mVideoView.isQuiet();
                } else if (presenter.getBackPlayMode() == 1) {
                    int audioStatus = mMultiViewPlayView.getSingleView().getAudioStatus();
                    Logger.d(TAG, "onCloudViewClicked >>> audioStatus=" + audioStatus);
                    if (audioStatus == 31) {
                        mMultiViewPlayView.getSingleView().startAudio();
                    } else {
                        mMultiViewPlayView.getSingleView().stopAudio();
                    }

                    Logger.d(TAG, "onCloudViewClicked >>> mMultiViewPlayView.getSingleView().getAudioStatus()=" + mMultiViewPlayView.getSingleView().getAudioStatus());
                    isQuiet = mMultiViewPlayView.getSingleView().getAudioStatus() == 31;
                }

                Logger.d(TAG, "onCloudViewClicked >>> isQuiet=" + isQuiet);

                // Icon and Boolean tag are updated together because the landscape audio button
                // reads the tag back.
                mBtnCloudPlayAudio.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(isQuiet ? R.drawable.slt_play_audio_off : R.drawable.slt_play_audio_on), null, null);
                mBtnCloudPlayAudio.setTag(isQuiet);
                break;
            // Tapping the player toggles the preview card and timeline once the spinner has an
            // adapter, then swaps landscape containers: a shown row is hidden and, for a live
            // stream in play mode 2, the column appears; otherwise the column is hidden and the
            // row is rebuilt.
            case R.id.fl_playRooter:

                Logger.d(TAG, "onViewClicked >>> mLlTimeScaleRooter.isShown()=" + mLlTimeScaleRooter.isShown());

                if (mSpinner.getAdapter() != null) {
                    if (mFlCloudPreviewRoot.isShown()) {
                        // The "Unclicked" tag lets the next tap, or setPortraitMode, bring the
                        // card back.
                        mFlCloudPreviewRoot.setTag("Unclicked");
                        mFlCloudPreviewRoot.setVisibility(View.GONE);
                    } else if (!mFlCloudPreviewRoot.isShown() && mFlCloudPreviewRoot.getTag() != null) {
                        mFlCloudPreviewRoot.setVisibility(View.VISIBLE);
                    }

                    mLlTimeScaleRooter.setVisibility(mLlTimeScaleRooter.isShown() ? View.GONE : View.VISIBLE);
                }

                if (isHorizontalContainerShown()) {
                    hideHorizontalContainer();

                    if (presenter.getCurrentPlayMode() == 2 && presenter.isOpenLiveStream) {
                        setupVerticalButtons();
                    }
                    break;
                }

                hideVerticalContainer();
                setupLandscapeButtons();
                break;
            // The card restarts playback only while its play icon is showing, which
            // setCameraStatus does after the preview picture is loaded.
            case R.id.fl_cloudPreviewRoot:

                if (mImageView_cloudPreviewPlayVideo.isShown()) {
                    resetPlayback();
                }
                break;
            case R.id.iv_cloud_ad:
                PackageOrderActivity.start(this, presenter.deviceId);
                break;
            case R.id.iv_back_curtime:
                backToCurrentTime();
                break;
            default:
                break;
        }

    }

    /**
     * Switches to timeline mode: the ad tag is cleared and the ad hidden, the timeline and its
     * controls appear, and the listener from initCloudData is attached before the adapter so
     * selections from the new adapter reach it.
     */
    @Override
    public void setSpinnerAdapter(ArrayAdapter<String> adapter) {
        mImageViewCloudAd.setTag(null);
        mImageViewCloudAd.setVisibility(View.GONE);
        mLlTimeScaleRooter.setVisibility(View.VISIBLE);
        mLlTimeControlView.setVisibility(View.VISIBLE);
        mSpinner.setOnItemSelectedListener(spinnerListener);
        mSpinner.setAdapter(adapter);
    }

    /**
     * Reacts to command results for talk start, talk file upload, video start and connect; for the
     * talk commands a response code of 0 takes the success path, and talk start is ignored while
     * the talk status is 53.
     */
    @Override
    public void onDevResult(DevResult result) {
        DevResult.DevCmd devCmd = result.getDevCmd();
        final int responseCode = result.getResponseCode();
        if (DevResult.DevCmd.startTalk == devCmd && mMultiViewPlayView.getSingleView().getTalkStatus() != 53) {

            if (responseCode == 0) {
                mTalkStatusView.startCountdown();
            } else {
                showToast(getString(R.string.talk_open_falied));
            }

        } else if (DevResult.DevCmd.sendSpeakFile == devCmd) {
            if (responseCode == 0) {
                //上传录音到服务器成功
            } else {
                showToast(getString(R.string.send_talk_file_failed));
            }
        } else if (DevResult.DevCmd.startVideo == devCmd) {
            // A start-video response of -1029 shows the confirm dialog; its onPswSaved callback
            // closes it and asks the presenter to refresh the device state.
            if (responseCode == -1029) {
                if (confirmDialog == null)
                    confirmDialog = new ConfirmDialog(CloudPlayActivity.this, presenter.deviceId) {
                        @Override
                        public void onPswSaved() {
                            confirmDialog.dismiss();
                            presenter.refreshDeviceState();
                        }
                    };

                confirmDialog.show();
            }
        } else if (DevResult.DevCmd.connect == devCmd && ((ConnectResult) result).getConnectStatus() == 11) {
            showPlayStateView(false);
        }
    }

    /**
     * Loads the device into the single view with screen type and play mode 11 and starts video
     * only when the platform reports it online; otherwise the offline panel shows and no stream is
     * requested. A null device or view changes nothing.
     */
    @Override
    public void setDevice(Device device) {
        if (device != null && mMultiViewPlayView != null && mMultiViewPlayView.getSingleView() != null) {
            mMultiViewPlayView.getSingleView().setDevice(device, 0);
            mMultiViewPlayView.setScreenType(11);
            mMultiViewPlayView.getSingleView().setPlayMode(11);
            if (device.isPlatDevOnline()) {
                mMultiViewPlayView.getSingleView().startVideo();
                mRlDevSwitch.setVisibility(View.INVISIBLE);
            } else {
                mRlDevSwitch.setVisibility(View.VISIBLE);
                mTvCameraStatus.setText(R.string.dev_camera_already_offline);
            }
        }
    }

    /**
     * Shows the preview card for a timeline event: the label with its icon, a black placeholder
     * and a loading spinner until setCameraStatus loads the picture; bringToFront keeps the card
     * above the player views.
     */
    @Override
    public void setItemIcon(String showText, final Drawable drawable) {

        Logger.d(TAG, "showPreview >>> textTime=" + showText);
        mFlCloudPreviewRoot.setTag(null);
        mFlCloudPreviewRoot.setVisibility(View.VISIBLE);
        mFlCloudPreviewRoot.bringToFront();
        mTvCloudPreviewTime.setText(showText);
        mTvCloudPreviewTime.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mCloudPreview.setImageResource(R.color.black);
        showPreviewLoading();
    }

    @Override
    public void onDevData(String s, PixelFormat decType, byte[] bytes, String s1) {
        Logger.d(TAG, "onTFCallbackEvent >>> decType=" + decType);
        // After a TF capture finishes, its picture is shown as the preview; a finished TF playback
        // returns to live on the UI thread.
        if (decType == PixelFormat.TF_CAPTURE_FINISH) {
            // setCameraStatus posts its own work to the UI thread, so this branch needs no
            // runOnUiThread while the playback-finish branch does.
            setCameraStatus(presenter.previewImagePath);
        } else if (decType == PixelFormat.TF_PLAYBACK_FINISH) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    backToCurrentTime();
                }
            });
        }
    }

    /**
     * TF playback progress arrives in seconds, as the × 1000 conversion for the log shows; a
     * timestamp equal to the stored one is dropped, so the timeline moves only when the second
     * changes.
     */
    @Override
    public void onDevProgress(String s, RecEventType recEventType, long data, long moveTime) {
        // 过滤掉早于2018年的时间
        if (data < 1514736000) return;
        Logger.d("timeline", "recCallBack >>> type=" + recEventType + " >>> data=" + data + " moveTime=" + TimeUtils.formatDate(new Date(data * 1000), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        if (mMultiViewPlayView.getSingleView().getTFRecStreamTimeStamp() != data) {
            mMultiViewPlayView.getSingleView().setTFRecStreamTimeStamp(data);
            updateProgress(false, data);
        }
    }

    /**
     * Synchronized on the activity instance so two calls never interleave. The timeline gets both
     * event lists, and both lists are then emptied, so callers get them back empty.
     */
    @Override
    public synchronized void setSegments(List<TimeRecord> regularList, List<TimeRecord> warningList) {
        // The timeline is re-shown only in portrait and only while the PTZ panel, which shares its
        // space, is closed.
        if (!mLlTimeScaleRooter.isShown() && !mLlPtzRooter.isShown() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            mLlTimeScaleRooter.setVisibility(View.VISIBLE);

        mTimeScaleRecyclerView.setEvents(regularList, warningList);
        if (regularList != null) {
            regularList.clear();
        }
        if (warningList != null) {
            warningList.clear();
        }
    }

    /**
     * Replaces the spinner's days in place, so the adapter from setSpinnerAdapter must already be
     * set. With animateTo it selects today, tells the presenter, and centers the timeline on the
     * current time in seconds.
     */
    @Override
    public void setItems(List<String> showDays, boolean animateTo) {
        Logger.d(TAG, "addOneDay >>> dateList.size()=" + showDays.size());
        ArrayAdapter<String> arrayAdapter = (ArrayAdapter<String>) mSpinner.getAdapter();
        arrayAdapter.clear();
        arrayAdapter.addAll(showDays);
        arrayAdapter.notifyDataSetChanged();

        if (animateTo) {
            mSpinner.setTag("Normal");
            mSpinner.setSelection(0);
            presenter.selectDay(0);
            mTimeScaleRecyclerView.centerOnTime(System.currentTimeMillis() / 1000);
        }
    }

    /**
     * Ignored in play mode 2. A start-time call only re-enables following; otherwise the timeline
     * scrolls to time and returns a seek time, and only a positive result becomes the indicate
     * time and is checked against the timeline end and selected day.
     */
    @Override
    public void updateProgress(boolean isStartTime, long time) {
        if (presenter.getCurrentPlayMode() == 2)
            return;

        Logger.d(TAG, "drivenScrollToTimePosition >>> isStartTime=" + isStartTime + " >>> time=" + time);
        if (isStartTime) {
            mTimeScaleRecyclerView.enableDrivenScroll();
        } else {
            long seekTime = mTimeScaleRecyclerView.drivenScrollToTimePosition(time);
            if (seekTime > 0) {
                presenter.setIndicateTime(seekTime);
                presenter.checkTime(false, seekTime, mTimeScaleRecyclerView.getEndTime(), mSpinner.getSelectedItemPosition());
            }
        }
    }

    /**
     * Mutes the single view first, then in play mode 3 with TF back-play restores its audio unless
     * the audio tag says quiet. The flags then pick the outcome: both true restarts video and
     * updates the device, a false isSdCardRecording shows the offline panel, and a false
     * isLiveStream alone calls showDeviceOffline.
     */
    @Override
    public void setControlsEnabled(boolean isSdCardRecording, boolean isLiveStream) {
        mMultiViewPlayView.getSingleView().muteAudio();
        // A null tag, before any audio click or showAndHideView, counts as not quiet here.
        if (presenter.getCurrentPlayMode() == 3 && presenter.getBackPlayMode() == 1 && (mBtnCloudPlayAudio.getTag() == null || !((boolean) mBtnCloudPlayAudio.getTag()))) {
            mMultiViewPlayView.getSingleView().startAudio();
            mBtnCloudPlayAudio.setTag(false);
        }

        if (isSdCardRecording && isLiveStream) {
            mMultiViewPlayView.getSingleView().startVideo();
            presenter.updateDevice();
        } else if (!isSdCardRecording) {
            mRlDevSwitch.setVisibility(View.VISIBLE);
            mTvCameraStatus.setText(R.string.dev_camera_already_offline);
        } else if (!isLiveStream) {
            showDeviceOffline();
        }
    }

    /**
     * Starts or stops recording on the single view and returns whether a recording is being saved.
     * Starting plays the cue, makes the record button's selected state follow the result and
     * toasts on failure. Stopping deselects the button and counts as saved when the record time
     * was above zero; the cue and path toast appear only when needToSave is false.
     */
    @Override
    public boolean validateInput(boolean canRecord, String fileName, boolean needToSave) {
        boolean isSaving;
        if (canRecord) {
            soundPool.play(soundRecord, 1, 1, 0, 0, 1);
            isSaving = mMultiViewPlayView.getSingleView().startRecording(fileName);
            mIbtnPlayRecord.setSelected(isSaving);
            if (!isSaving) {
                showToast(getString(R.string.record_start_failed));
            }

            return isSaving;
        }

        mIbtnPlayRecord.setSelected(false);
        isSaving = mMultiViewPlayView.getSingleView().getRecordTime() > 0;
        mMultiViewPlayView.getSingleView().stopRecording(); // 停止录像
        if (!needToSave && isSaving) {
            soundPool.play(soundRecord, 1, 1, 0, 0, 1);
            showToast(getString(R.string.save_video_path) + fileName);
        }
        return isSaving;
    }

    /**
     * Besides naming the layout it sets window flags: pan instead of resize for the soft keyboard,
     * and keep the screen on while this window is shown.
     */
    @Override
    protected int getLayoutId() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_cloud_play;
    }

    /**
     * Only live-stream screens show the device name; setBackPlayMode writes a mode title for the
     * others.
     */
    @Override
    public void showDeviceInfo(Device deviceInfo) {
        if (presenter.isOpenLiveStream)
            mTextTitle.setText(deviceInfo.deviceName);
    }

    /**
     * Plays the shutter cue, ends the capture button's loading state, writes the single view's
     * frame to path and toasts the saved path.
     */
    @Override
    public void capturePicture(String path) {
        soundPool.play(soundCapture, 1, 1, 0, 0, 1);
        mSbCapture.setLoading(false);
        mMultiViewPlayView.getSingleView().capture(path);
        FileUtils.scanFile(CloudPlayActivity.this, path); //刷新媒体数据库
        showToast(getString(R.string.save_pic_path) + path);
    }

    /**
     * Applies capabilities only with a live stream; a null devCap changes nothing. Speaker, mic
     * and lullaby are enabled from caps only while the quality view is enabled, which
     * showPlayStateView does only while playing, so caps arriving earlier leave them off. The
     * lullaby row appears only when the controls are visible, and the is_voxx resource hides
     * lullaby controls entirely.
     */
    @Override
    public void onDevCap(String s, DevCap devCap) {
        if (!presenter.isOpenLiveStream) {
            return;
        }

        Logger.d("Cap", "devCap:" + devCap);
        boolean isVisible = mLlPlayCtrl.getVisibility() == View.VISIBLE;

        if (devCap != null) {
            mIbtnPlayPtz.setEnabled(devCap.hasPtz);
            if (!devCap.hasPtz) {
                mLlPlayPtz.lockHidden();
            } else {
                mLlPlayPtz.unlockVisibility();
                mLlPlayPtz.setVisibility(View.VISIBLE);
            }

            if (mTvVideoQuality.isEnabled()) {
                mSbSpeaker.setEnabled(devCap.hasSpeaker);
                mSbAudio.setEnabled(devCap.hasMic);
                mIvSoothingMusic.setEnabled(devCap.isSupportLullaby);
            }

            if (isVisible) {
                if (getResources().getBoolean(R.bool.is_voxx)) {
                    mLlRightMusic.setVisibility(View.GONE);
                } else {
                    mLlRightMusic.setVisibility(devCap.isSupportLullaby ? View.VISIBLE : View.GONE);
                }
            }

            if (getResources().getBoolean(R.bool.is_voxx)) {
                mIvSoothingMusic.setVisibility(View.GONE);
            } else {
                mIvSoothingMusic.setVisibility(devCap.isSupportLullaby ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Adds events to the timeline and then tries the pending auto-seek time against them, so an
     * intent-supplied time is retried each time new segments arrive until autoSeek or seekIfValid
     * clears it.
     */
    @Override
    public void updateSegments(List<TimeRecord> recordList, List<TimeRecord> alarmList) {
        if (!mLlTimeScaleRooter.isShown())
            mLlTimeScaleRooter.setVisibility(View.VISIBLE);
        mTimeScaleRecyclerView.updateEvents(recordList, alarmList);
        autoSeek(presenter.autoBackPlayTime);
    }

    /**
     * Opening shows the audio button loading before starting audio; closing clears loading and
     * stops audio.
     */
    @Override
    public void setSoundEnabled(boolean isOpen) {
        if (isOpen) {
            mSbAudio.setLoading(true);
            mMultiViewPlayView.getSingleView().startAudio();
        } else {
            mSbAudio.setLoading(false);
            mMultiViewPlayView.getSingleView().stopAudio();
        }
    }

    /**
     * Closes the add-device panel and returns the player to screen type 11.
     */
    @Override
    public void showEmptyView() {
        slideAddDevList(false);
        mMultiViewPlayView.setScreenType(11);
    }

    /**
     * Sends a ptz call on the current device's connection with second argument 1, 2, 3 or 6 for
     * the values 0 to 3; any other value sends nothing.
     */
    @Override
    public void onDevErrorCode(int currentPlayMode) {
        switch (currentPlayMode) {
            case 0:
                mMultiViewPlayView.getSingleView().getDevice().getConnection().ptz(0, 1);
                break;
            case 1:
                mMultiViewPlayView.getSingleView().getDevice().getConnection().ptz(0, 2);
                break;
            case 2:
                mMultiViewPlayView.getSingleView().getDevice().getConnection().ptz(0, 3);
                break;
            case 3:
                mMultiViewPlayView.getSingleView().getDevice().getConnection().ptz(0, 6);
                break;

        }
    }

    @Override
    public void onDeviceChanged(Device deviceInfo) {

    }

    /**
     * A true isPortrait restores the toolbar, 3:2 player height and, for live streams, the bottom
     * content, then reuses setPortraitMode(false). False goes full screen and hides bars and play
     * controls.
     */
    @Override
    public void setFullScreen(boolean isPortrait) {
        Logger.d(TAG, "showPortraitOrFullScreenView >>> isPortrait=" + isPortrait);
        if (isPortrait) {
            setFullscreen(CloudPlayActivity.this, false);
            AppUtils.setImmersiveMode(CloudPlayActivity.this, true);

            Point point = getScreenSize(CloudPlayActivity.this);
            mFlPlayRooter.getLayoutParams().height = (int) (point.x * playerHeightRatio);

            mToolBar.setVisibility(View.VISIBLE);
            mLlPtzRooter.setVisibility(View.GONE);
            if (presenter.isOpenLiveStream) {
                mLlPlaySpeakContent.setVisibility(View.VISIBLE);
                mFlPlayBottomContent.setVisibility(View.VISIBLE);
            }
            setPortraitMode(false);
        } else {
            setFullscreen(CloudPlayActivity.this, true);
            AppUtils.setImmersiveMode(CloudPlayActivity.this, false);
            mFlPlayRooter.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            mToolBar.setVisibility(View.GONE);
            mFlPlayBottomContent.setVisibility(View.GONE);

            mLlRightMusic.setVisibility(View.GONE);
            mLlRightCtrl.setVisibility(View.GONE);
            mLlPlayCtrl.setVisibility(View.GONE);

            // With a back-play mode other than -1 outside screen type 10 the timeline overlay is
            // applied; otherwise the timeline is hidden and a shown preview card is put away as
            // "Unclicked" so it can come back later.
            if (presenter.getBackPlayMode() != -1 && mMultiViewPlayView.getScreenType() != 10) {
                setLandscapeMode(false);
            } else {
                mLlTimeScaleRooter.setVisibility(View.GONE);
                if (mFlCloudPreviewRoot.isShown()) {
                    mFlCloudPreviewRoot.setTag("Unclicked");
                    mFlCloudPreviewRoot.setVisibility(View.GONE);
                }
            }

        }

        Logger.d("daohan", "mDhHeight=" + navBarHeight);
    }

    /**
     * Consumes the pending auto-seek time, clearing it to -1 first so the same value is never used
     * twice. A positive time becomes the indicate time and playback restarts there, and true tells
     * setCameraStatus to skip the preview image.
     */
    public boolean seekIfValid(long indicateTime) {
        presenter.autoBackPlayTime = -1;
        if (indicateTime > 0) {
            presenter.setIndicateTime(indicateTime);
            resetPlayback();
            return true;
        }
        return false;
    }

    /**
     * Switches the player to screen type 10 and hides the overlay controls; the lullaby row keeps
     * its space (INVISIBLE) only while the lullaby icon is visible.
     */
    @Override
    public void hideBottomBar() {
        mMultiViewPlayView.setScreenType(10);
        mLlPlayCtrl.setVisibility(View.INVISIBLE);
        mLlRightCtrl.setVisibility(View.INVISIBLE);
        mLlRightMusic.setVisibility(mIvSoothingMusic.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.GONE);
    }

    /**
     * Jumps to indicateTime when a normal recording covers it; a time of 0 or less just clears the
     * pending value. checkTime runs first and a true result stops here. With a covering event,
     * cloud mode 0 swaps the live views for the cloud player, the time stays pending in
     * autoBackPlayTime, and timeline and presenter both move to it. Without one the pending time
     * is cleared and a no-data toast appears.
     */
    public void autoSeek(long indicateTime) {
        if (indicateTime > 0) {
            presenter.setIndicateTime(indicateTime);
            if (presenter.checkTime(false, indicateTime, mTimeScaleRecyclerView.getEndTime(), mSpinner.getSelectedItemPosition()))
                return;
            TimeRecord cameraEvent = mTimeScaleRecyclerView.getTimeEvent(RecordType.Normal, indicateTime);
            Logger.d(TAG, "autoSeek >>> cameraEvent=" + cameraEvent);
            if (cameraEvent != null) {
                if (presenter.getBackPlayMode() == 0) {
                    mMultiViewPlayView.setVisibility(View.INVISIBLE);
                    mRlPlay.setVisibility(View.INVISIBLE);
                    mFlVideoViewRooter.setVisibility(View.VISIBLE);
                    mVideoView.setVisibility(View.VISIBLE);
                    showVideoProgress();
                }
                presenter.autoBackPlayTime = indicateTime;
                mTimeScaleRecyclerView.enableDrivenScroll();
                mTimeScaleRecyclerView.drivenScrollToTimePosition(indicateTime);
                presenter.seekToTime(indicateTime);
            } else {
                presenter.autoBackPlayTime = -1;
                showToast(getString(R.string.no_video_data));
            }
        } else {
            presenter.autoBackPlayTime = -1;
        }
    }

    /**
     * Rebuilds the add-device list on each call, labelling rows with device names in white.
     * Tapping an online device not yet on screen (index -1) loads it into the view from
     * getAddDevSelectedView with play mode 11, starts video and closes the panel; devices already
     * shown or offline get a toast.
     */
    @Override
    public void setDeviceList(List<Device> devList) {
        deviceAdapter = new BaseRecyclerAdapter<Device>(this, R.layout.item_play_add_dev_list, devList) {
            @Override
            protected void convert(ViewHolder holder, Device deviceInfo, int position) {
                int index = mMultiViewPlayView.getViewIndexByUid(deviceInfo.deviceUid);
                Logger.d("convert", "p=" + index + ";" + deviceInfo.deviceName);
                holder.setTextAndColor(R.id.tv_device_name, deviceInfo.deviceName, getResources().getColor(R.color.white));
            }
        };

        mRvAddDev.setLayoutManager(new LinearLayoutManager(this));
        mRvAddDev.setAdapter(deviceAdapter);

        deviceAdapter.setOnItemClickListener(new DeviceListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                Device deviceInfo = deviceAdapter.getData().get(position);
                if (deviceInfo.isPlatDevOnline()) {
                    if (mMultiViewPlayView.getViewIndexByUid(deviceInfo.deviceUid) == -1) {
                        if (mMultiViewPlayView != null && mMultiViewPlayView.getAddDevSelectedView() != null) {
                            mMultiViewPlayView.getAddDevSelectedView().setDevice(deviceInfo, 0);
                            mMultiViewPlayView.getAddDevSelectedView().setPlayMode(11);
                            mMultiViewPlayView.getAddDevSelectedView().startVideo();
                            slideAddDevList(false);
                        }
                    } else {
                        showToast(getString(R.string.dev_already_in_screen));
                    }
                } else {
                    showToast(getString(R.string.dev_off_line));
                }
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemChildClick(View v, int position) {

            }
        });
    }

    /**
     * Starts or ends talk on the single view. Starting runs the onCloudReady hook, plays the start
     * cue, and begins the countdown when startTalking succeeds or shows loading otherwise; audio
     * whose status is not 31 is muted until talk ends.
     */
    @Override
    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            onCloudReady();
            soundPool.play(soundTalkStart, 1, 1, 0, 0, 1);
            mSbSpeaker.setLoading(true);
            if (mMultiViewPlayView.getSingleView().startTalking()) {
                mTalkStatusView.startCountdown();
            } else {
                mTalkStatusView.showLoading();
            }
            int audioStatus = mMultiViewPlayView.getSingleView().getAudioStatus();
            if (audioStatus != 31) {
                mSbAudio.setLoading(false);
                mMultiViewPlayView.getSingleView().muteAudio();
            }
        } else {
            // Ending disables the speaker button's touch for 500 ms, so a new press cannot start
            // talk before the delayed stop below has run.
            mSbSpeaker.setTouchEnabled(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSbSpeaker.setTouchEnabled(true);
                    mSbSpeaker.setLoading(false);
                    mTalkStatusView.hideAll();
                    mMultiViewPlayView.getSingleView().stopTalking();
                    int audioStatus = mMultiViewPlayView.getSingleView().getAudioStatus();
                    // After talk, status 31 asks the presenter to enable audio; otherwise the
                    // stream muted at talk start is unmuted with a loading indicator.
                    if (audioStatus == 31) {
                        presenter.setAudioEnabled(true);
                    } else {
                        mSbAudio.setLoading(true);
                        mMultiViewPlayView.getSingleView().unmuteAudio();
                    }
                    soundPool.play(soundTalkEnd, 1, 1, 0, 0, 1);

                    // Orientation follows the sensor again once talk has ended.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }, 500);
        }
    }

    /**
     * onStart calls this when the presenter flags a formatted card in back-play mode 1: it clears
     * the flag, returns to live, drops the preview, rebuilds the timeline listeners and reloads
     * the TF data.
     */
    public void onTfCardFormatted() {

        Logger.d(TAG, "TfCardIsFormatted");
        presenter.isSdCardFormatted = false;
        backToCurrentTime();

        dismissDialog();
        initCloudData();

        presenter.loadBackPlayData(presenter.getBackPlayMode());
    }

    /**
     * Hides the settings icon and the screen switch and locks the PTZ, quality, callback and
     * record rows hidden; showPlayStateView and onDevCap unlock only the PTZ row later.
     */
    protected void hideControlButtons() {
        mRightImg.setVisibility(View.INVISIBLE);
        mLlPlayPtz.lockHidden();
        mLlVideoQuality.lockHidden();
        mLlPlayCallback.lockHidden();
        mLlPlayRecord.lockHidden();
        mIvChangeScreen.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the play controls for playing (true) or stopped (false). Outside play mode 2 it only
     * hides the offline panel when playing. In mode 2 a device the manager cannot find shows
     * status 22 and the offline panel, and without a live stream nothing else changes. Playing
     * enables capture, record, PTZ wheel and quality, sets mic, speaker and lullaby from caps (all
     * off without caps), and in portrait at screen type 11 shows the overlay controls with a 3000
     * ms auto-hide.
     */
    @Override
    public void showPlayStateView(boolean isPlay) {

        Logger.d(TAG, "showPlayStateView >>> isPlay=" + isPlay);

        int currentPlayMode = presenter.getCurrentPlayMode();
        if (currentPlayMode != 2) {
            if (isPlay)
                mRlDevSwitch.setVisibility(View.INVISIBLE);
            return;
        }

        Device device = DeviceManager.getInstance().findDeviceById(presenter.deviceId);

        if (device == null) {
            mMultiViewPlayView.getSingleView().showStatus(22);
            mRlDevSwitch.setVisibility(View.VISIBLE);
            mTvCameraStatus.setText(R.string.dev_camera_already_offline);
        }

        if (!presenter.isOpenLiveStream)
            return;

        DevCap devCap = device == null ? null : device.getDevCap();
        if (isPlay) {
            boolean isSupportLullaby = devCap == null ? false : devCap.isSupportLullaby;
            mSbAudio.setEnabled(devCap == null ? false : devCap.hasMic);
            mSbSpeaker.setEnabled(devCap == null ? false : devCap.hasSpeaker);
            mIvSoothingMusic.setEnabled(isSupportLullaby);

            mSbCapture.setEnabled(true);
            mRlPlayPtzContent.setEnabled(true);
            mIbtnPlayRecord.setEnabled(true);
            mTvVideoQuality.setEnabled(true);
            // Without PTZ the PTZ panel closes and the speak content takes its place.
            if (devCap == null || !devCap.hasPtz) {
                mLlPlayPtz.lockHidden();
                mLlPtzRooter.setVisibility(View.GONE);
                mLlPlaySpeakContent.setVisibility(View.VISIBLE);
            } else if (devCap.hasPtz) {
                mLlPlayPtz.unlockVisibility();
            }
            mRlDevSwitch.setVisibility(View.INVISIBLE);

            if (!presenter.isOpenLiveStream)
                return;

            if (mMultiViewPlayView.getScreenType() == 11 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (getResources().getBoolean(R.bool.is_voxx)) {
                    mIvSoothingMusic.setVisibility(View.GONE);
                } else {
                    mIvSoothingMusic.setVisibility(isSupportLullaby ? View.VISIBLE : View.INVISIBLE);
                }
                mLlRightMusic.setVisibility(isSupportLullaby ? View.VISIBLE : View.GONE);
                mLlPlayCtrl.setVisibility(View.VISIBLE);
                mLlRightCtrl.setVisibility(View.VISIBLE);
            }
            handler.postDelayed(this, 3000);

            // Audio the user had open is started again now that the stream plays.
            if (presenter.isAudioOpen) setSoundEnabled(true);
        } else {
            mSbAudio.setEnabled(false);
            mSbCapture.setEnabled(false);
            mSbSpeaker.setEnabled(false);
            mRlPlayPtzContent.setEnabled(false);
            mIvSoothingMusic.setEnabled(false);
            mIbtnPlayRecord.setEnabled(false);
            mTvVideoQuality.setEnabled(false);
            if (devCap == null || !devCap.hasPtz) {
                mLlPlayPtz.lockHidden();
                mLlPtzRooter.setVisibility(View.GONE);
                mLlPlaySpeakContent.setVisibility(View.VISIBLE);
            } else if (devCap.hasPtz) {
                mLlPlayPtz.unlockVisibility();
                mLlPlayPtz.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideHorizontalContainer() {
        mLlHorizontalContainer.setVisibility(View.GONE);
    }

    /**
     * Closes the add-device panel, cancels any pending auto-hide, then toggles the overlays.
     * Landscape at screen type 11 flips immersive mode and clicks the player root so onViewClicked
     * swaps the button containers; at type 10 it reapplies immersive mode and schedules a hide.
     * Otherwise hidden controls are shown with a 3000 ms auto-hide (not in play mode 3, live only)
     * or shown ones are hidden, with the lullaby row kept while lullaby is selected.
     */
    @Override
    public void onViewReleased() {
        slideAddDevList(false);

        handler.removeCallbacks(this);
        boolean isLayoutVisible = mLlPlayCtrl.getVisibility() == View.VISIBLE;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (11 == mMultiViewPlayView.getScreenType()) {
                AppUtils.setImmersiveMode(this, !isLayoutVisible);
                mFlPlayRooter.performClick();
                return;
            } else if (10 == mMultiViewPlayView.getScreenType()) {
                // The bitwise test is true when the navigation bar is hidden, and that value goes
                // straight back to setImmersiveMode.
                AppUtils.setImmersiveMode(CloudPlayActivity.this, (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
                if (!isLayoutVisible) {
                    handler.postDelayed(this, 3000);
                }
                return;
            }
        }

        if (mLlPlayCtrl.getVisibility() != View.VISIBLE && presenter.getCurrentPlayMode() != 3) {
            if (presenter.isOpenLiveStream) {
                mLlPlayCtrl.bringToFront();
                mLlPlayCtrl.setVisibility(View.VISIBLE);
                mLlRightCtrl.bringToFront();
                mLlRightCtrl.setVisibility(View.VISIBLE);
                if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                    mLlRightMusic.bringToFront();
                    mLlRightMusic.setVisibility(View.VISIBLE);
                }
                handler.postDelayed(this, 3000);
            }
        } else {
            mLlPlayCtrl.setVisibility(View.INVISIBLE);
            mLlRightCtrl.setVisibility(View.INVISIBLE);
            if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                mLlRightMusic.setVisibility(mIvSoothingMusic.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public void showError(String devId) {
        mMultiViewPlayView.getSingleView().sendCommand(devId, 0);
    }

    public void hideVerticalContainer() {
        mLlVerticalContainer.setVisibility(View.GONE);
    }

    /**
     * Resets the timeline for a new back-play session: time controls and back-to-now button hide,
     * RecordType colors come from resources (shared by everything that reads RecordType), preview
     * and spinner tags and the spinner adapter are cleared, and the timeline is reset. It then
     * builds the spinner, indicator, scroll and refresh listeners, starts the timed refresh, and
     * applies the overlay layout in landscape.
     */
    protected void initCloudData() {

        Logger.d(TAG, "initCloudEventAndData >>> getResources().getConfiguration().orientation=" + getResources().getConfiguration().orientation);

        mLlTimeControlView.setVisibility(View.GONE);
        mImageViewCloudBackCurTime.setVisibility(View.GONE);

        RecordType.Normal.setValue(getResources().getColor(R.color.NormalEventColor));
        RecordType.Motion.setValue(getResources().getColor(R.color.MotionEventColor));
        RecordType.Sound.setValue(getResources().getColor(R.color.SoundEventColor));
        RecordType.Temp.setValue(getResources().getColor(R.color.TempEventColor));
        mFlCloudPreviewRoot.setTag(null);
        mSpinner.setTag(null);
        mSpinner.setAdapter(null);

        mTimeScaleRecyclerView.reset();

        // Every selection first cancels a pending return task and tells the presenter the day.
        // Today with a null tag centers on now. Any other case drops the preview, stops the timed
        // refresh and shows the back-to-now button for live streams, then either centers on the
        // indicate time and resumes following ("Date_Changed") or shows the chosen day, parsed
        // with yyyy-MM-dd, at the two-hour scale and reports an idle scroll.
        spinnerListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.d(TAG, "onItemSelected >>> position=" + position + " >>> (String) mSpinner.getSelectedItem()=" + mSpinner.getSelectedItem() + " >>> mSpinner.getTag()=" + mSpinner.getTag());

                scrollListener.onScrollStateChanged(mTimeScaleRecyclerView, RecyclerView.SCROLL_STATE_DRAGGING);
                presenter.selectDay(position);
                if (position == 0 && mSpinner.getTag() == null) {

                    Logger.d(TAG, "onItemSelected >>> mPresenter.getIndicateTime()=" + presenter.getIndicateTime2() + " >>> mTimeScaleRecyclerView.getEndTime()=" + mTimeScaleRecyclerView.getEndTime());
                    mSpinner.setTag("Normal");
                    mTimeScaleRecyclerView.centerOnTime(System.currentTimeMillis() / 1000);
                } else {
                    dismissDialog();
                    mTimeScaleRecyclerView.stopTimedRefresh();
                    if (presenter.isOpenLiveStream)
                        mImageViewCloudBackCurTime.setVisibility(View.VISIBLE);
                    if (mSpinner.getTag() != null && mSpinner.getTag().equals("Date_Changed")) {
                        mSpinner.setTag("Normal");
                        mTimeScaleRecyclerView.centerOnTime(presenter.getIndicateTime2());
                        mTimeScaleRecyclerView.enableDrivenScroll();
                    } else {
                        mTimeScaleRecyclerView.setTimeScale(TimeScale.TwoHour);
                        mTimeScaleRecyclerView.centerOnTime(TimeUtils.parseToMillis("yyyy-MM-dd", (String) mSpinner.getSelectedItem()) / 1000);
                        scrollListener.onScrollStateChanged(mTimeScaleRecyclerView, RecyclerView.SCROLL_STATE_IDLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };


        // The back-to-now button shows while the indicator is not being moved, for live streams
        // only; unless isShort is set the end time is checked with checkTime, and every change is
        // passed to handleEvent.
        mTimeScaleRecyclerView.setOnTimeIndicateListener(new OnRecordChangeListener() {
            @Override
            public void onSelectionChanged(boolean isShort, boolean isMoveIndicate, int firstTimeStamp, long endTime, long isOver, long isOn, TimeRecord normalEvent, TimeRecord alarmEvent) {
                if (presenter == null) {
                    return;
                }

                if (presenter.isOpenLiveStream) {
                    mImageViewCloudBackCurTime.setVisibility(isMoveIndicate ? View.GONE : View.VISIBLE);
                }

                if (!isShort)
                    presenter.checkTime(isMoveIndicate, endTime, mTimeScaleRecyclerView.getEndTime(), mSpinner.getSelectedItemPosition());
                presenter.handleEvent(isShort, isMoveIndicate, firstTimeStamp, endTime, isOver, isOn, normalEvent, alarmEvent);
            }
        });

        // A drag cancels the pending return task; an idle state in play mode 3 posts one that runs
        // 10000 ms later. It drops the preview, sets the indicate time to the simulated play time
        // and, unless checkTime handles it, resumes following there, then zooms back to forty
        // seconds; so a hand-scrolled timeline returns to the playing position ten seconds after
        // scrolling stops.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (presenter == null) {
                    return;
                }

                Logger.d(TAG, "onScrollStateChanged >>> newState=" + newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Logger.d(TAG, "onScrollStateChanged >>> removeReturnCurrentBackPlayTimeTask");
                    mTimeScaleRecyclerView.cancelDelayedTask();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && presenter.getCurrentPlayMode() == 3) {
                    Logger.d(TAG, "onScrollStateChanged >>> startReturnCurrentBackPlayTimeTask");
                    mTimeScaleRecyclerView.postDelayedTask(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d(TAG, "onScrollStateChanged >>> resumeDrivenScroll");

                            dismissDialog();
                            presenter.setIndicateTime(mTimeScaleRecyclerView.getSimulateDrivenScrollTime());
                            if (!presenter.checkTime(false, mTimeScaleRecyclerView.getSimulateDrivenScrollTime(), mTimeScaleRecyclerView.getEndTime(), mSpinner.getSelectedItemPosition())) {
                                mTimeScaleRecyclerView.enableDrivenScroll();
                                mTimeScaleRecyclerView.drivenScrollToTimePosition(mTimeScaleRecyclerView.getSimulateDrivenScrollTime());
                            }
                            mTimeScaleRecyclerView.setTimeScale(TimeScale.FortySecond);
                        }
                    }, 10000);
                }
            }
        };
        mTimeScaleRecyclerView.setOnScrollListener(scrollListener);
        mTimeScaleRecyclerView.setAutoMoveToNextTime(false);
        mTimeScaleRecyclerView.setRefreshTime(30);
        // On each refresh, TF mode with the last spinner item selected asks for storage info; then
        // only today (position 0) reloads its list from the last normal event's start: alarm
        // videos in mode 0, records in mode 1.
        mTimeScaleRecyclerView.setOnTimedRefreshListener(new OnUpdateListener() {
            @Override
            public void onUpdate() {
                if (presenter.getBackPlayMode() == 1 && mSpinner.getSelectedItemPosition() == mSpinner.getCount() - 1) {
                    presenter.requestStorageInfo();
                }

                if (mSpinner.getSelectedItemPosition() != 0)
                    return;

                if (presenter.getBackPlayMode() == 0) {
                    presenter.requestAlarmVideoList(getCurrentPlayTime());
                } else if (presenter.getBackPlayMode() == 1) {
                    presenter.requestRecordList(getCurrentPlayTime());
                }
            }
        });
        mTimeScaleRecyclerView.startTimedRefresh();

        // Portrait default; setLandscapeMode makes the player clickable again when the screen is
        // landscape.
        mFlPlayRooter.setClickable(false);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeMode(false);
        }
    }

    public boolean isHorizontalContainerShown() {
        return mLlHorizontalContainer.isShown();
    }

    /**
     * Only back-play mode 0 acts: the presenter is unpaused and the cloud player restarts if it
     * reports status 3; pauseCloudPlayer mirrors this, pausing only from status 2.
     */
    protected void resumeCloudPlayer() {
        if (presenter.getBackPlayMode() == 0) {
            presenter.setPause(false);
            if (mVideoView.getPlayerStatus() == 3) {
                mVideoView.startPlay();
            }
        } else {
            presenter.getBackPlayMode();
        }
    }

    protected void pauseCloudPlayer() {
        if (presenter.getBackPlayMode() == 0) {
            presenter.setPause(true);
            if (mVideoView.getPlayerStatus() == 2) {
                mVideoView.pause();
            }
        } else {
            presenter.getBackPlayMode();
        }
    }

    /**
     * Falls back to back-play mode 0 and, for an owned device, loads the ad image from the URL
     * string resource with memory and disk caches skipped, so the current image is fetched every
     * time; the "show" tag lets setPortraitMode restore it. Portrait shows the ad at once,
     * landscape only updates the mode button.
     */
    @Override
    public void stopPlayback() {
        presenter.setBackPlayMode(0);
        mIbtnPlayBackFile.setImageResource(R.drawable.slt_cloud_mode_bg);

        Device device = DeviceManager.getInstance().findDeviceById(presenter.deviceId);
        boolean isOwnDevice = device != null && device.isOwn;
        if (isOwnDevice) {
            Glide.with(this).load(getString(R.string.cloud_ad_image_url)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageViewCloudAd);
            mImageViewCloudAd.setTag("show");
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isOwnDevice) {
                mImageViewCloudAd.setVisibility(View.VISIBLE);
            }
        } else {
            resetLandscapeBackPlayModeButton();
        }
    }

    /**
     * Switches between back-play modes 0 and 1; asking for the current mode does nothing. Mode 1
     * also needs isOnlyOneBackPlayMode false and known caps for the SD check; when that check
     * fails, stopPlayback runs unless isServicePurchased and the mode stays unchanged. Otherwise
     * the mode icon changes, the live layout returns if needed, the timeline is rebuilt, the
     * presenter loads data for the new mode and the landscape mode button is refreshed.
     */
    @Override
    public void setBackPlayMode(int backPlayMode) {
        Logger.d(TAG, "setBackPlayMode >>> backPlayMode=" + backPlayMode + " >>> mPresenter.getBackPlayMode()=" + presenter.getBackPlayMode());
        if (backPlayMode == presenter.getBackPlayMode()) {
            return;
        }

        dismissDialog();
        if (backPlayMode == 0) {
            mIbtnPlayBackFile.setImageResource(R.drawable.slt_cloud_mode_bg);
        } else if (backPlayMode == 1) {
            // 设备不支持SD卡时不进入TF卡回放
            if (!presenter.isOnlyOneBackPlayMode && mMultiViewPlayView.getSingleView().getDevice().getDevCap() != null
                    && !mMultiViewPlayView.getSingleView().getDevice().getDevCap().hasSdCard) {
                if (!presenter.isServicePurchased) {
                    stopPlayback();
                }
                return;
            }
            mIbtnPlayBackFile.setImageResource(R.drawable.slt_tf_mode_bg);
        }

        if (presenter.getCurrentPlayMode() != 2) {
            showAndHideView(2);
        }

        if (!presenter.isOpenLiveStream) {
            Device device = DeviceManager.getInstance().findDeviceById(presenter.deviceId);
            // A device named Porch in cloud mode gets "Porch-" followed by the cloud_play_title
            // string; an unknown device uses the old_device string instead of a name.
            String title = (device != null ? device.deviceName : getString(R.string.old_device)) + "-"
                    + getString(backPlayMode == 0 ? R.string.cloud_play_title : R.string.TF_card_play_title);
            mTextTitle.setText(title);
        }

        initCloudData();
        presenter.loadBackPlayData(backPlayMode);
        resetLandscapeBackPlayModeButton();
    }

    /**
     * Posts to the UI thread so it can be called from any thread, as onDevData does. A pending
     * auto-seek wins over the preview. Otherwise the picture at cropImage is cross-faded into the
     * card at w_158px × w_128px with both Glide caches skipped, so a file rewritten at the same
     * path shows its new content, and the play icon replaces the spinner so a tap can start
     * playback.
     */
    @Override
    public void setCameraStatus(final String cropImage) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (seekIfValid(presenter.autoBackPlayTime)) {
                    return;
                }
                DrawableTypeRequest<String> requestBuilder = Glide.with(CloudPlayActivity.this).load(cropImage);
                requestBuilder.crossFade();
                requestBuilder.override(getResources().getDimensionPixelSize(R.dimen.w_158px), getResources().getDimensionPixelSize(R.dimen.w_128px));
                requestBuilder.skipMemoryCache(true);
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                requestBuilder.into(mCloudPreview);
                mPreviewProgressBar.setVisibility(View.GONE);
                mImageView_cloudPreviewPlayVideo.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Refreshes the landscape audio icon only while the horizontal row is shown: mode 3 cloud
     * playback uses the quiet tag, every other case shows the silence icon when audio status is
     * 31.
     */
    public void resetLandscapeAudioButton() {
        Logger.d(TAG, "resetLandscapeAudioButtonStatus >>> mLlHorizontalContainer.isShown()=" + mLlHorizontalContainer.isShown());
        if (mLlHorizontalContainer.isShown()) {
            ImageView iv = mLlHorizontalContainer.findViewById(R.id.btn_landscape_audio);
            Logger.d(TAG, "resetLandscapeAudioButtonStatus >>> mPresenter.getCurrentPlayMode()=" + presenter.getCurrentPlayMode() + " >>> mPresenter.getBackPlayMode()=" + presenter.getBackPlayMode());
            if (presenter.getCurrentPlayMode() == 3 && presenter.getBackPlayMode() == 0) {
                Logger.d(TAG, "resetLandscapeAudioButtonStatus >>> (boolean) mBtnCloudPlayAudio.getTag()=" + ((boolean) mBtnCloudPlayAudio.getTag()));
                iv.setImageResource((boolean) mBtnCloudPlayAudio.getTag() ? R.drawable.slt_landscape_silence_bg : R.drawable.slt_landscape_sound_bg);
            } else {
                Logger.d(TAG, "resetLandscapeAudioButtonStatus >>> mMultiViewPlayView.getSingleView().getAudioStatus()=" + mMultiViewPlayView.getSingleView().getAudioStatus());
                iv.setImageResource(mMultiViewPlayView.getSingleView().getAudioStatus() == 31 ? R.drawable.slt_landscape_silence_bg : R.drawable.slt_landscape_sound_bg);
            }
        }
    }

    /**
     * Refreshes the landscape mode icon only while the horizontal row is shown: cloud icon for
     * mode 0, TF icon for any other value.
     */
    public void resetLandscapeBackPlayModeButton() {
        Logger.d(TAG, "resetLandscapeBackPlayModeButtonStatus >>> mLlHorizontalContainer.isShown()=" + mLlHorizontalContainer.isShown());
        if (mLlHorizontalContainer.isShown()) {
            ImageView iv = mLlHorizontalContainer.findViewById(R.id.btn_landscape_backPlayMode);
            Logger.d(TAG, "resetLandscapeBackPlayModeButtonStatus >>> mPresenter.getBackPlayMode()=" + presenter.getBackPlayMode());
            iv.setImageResource(presenter.getBackPlayMode() == 0 ? R.drawable.slt_landscape_cloud_mode_bg : R.drawable.slt_landscape_tf_mode_bg);
        }
    }

    public void showDeviceOffline() {
    }

    /**
     * Uses the end of the last alarm event on the timeline as the duration.
     */
    @Override
    public long getDuration() {
        return mTimeScaleRecyclerView.getLastAlarmEventEndTime();
    }

    /**
     * Shows and wires the horizontal landscape row for live streams only; the mode toggle is
     * hidden when isOnlyOneBackPlayMode. The audio icon shows sound in mode 3 cloud playback when
     * the quiet tag is false, and otherwise when audio status is not 31. setOnClickListener
     * replaces the previous listener, so repeated calls do not stack handlers.
     */
    public void setupLandscapeButtons() {
        if (!presenter.isOpenLiveStream) {
            return;
        }

        mLlHorizontalContainer.setVisibility(View.VISIBLE);
        final ImageView btnLandscapeAudio = mLlHorizontalContainer.findViewById(R.id.btn_landscape_audio);
        ImageView btnLandscapeCloudMode = mLlHorizontalContainer.findViewById(R.id.btn_landscape_backPlayMode);
        if (presenter.isOnlyOneBackPlayMode) {
            btnLandscapeCloudMode.setVisibility(View.GONE);
        }
        btnLandscapeAudio.setImageResource(((presenter.getCurrentPlayMode() == 3 && presenter.getBackPlayMode() == 0) ? !(boolean) mBtnCloudPlayAudio.getTag() : mMultiViewPlayView.getSingleView().getAudioStatus() != 31) ? R.drawable.slt_landscape_sound_bg : R.drawable.slt_landscape_silence_bg);
        btnLandscapeCloudMode.setImageResource(presenter.getBackPlayMode() == 0 ? R.drawable.slt_landscape_cloud_mode_bg : R.drawable.slt_landscape_tf_mode_bg);


        btnLandscapeAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 3 cloud playback reuses the portrait audio button's click so its quiet tag
                // stays in step; mode 3 TF toggles the single view directly; other modes go
                // through the presenter.
                if (presenter.getCurrentPlayMode() == 3) {
                    if (presenter.getBackPlayMode() == 0) {
                        mBtnCloudPlayAudio.performClick();
                    } else {
                        setSoundEnabled(mMultiViewPlayView.getSingleView().getAudioStatus() == 31);
                    }
                } else {
                    presenter.setAudioEnabled(mMultiViewPlayView.getSingleView().getAudioStatus() == 31);
                }

                // The icon is recomputed after the click with the same rule used when the row was
                // set up.
                btnLandscapeAudio.setImageResource(((presenter.getCurrentPlayMode() == 3 && presenter.getBackPlayMode() == 0) ? !(boolean) mBtnCloudPlayAudio.getTag() : mMultiViewPlayView.getSingleView().getAudioStatus() != 31) ? R.drawable.slt_landscape_sound_bg : R.drawable.slt_landscape_silence_bg);
            }
        });


        btnLandscapeCloudMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to live first, then flips the back-play mode; any mode other than 0 goes
                // to 0.
                presenter.isManualSwitch = true;
                backToCurrentTime();
                setBackPlayMode(presenter.getBackPlayMode() != 0 ? 0 : 1);
            }
        });
    }

    /**
     * At screen type 10 with a device loaded, back asks the presenter to leave landscape instead
     * of closing; otherwise it opens MainActivityCM and finishes.
     */
    @Override
    public void onBackPressed() {
        if (mMultiViewPlayView.getScreenType() == 10 && mMultiViewPlayView.getSingleView().getDevice() != null) {
            presenter.setLandscape(false);
        } else {
            navigateAndFinish(MainActivityCM.class);
        }
    }

    /**
     * ButterKnife routes the listed IDs here; IDs without a case fall through to onViewClicked.
     */
    @OnClick({R.id.back_img, R.id.right_img, R.id.iv_soothingMusic, R.id.ibtn_play_ptz, R.id.ibtn_play_record, R.id.ibtn_play_back_file, R.id.sb_audio, R.id.tv_video_quality, R.id.sb_capture, R.id.iv_change_screen,
            R.id.iv_cloud_ad, R.id.iv_back_curtime, R.id.fl_playRooter, R.id.fl_cloudPreviewRoot, R.id.btn_cloud_play_audio, R.id.btn_cloud_play_capture, R.id.btn_cloud_play_video_cut})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                navigateAndFinish(MainActivityCM.class);
                break;
            case R.id.right_img:
                DevSettingActivity.start(this, presenter.deviceId);
                break;
            case R.id.iv_soothingMusic:
                // Selected sends sendCmd959(0) and unselected calls ring(0), then the state flips;
                // turning it off restarts the 3000 ms auto-hide, while run() keeps the lullaby row
                // visible as long as it stays selected.
                if (mIvSoothingMusic.isSelected()) {
                    mMultiViewPlayView.getSingleView().getDevice().getConnection().sendCmd959(0);
                } else {
                    //设备开始播放摇篮曲
                    mMultiViewPlayView.getSingleView().getDevice().getConnection().ring(0);
                }
                mIvSoothingMusic.setSelected(!mIvSoothingMusic.isSelected());
                if (!mIvSoothingMusic.isSelected()) {
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 3000);
                }
                break;
            case R.id.ibtn_play_ptz:
                // PTZ panel and speak content with timeline share the space below the player, so
                // opening one closes the other.
                if (mLlPtzRooter.getVisibility() == View.VISIBLE) {
                    mLlPtzRooter.setVisibility(View.GONE);
                    mLlPlaySpeakContent.setVisibility(View.VISIBLE);
                    mLlTimeScaleRooter.setVisibility(View.VISIBLE);
                } else {
                    mLlTimeScaleRooter.setVisibility(View.GONE);
                    mLlPlaySpeakContent.setVisibility(View.GONE);
                    mLlPtzRooter.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ibtn_play_record:
                int recordStatus = mMultiViewPlayView.getSingleView().getRecordStatus();
                // The presenter receives whether the record status is 40.
                presenter.setCaptureMode(recordStatus == 40);
                break;
            case R.id.ibtn_play_back_file:
                presenter.isManualSwitch = true;
                setBackPlayMode(presenter.getBackPlayMode() != 0 ? 0 : 1);
                break;
            case R.id.sb_audio:
                int audioStatus = mMultiViewPlayView.getSingleView().getAudioStatus();
                presenter.setAudioEnabled(audioStatus == 31);
                break;
            case R.id.tv_video_quality:
                // Toggles between quality 0 and 1 on both label and stream; any other value is
                // left unchanged.
                int videoQualityStatus = mTvVideoQuality.getVideoQuality();
                if (videoQualityStatus == 0) {
                    mTvVideoQuality.setVideoQuality(1);
                    mMultiViewPlayView.getSingleView().setStreamQuality(1);
                } else if (1 == videoQualityStatus) {
                    mTvVideoQuality.setVideoQuality(0);
                    mMultiViewPlayView.getSingleView().setStreamQuality(0);
                }
                break;
            case R.id.sb_capture:
                presenter.captureImage();
                break;
            case R.id.iv_change_screen:
                //全屏分屏界面互转
                presenter.setAudioEnabled(false);
                presenter.setLandscape(true);
                break;
            default:
                onViewClicked(view);
                break;
        }
    }

    /**
     * Play mode 2 leaves the layout to the presenter; other modes apply the back-play layout,
     * always including its full-screen part.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d(TAG, "onConfigurationChanged >>> newConfig.orientation=" + newConfig.orientation + " >>> mPresenter.getCurrentPlayMode()=" + presenter.getCurrentPlayMode());
        if (presenter.getCurrentPlayMode() == 2) {
            presenter.setControlsVisible(newConfig.orientation);
        } else
            applyOrientation(newConfig);
    }

    /**
     * Stops and releases the sound pool, detaches and releases all player views, and clears every
     * pending handler post so no auto-hide or delayed talk stop runs after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            int[] id = new int[]{soundCapture, soundRecord, soundTalkEnd, soundTalkStart};
            for (int anId : id) {
                soundPool.stop(anId);
            }
            soundPool.release();
        }
        if (mMultiViewPlayView != null) {
            mMultiViewPlayView.setOnAddDevPlayListener(null);
            mMultiViewPlayView.releaseAllViews();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Returning true consumes the volume keys so the default key handling does not also run;
     * STREAM_MUSIC is the stream the SoundPool cues play on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 调节媒体音量
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // 增大媒体音量
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // 减小媒体音量
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A new launch for a different device releases all player views and reloads the device list;
     * the same device keeps playing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!presenter.isDeviceMatchIntent()) {
            mMultiViewPlayView.releaseAllViews();
            presenter.refreshDeviceList();
        }
    }


    /**
     * Refreshes device state and, for product type 2, turns push door calling off while visible
     * (onStop turns it back on). A pending request reloads cloud data for mode 0 if no spinner
     * adapter exists yet, play mode 3 resumes the cloud player, and a formatted card in mode 1
     * rebuilds the timeline.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.refreshDeviceState();
            Device device = DeviceManager.getInstance().findDeviceById(presenter.deviceId);
            if (device != null && device.productType == 2) {
                device.setPushDoorCallingEnable(false);
            }

            if (presenter.isPendingRequest && presenter.getBackPlayMode() == 0 && mSpinner.getAdapter() == null) {
                presenter.isPendingRequest = false;
                mImageViewCloudAd.setTag(null);
                mImageViewCloudAd.setVisibility(View.GONE);
                presenter.loadBackPlayData(0);
            }

            if (presenter.getCurrentPlayMode() == 3) {
                resumeCloudPlayer();
            }

            if (presenter.isSdCardFormatted && presenter.getBackPlayMode() == 1) {
                onTfCardFormatted();
            }
        }
    }

    /**
     * Releases the live player, which ends talk and saves a recording, resets the loading state,
     * re-enables door calling for product type 2, and in play mode 3 hides the speak and PTZ
     * panels and pauses the cloud player.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            releaseCurrentPlayer();
            presenter.setLoadingState(false);
            Device device = DeviceManager.getInstance().findDeviceById(presenter.deviceId);
            if (device != null && device.productType == 2) {
                device.setPushDoorCallingEnable(true);
            }

            if (presenter.getCurrentPlayMode() == 3) {
                mLlPlaySpeakContent.setVisibility(View.GONE);
                mLlPtzRooter.setVisibility(View.GONE);
                pauseCloudPlayer();
            }
        }
    }

    /**
     * Hold-to-talk: a press starts talk and a release or cancel ends it, each guarded by
     * presenter.isTalking so repeated events do not toggle twice. Returning true consumes every
     * event, so these buttons get no click from the touches.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (!presenter.isTalking) {
                    mSbSpeaker.setText(getString(R.string.speak_pressed));
                    presenter.setTalking(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (presenter.isTalking) {
                    mSbSpeaker.setText(getString(R.string.speak_normal));
                    presenter.setTalking(false);
                }
                break;
        }

        return true;
    }

    /**
     * Empty hook run when talk starts in setPlaying; being protected, a subclass can override it.
     */
    protected void onCloudReady() {

    }

    /**
     * Arranges players and panels for a play mode. Entering mode 2 with a back-play mode other
     * than -1 stops back-play, stops TF video in mode 1, restores audio per isAudioOpen and starts
     * the live stream muted. Mode 3 either hides the cloud player root and starts TF audio, or
     * releases the live player and shows the cloud player unmuted; the quiet result goes to the
     * audio icon and tag. Visibility then follows orientation, and paths that do not return end
     * with the button row visible.
     */
    @Override
    public void showAndHideView(int currentPlayMode) {
        Logger.d(TAG, "showAndHideView >>> currentPlayMode=" + currentPlayMode);
        Logger.d(TAG, "showAndHideView >>> mPresenter.getBackPlayMode()=" + presenter.getBackPlayMode());

        if (currentPlayMode == 2 && presenter.getBackPlayMode() != -1) {
            mMultiViewPlayView.getSingleView().setPlayingCloudVideoStatus(false);
            mImageViewCloudBackCurTime.setVisibility(View.GONE);

            presenter.stopPlayback();
            if (presenter.getBackPlayMode() == 1) {
                mMultiViewPlayView.getSingleView().stopVideo();
            }
            setSoundEnabled(presenter.isAudioOpen);

            mMultiViewPlayView.getSingleView().setStreamType(StreamType.LiveStream);
            mMultiViewPlayView.getSingleView().muteAudio();
            mMultiViewPlayView.getSingleView().startVideo();
        } else if (currentPlayMode == 3) {
            boolean isQuiet;
            if (presenter.getBackPlayMode() == 1) {
                // Alpha 0 keeps the cloud player root in the layout but transparent, so the TF
                // stream in the single view is what shows.
                mFlVideoViewRooter.setAlpha(0);
                mMultiViewPlayView.getSingleView().startAudio();
                isQuiet = mMultiViewPlayView.getSingleView().getAudioStatus() == 31;
            } else if (presenter.getBackPlayMode() == 0) {
                mMultiViewPlayView.getSingleView().setPlayingCloudVideoStatus(true);
                releaseCurrentPlayer();
                mFlVideoViewRooter.setAlpha(1);
                mVideoView.setQuiet(false);
                isQuiet = mVideoView.isQuiet();
            } else {
                isQuiet = false;
            }
            Logger.d(TAG, "showAndHideView >>> currentPlayMode=" + currentPlayMode + " >>> isQuiet=" + isQuiet);

            mBtnCloudPlayAudio.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(isQuiet ? R.drawable.slt_play_audio_off : R.drawable.slt_play_audio_on), null, null);
            mBtnCloudPlayAudio.setTag(isQuiet);
        }

        resetLandscapeAudioButton();
        Logger.d(TAG, "showAndHideView >>> getResources().getConfiguration().orientation=" + getResources().getConfiguration().orientation);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (currentPlayMode == 2) {
                if (!presenter.isOpenLiveStream) {
                    mVideoView.setVisibility(View.GONE);
                    mFlVideoViewRooter.setVisibility(View.GONE);
                    mLlPlaySpeakContent.setVisibility(View.GONE);
                    mMultiViewPlayView.setVisibility(View.VISIBLE);
                    mLlBtnRooter.setVisibility(View.VISIBLE);
                    mRlPlay.setVisibility(View.VISIBLE);
                    return;
                }
                mVideoView.setVisibility(View.GONE);
                mFlVideoViewRooter.setVisibility(View.GONE);
                mLlBtnRooter.setVisibility(View.GONE);
                mRlPlay.setVisibility(View.VISIBLE);
                mLlPlaySpeakContent.setVisibility(View.VISIBLE);
                mMultiViewPlayView.setVisibility(View.VISIBLE);
                return;
            }
            // Portrait mode 3 closes speak and PTZ panels; in cloud mode the cloud player replaces
            // the multi view, which is made INVISIBLE so the layout keeps its size.
            mLlPlaySpeakContent.setVisibility(View.GONE);
            mLlPtzRooter.setVisibility(View.GONE);
            if (presenter.getBackPlayMode() == 0) {
                mMultiViewPlayView.setVisibility(View.INVISIBLE);
                mRlPlay.setVisibility(View.INVISIBLE);
                mFlVideoViewRooter.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.VISIBLE);
            }
        } else {
            if (currentPlayMode != 2) {
                mLlBtnRooter.setVisibility(View.VISIBLE);
                mLlPlaySpeakContent.setVisibility(View.GONE);
                if (presenter.getBackPlayMode() == 0) {
                    mMultiViewPlayView.setVisibility(View.INVISIBLE);
                    mRlPlay.setVisibility(View.INVISIBLE);
                    mFlVideoViewRooter.setVisibility(View.VISIBLE);
                    mVideoView.setVisibility(View.VISIBLE);
                }
                return;
            }
            if (presenter.isOpenLiveStream) {
                mLlBtnRooter.setVisibility(View.GONE);
                mLlPlaySpeakContent.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.GONE);
                mFlVideoViewRooter.setVisibility(View.GONE);
                mRlPlay.setVisibility(View.VISIBLE);
                mMultiViewPlayView.setVisibility(View.VISIBLE);
                return;
            }
            mLlPlaySpeakContent.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
            mFlVideoViewRooter.setVisibility(View.GONE);
            mRlPlay.setVisibility(View.VISIBLE);
            mMultiViewPlayView.setVisibility(View.VISIBLE);
        }

        mLlBtnRooter.setVisibility(View.VISIBLE);
    }

    /**
     * The recording flag is passed on to the presenter's loading state unchanged.
     */
    @Override
    public void onDevPlayState(boolean isSdCardRecording) {
        presenter.setLoadingState(isSdCardRecording);
    }


    public void showLastVideoNotice() {
        showToast(getString(R.string.the_last_video_has_been_played_notice));
    }

    /**
     * Shows the vertical column for live streams and wires it: record asks the presenter using the
     * current status 40 check and re-reads it for the selected state, talk uses the same
     * hold-to-talk onTouch as the speaker button, and snapshot forwards to the capture button's
     * onClick.
     */
    public void setupVerticalButtons() {
        if (!presenter.isOpenLiveStream) {
            return;
        }

        mLlVerticalContainer.setVisibility(View.VISIBLE);
        final ImageView btnLandscapeRecord = mLlVerticalContainer.findViewById(R.id.btn_landscape_record);
        ImageView btnLandscapeTalk = mLlVerticalContainer.findViewById(R.id.btn_landscape_talk);
        ImageView btnLandscapeSnapshot = mLlVerticalContainer.findViewById(R.id.btn_landscape_snapshot);
        btnLandscapeRecord.setSelected(mMultiViewPlayView.getSingleView().getRecordStatus() == 40);
        btnLandscapeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isRecording = mMultiViewPlayView.getSingleView().getRecordStatus() == 40;
                presenter.setCaptureMode(isRecording);
                btnLandscapeRecord.setSelected(mMultiViewPlayView.getSingleView().getRecordStatus() == 40);
            }
        });
        btnLandscapeTalk.setOnTouchListener(this);
        btnLandscapeSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSbCapture.onClick(v);
            }
        });
    }

    /**
     * The progress value is applied directly as the video quality setting.
     */
    @Override
    public void onDevStatus(String devId, int progress) {
        mTvVideoQuality.setVideoQuality(progress);
    }

    /**
     * Acts only from screen type 10: closes the add-device panel, returns to type 11 and hands the
     * device and whether its video status is 22 to the presenter, with audio enabled and the
     * sensor driving orientation. A different device resets the timeline and loads cloud data for
     * mode 0; the same device restores the landscape overlay when a back-play mode is set and
     * brings back a preview card hidden by a tap.
     */
    @Override
    public void onDevPlayStart(String devId) {
        if (mMultiViewPlayView.getScreenType() == 10) {
            slideAddDevList(false);
            mMultiViewPlayView.setScreenType(11);
            // Compared before initDevice, which receives the new devId.
            boolean changeDev = !presenter.deviceId.equals(devId);
            int status = mMultiViewPlayView.getSingleView().getVideoStatus();
            presenter.initDevice(devId, status == 22);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            presenter.setAudioEnabled(true);
            setSoundEnabled(true);
            if (changeDev) {
                initCloudData();
                presenter.loadBackPlayData(0);
            } else {
                if (presenter.getBackPlayMode() != -1) {
                    setLandscapeMode(false);
                }
                if (mFlCloudPreviewRoot.getTag() != null)
                    mFlCloudPreviewRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the preview card and clears its tag so neither setPortraitMode nor a player tap brings
     * it back.
     */
    @Override
    public void dismissDialog() {
        mFlCloudPreviewRoot.setTag(null);
        mFlCloudPreviewRoot.setVisibility(View.GONE);
    }

    /**
     * Posted 3000 ms after controls appear: at screen type 11 it hides the play and right
     * controls, keeping the lullaby row only while lullaby is selected. It then keeps immersive
     * mode in step with the screen type: type 10 with a visible navigation bar calls
     * setImmersiveMode(false), type 11 with a hidden one calls setImmersiveMode(true).
     */
    @Override
    public void run() {
        int screenType = mMultiViewPlayView.getScreenType();
        if (mMultiViewPlayView != null && 11 == screenType) {
            mLlPlayCtrl.setVisibility(View.INVISIBLE);
            mLlRightCtrl.setVisibility(View.INVISIBLE);
            if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                mLlRightMusic.setVisibility(mIvSoothingMusic.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        }

        // A zero hide-navigation bit means the navigation bar is currently shown.
        boolean isNavigationShown = (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        if (10 == screenType && isNavigationShown) {
            AppUtils.setImmersiveMode(CloudPlayActivity.this, false);
        } else if (11 == screenType && !isNavigationShown) {
            AppUtils.setImmersiveMode(CloudPlayActivity.this, true);
        }
    }

    /**
     * Hides the progress bar that showVideoProgress and autoSeek turn on.
     */
    @Override
    public void resetView() {
        mVvProgressBar.setVisibility(View.GONE);
    }

    public void showVideoProgress() {
        mVvProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the given string resource as a toast; setSelectedTab does the same.
     */
    @Override
    public void setScreenMode(int string) {
        showToast(getString(string));
    }

    /**
     * Needs a device in the single view; ends any talk, pauses and stops the single view, and
     * saves the recording file unless the record status is 41.
     */
    protected void releaseCurrentPlayer() {
        if (mMultiViewPlayView != null && presenter != null && mMultiViewPlayView.getSingleView().getDevice() != null) {
            if (presenter.isTalking) {
                presenter.setTalking(false);
            }
            mMultiViewPlayView.getSingleView().pausePlayback();
            mMultiViewPlayView.getSingleView().stopVideo();

            if (mMultiViewPlayView.getSingleView().getRecordStatus() != 41) {
                presenter.handleSaveFile(true, true);
            }
        }
    }

    @Override
    public void setSelectedTab(int resId) {
        showToast(getString(resId));
    }
}
