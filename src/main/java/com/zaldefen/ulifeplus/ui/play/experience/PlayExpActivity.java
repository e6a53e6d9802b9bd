/*
 * Shows one camera's live video with controls for audio, push-to-talk, snapshot, recording, stream
 * quality, PTZ and a lullaby toggle. initData asks the PlayExpPresenter to refresh the device and
 * pick a stream mode for the current orientation. The presenter then calls back into view methods
 * here such as showDevice, setControlsVisible and setStreaming. Several buttons go through the
 * presenter, while others act on the player or the device connection directly. The
 * MultiVideoPlayView's single view does the playback and reports events back through the
 * PlayListener methods. The static currentDevice is read by several callbacks and lifecycle
 * methods, and the activity is itself the Runnable that handler8 runs 3000 ms after the controls
 * appear.
 */
package com.zaldefen.ulifeplus.ui.play.experience;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import app.device.session.data.Measurement;
import app.device.session.data.TempInfo;
import app.device.session.data.TempReading;
import support.core.player.types.PixelFormat;
import support.core.player.types.RecEventType;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.media.player.MultiVideoPlayView;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.adapter.recycler.BaseRecyclerAdapter;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.backplay.date.BackPlayDatesActivity;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.WindowUtils;
import com.zaldefen.ulifeplus.views.ConfirmDialog;
import com.zaldefen.ulifeplus.views.EnableLinearLayout;
import com.zaldefen.ulifeplus.views.PtzWheelView;
import com.zaldefen.ulifeplus.views.StateButton;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;
import com.zaldefen.ulifeplus.views.VideoQualityView;

import app.device.session.log.Logger;

public class PlayExpActivity extends BaseActivity<PlayExpPresenter> implements PlayExpView, MultiVideoPlayView.PlayListener, PtzWheelView.OnPtzEventListener, View.OnTouchListener, Runnable {
    /**
     * Static, so a value assigned here persists across activity instances; initData,
     * setControlsVisible, onResume and onStop all allow for it being null.
     */
    public static Device currentDevice;
    @BindView(R.id.iv_change_screen)
    ImageView mIvChangeScreen;
    @BindView(R.id.tv_video_quality)
    VideoQualityView mTvVideoQuality;//清晰度
    @BindView(R.id.ll_video_quality)
    EnableLinearLayout mLlVideoQuality;
    @BindView(R.id.ll_play_callback)
    EnableLinearLayout mLlPlayCallback;
    @BindView(R.id.sb_capture)
    StateButton mSbCapture;
    @BindView(R.id.iv_soothingMusic)
    ImageView mIvSoothingMusic;//轻松音乐
    @BindView(R.id.sb_audio)
    StateButton mSbAudio;
    @BindView(R.id.sb_speaker)
    StateButton mSbSpeaker;

    @BindView(R.id.ll_play_record)
    EnableLinearLayout mLlPlayRecord;
    @BindView(R.id.ibtn_play_record)
    ImageButton mIbtnPlayRecord;

    @BindView(R.id.fl_play_bottom_content)
    FrameLayout mFlPlayBottomContent;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.mMutilViewPlayView)
    MultiVideoPlayView mMutilViewPlayView;//视频控制操作
    @BindView(R.id.ll_add_dev_content)
    LinearLayout mLlAddDevContent;//添加设备
    @BindView(R.id.rv_add_dev)
    RecyclerView mRvAddDev;
    @BindView(R.id.tv_camera_status)
    TextView mTvCameraStatus;//该摄像机已离线
    @BindView(R.id.rl_dev_switch)
    RelativeLayout mRlDevSwitch;//上面显示该摄像机已离线的部分
    @BindView(R.id.ibtn_play_ptz)
    ImageButton mIbtnPlayPtz;

    @BindView(R.id.ll_play_ctrl)
    LinearLayout mLlPlayCtrl;
    @BindView(R.id.ll_rightCtrl)
    LinearLayout mLlRightCtrl;
    @BindView(R.id.ll_rightMusic)
    LinearLayout mLlRightMusic;
    @BindView(R.id.ll_play_speak_content)
    LinearLayout mLlPlaySpeakContent;//对讲这部分的布局

    @BindView(R.id.el_play_ptz)
    EnableLinearLayout mLlPlayPtz;
    @BindView(R.id.ll_ptz_rooter)
    LinearLayout mLlPtzRooter;
    @BindView(R.id.rl_play_ptz_content)
    PtzWheelView mRlPlayPtzContent;//云台
    @BindView(R.id.Toolbar)
    Toolbar mToolBar;
    @BindView(R.id.back_img)
    ImageView mBackImg;//返回
    @BindView(R.id.text_title)
    TextView mTextTitle;//摄像机名称
    @BindView(R.id.right_img)
    ImageView mRightImg;//设置
    @BindView(R.id.ibtn_play_back_file)
    ImageButton mIbtnPlayBackFile;
    @BindView(R.id.tsv_talk_status)
    TalkSendStatusView mTalkStatusView;

    private BaseRecyclerAdapter<Device> devAdapter;
    private SoundPool soundPool;  //播放声音的对象
    private int camShotSoundId;//定义一个int变量，用于播放声音 = 拍照
    private int recordSoundId;//定义一个int变量，用于播放声音 = 录像
    private int fwSoundId, gjSoundId; //定义一个int变量，用于播放声音
    /**
     * Stays 0 when initData finds no on-screen navigation bar; setStreaming uses it as the end
     * margin of the right-side bars in full screen.
     */
    private int navBarHeight;
    /**
     * Created on the first start-video error -1029 in onDevResult and reused for later ones.
     */
    private ConfirmDialog errorDialog;

    /**
     * Example: a screen width of 1080 px gives a player height of (int)(1080 * 2/3) = 720 px.
     */
    float aspectRatio = 2.0f / 3.0f;//窗口高包宽占比
    /**
     * Runs both the 3000 ms auto-hide, posted with this activity as the Runnable, and the 500 ms
     * delayed end of a talk; onDestroy removes callbacks posted with this.
     */
    private Handler handler8;


    @Override
    protected int getLayoutId() {
        // Besides returning the layout, sets two window flags: pan rather than resize when the
        // keyboard opens, and keep the screen on while this window is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_play;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a device set by the caller, a built-in demo device is created. It is marked
        // online, so playback can start at once, and its push is turned off.
        if (currentDevice == null) {
            currentDevice = new Device("Z99C6100CAD9N9SRDMXL891M111A");
            currentDevice.deviceName = "IPC";
            currentDevice.setPlatDevOnline(true);
            currentDevice.deviceType = 1;
            currentDevice.getConnection().setPushEnabled(false);
        }
        // Bound to the main looper so that posted runnables touch views on the UI thread.
        handler8 = new Handler(Looper.getMainLooper());


        mRightImg.setVisibility(View.VISIBLE);
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setImageResource(R.drawable.slt_tool_bar_setting_bg);
        mRightImg.setVisibility(View.INVISIBLE);
        mLlVideoQuality.lockHidden();
        mLlPlayCallback.lockHidden();
        mLlPlayRecord.lockHidden();
        mIvChangeScreen.setVisibility(View.INVISIBLE);


        // The height is measured only when a navigation bar is on screen, so without one the
        // full-screen margins in setStreaming are 0.
        boolean status = WindowUtils.hasOnScreenNavigation(this);
        Logger.log("status", "status=" + status);
        if (status) {
            navBarHeight = WindowUtils.getNavigationBarHeight(this);
            Logger.log("status", "mDhHeight=" + navBarHeight);
        }

        Point point = AppUtils.getScreenSize(this);
        mRlPlay.getLayoutParams().height = (int) (point.x * aspectRatio);


        // Stays disabled until onDevCap enables it from the single view's hasPtz.
        mIbtnPlayPtz.setEnabled(false);
        mRlDevSwitch.setVisibility(View.INVISIBLE);
        mLlPlaySpeakContent.setVisibility(View.VISIBLE);
        mLlPtzRooter.setVisibility(View.INVISIBLE);//设置云台布局是否可见（默认不可见）
        mRlPlayPtzContent.setOnPtzEventListener(this);
        // The speaker button works by touch rather than click: onTouch turns sound on when it is
        // pressed and off when it is released or cancelled.
        mSbSpeaker.setOnTouchListener(this);


        // Up to 10 effects can play at once on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);

        // SoundPool loads samples asynchronously, so a play call made before its sample has loaded
        // may be silent.
        camShotSoundId = soundPool.load(this, R.raw.cam_shot, 1);
        recordSoundId = soundPool.load(this, R.raw.record, 1);
        fwSoundId = soundPool.load(this, R.raw.fw, 1);
        gjSoundId = soundPool.load(this, R.raw.gj, 1);
        // Both bitmaps are decoded only to read icon heights for sizing the buttons, and they are
        // recycled once sizing is done; the capture button reuses the audio icon's height.
        Bitmap b_audio_on = BitmapFactory.decodeResource(getResources(), R.drawable.ic_play_audio_off_nor);
        Bitmap b_speak = BitmapFactory.decodeResource(getResources(), R.drawable.ic_play_speak_nor);
        mSbAudio.setIconResources(R.drawable.slt_play_audio_off, R.drawable.slt_play_audio_on);
        mSbAudio.updateSize(b_audio_on.getHeight(), 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSbAudio.setText(R.string.sheng_ying);
        mSbAudio.setNeedLoading(false);
        mSbCapture.setIconResources(R.drawable.slt_play_capture, R.drawable.slt_play_capture);
        mSbCapture.updateSize(b_audio_on.getHeight(), 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSbCapture.setText(R.string.pai_zhao);
        mSbCapture.setNeedLoading(false);
        mSbSpeaker.setIconResources(R.drawable.slt_play_speaker, R.drawable.slt_play_speaker);
        mSbSpeaker.updateSize(b_speak.getHeight(), 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSbSpeaker.setText(R.string.dui_jiang);
        b_audio_on.recycle();
        b_speak.recycle();

        mIvSoothingMusic.setVisibility(View.INVISIBLE);

        mMutilViewPlayView.setOnAddDevPlayListener(this);
        // Controls start disabled; onDevPlayState later passes the player's state to this same
        // presenter call.
        presenter.setControlsVisible(false);
        presenter.refreshDeviceView();
        // onConfigurationChanged repeats this call whenever the orientation changes.
        presenter.setStreamMode(getResources().getConfiguration().orientation);
    }

    @Override
    public void onViewSelected() {
        // Has no effect while devAdapter is null.
        animateAddDevPanel(true);
    }

    @Override
    public void showDeviceInfo(Device device) {//这里是摄像机的名字显示
        mTextTitle.setText(device.deviceName);
    }

    @Override
    public void capturePicture(String picPath) {//封面图

        // Plays the shutter sound and clears the capture button's loading state. It then writes
        // the current frame to picPath, passes the path to FileUtils.scanFile and shows it in a
        // toast.
        soundPool.play(camShotSoundId, 1, 1, 0, 0, 1.0f);
        mSbCapture.setLoading(false);
        mMutilViewPlayView.getSingleView().capture(picPath);
        FileUtils.scanFile(this, picPath);
        showToast(getString(R.string.save_pic_path) + picPath);
    }

    @Override
    public void showDevice(Device device) {
        // Binds the device to slot 0 and sets screen type 11 on both the container and the single
        // view; video starts only when the device is platform-online, otherwise the offline banner
        // is shown.
        mMutilViewPlayView.getSingleView().setDevice(device, 0);
        mMutilViewPlayView.setScreenType(11);
        mMutilViewPlayView.getSingleView().setPlayMode(11);
        if (device.isPlatDevOnline()) {
            mMutilViewPlayView.getSingleView().startVideo();
            mRlDevSwitch.setVisibility(View.INVISIBLE);
        } else {
            mRlDevSwitch.setVisibility(View.VISIBLE);
            mTvCameraStatus.setText(R.string.dev_camera_already_offline);
        }

    }

    @Override
    public void showTemperature(TempInfo tempInfo) {

    }

    @Override
    public void showHumidity(Measurement humidity) {

    }

    @Override
    public void showWbgt(TempReading wbgt) {

    }

    @Override
    public void setControlsVisible(boolean play) {//负责控制布局里面功能键的开启关闭
        Logger.log("s_play", "play=" + play);
        if (play) {
            // Capabilities come from currentDevice here, while onDevCap reads them from the single
            // view's devCap field.
            DevCap cap = currentDevice == null ? null : currentDevice.getDevCap();
            // With no capabilities known, audio, talk and lullaby stay disabled even while
            // playing.
            mSbAudio.setEnabled(cap == null ? false : cap.hasMic);
            mSbSpeaker.setEnabled(cap == null ? false : cap.hasSpeaker);
            mSbCapture.setEnabled(true);
            mIvSoothingMusic.setEnabled(cap == null ? false : cap.isSupportLullaby);//这里轻松音乐需要通过能力集来判断

            mRlPlayPtzContent.setEnabled(true);
            mIbtnPlayRecord.setEnabled(true);
            mTvVideoQuality.setEnabled(true);
            if (cap == null || !cap.hasPtz) {
                mLlPtzRooter.setVisibility(View.GONE);
                mLlPlaySpeakContent.setVisibility(View.VISIBLE);
            }
            mRlDevSwitch.setVisibility(View.INVISIBLE);


            if (mMutilViewPlayView.getScreenType() == 11) {

                if (getResources().getBoolean(R.bool.is_voxx)) {
                    mIvSoothingMusic.setVisibility(View.GONE);
                } else {
                    mIvSoothingMusic.setVisibility(cap == null ? View.INVISIBLE : cap.isSupportLullaby ? View.VISIBLE : View.INVISIBLE);//全屏的轻松音乐可见性
                }
                mLlRightMusic.setVisibility(cap == null ? View.GONE : cap.isSupportLullaby ? View.VISIBLE : View.GONE);//全屏的轻松音乐可见性（判断布局是否整体可见）
                mLlPlayCtrl.setVisibility(View.VISIBLE);
                mLlRightCtrl.setVisibility(View.VISIBLE);

                // Schedules run() to hide the bars after 3000 ms; earlier posts are not removed
                // here.
                handler8.postDelayed(this, 3000);

            }


            // When the presenter's audioOn flag is set, audio is started again as soon as
            // playback controls come up.
            if (presenter.audioOn) {
                setAudioOn(true);
            }
        } else {
            mSbAudio.setEnabled(false);
            mSbCapture.setEnabled(false);
            mSbSpeaker.setEnabled(false);
            mRlPlayPtzContent.setEnabled(false);
            mIvSoothingMusic.setEnabled(false);
            mIbtnPlayRecord.setEnabled(false);
            mTvVideoQuality.setEnabled(false);
            mLlPtzRooter.setVisibility(View.GONE);
            mLlPlaySpeakContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean saveImage(boolean start, String dahuaFileType, boolean isStartOrStop) {
        // With start true, the record sound plays before recording is tried, the record button is
        // selected only on success, and that result is returned.
        if (start) {
            soundPool.play(recordSoundId, 1, 1, 0, 0, 1.0f);
            boolean result1 = mMutilViewPlayView.getSingleView().startRecording(dahuaFileType);
            mIbtnPlayRecord.setSelected(result1);
            if (!result1) {
                showToast(getString(R.string.record_start_failed));
            }
            return result1;
        } else {//结束录
            mIbtnPlayRecord.setSelected(false);
            boolean b = false;
            // The time is read before stopRecording is called; a value of 0 or less makes the
            // method return false with no sound or toast.
            long recordTime = mMutilViewPlayView.getSingleView().getRecordTime();
            if (recordTime > 0) {
                b = true;
            }
            mMutilViewPlayView.getSingleView().stopRecording();
            // With isStartOrStop true the stop is silent even when a file was saved; the string
            // argument is what the toast shows as the saved path.
            if (!isStartOrStop) {
                if (b) {
                    soundPool.play(recordSoundId, 1, 1, 0, 0, 1.0f);
                    showToast(getString(R.string.save_video_path) + dahuaFileType);
                }
            }
            return b;
        }


    }

    @Override
    public void setAudioOn(boolean on) {
        // Starts or stops the audio stream and sets the audio button's loading state.
        if (on) {
            mSbAudio.setLoading(true);
            // Called from setControlsVisible when presenter.audioOn is set, and from
            // onDevPlayStart.
            mMutilViewPlayView.getSingleView().startAudio();

        } else {
            mSbAudio.setLoading(false);
            mMutilViewPlayView.getSingleView().stopAudio();
        }

    }

    @Override
    public void setOnline(boolean online, boolean platOnline) {
        // online false shows the offline banner whatever platOnline is, and online true with
        // platOnline false calls onDeviceNotReady.
        if (online && platOnline) {
            // Stopping first means the restart begins from a stopped player even when video was
            // running.
            mMutilViewPlayView.getSingleView().stopVideo();
            mMutilViewPlayView.getSingleView().startVideo();

            presenter.showDeviceInfo();
        } else if (!online) {
            mRlDevSwitch.setVisibility(View.VISIBLE);
            mTvCameraStatus.setText(R.string.dev_camera_already_offline);
        } else if (!platOnline) {
            onDeviceNotReady();
        }
    }

    @Override
    public void onDevData(String devId, PixelFormat event, byte[] data, String extra) {

    }

    @Override
    public void onDevProgress(String devId, RecEventType event, long current, long total) {

    }

    public void onDeviceNotReady() {
    }

    @Override
    public void showLandscapeLayout() {//横屏
        // The music bar becomes INVISIBLE, keeping its space, when the music button is visible,
        // and GONE otherwise.
        mMutilViewPlayView.setScreenType(10);
        mLlPlayCtrl.setVisibility(View.INVISIBLE);
        mLlRightCtrl.setVisibility(View.INVISIBLE);
        mLlRightMusic.setVisibility(mIvSoothingMusic.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.GONE);
    }

    @Override
    public void setRecording(boolean talking) {//对讲开始/结束
        if (talking) {
            // Orientation stays locked to portrait during a talk; the delayed stop block sets it
            // back to SENSOR.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            soundPool.play(fwSoundId, 1, 1, 0, 0, 1.0f);
            mSbSpeaker.setLoading(true);
            // A countdown starts when startTalking succeeds at once; otherwise a loading indicator
            // shows until onDevResult reports startTalk.
            if (mMutilViewPlayView.getSingleView().startTalking()) {
                mTalkStatusView.startCountdown();
            } else {
                mTalkStatusView.showLoading();
            }
            // When the audio status is anything but 31, live audio is muted for the length of the
            // talk and unmuted when the talk ends.
            if (mMutilViewPlayView.getSingleView().getAudioStatus() != 31) {
                mSbAudio.setLoading(false);
                mMutilViewPlayView.getSingleView().muteAudio();
            }
        } else {
            // Touch stays disabled until the delayed block below re-enables it 500 ms later, and
            // the talk is only stopped inside that block.
            mSbSpeaker.setTouchEnabled(false);
            handler8.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSbSpeaker.setTouchEnabled(true);
                    mSbSpeaker.setLoading(false);
                    mTalkStatusView.hideAll();
                    mMutilViewPlayView.getSingleView().stopTalking();
                    // Audio status 31 leads to setAudioOn(true) here; any other status resumes
                    // the audio that was paused when the talk started.
                    if (mMutilViewPlayView.getSingleView().getAudioStatus() == 31) {
                        presenter.setAudioOn(true);
                    } else {
                        mSbAudio.setLoading(true);
                        mMutilViewPlayView.getSingleView().unmuteAudio();
                    }
                    soundPool.play(gjSoundId, 1, 1, 0, 0, 1.0f);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }, 500);
        }
    }

    @Override
    public void showPortraitLayout() {//竖屏
        // Slides the add-device panel out and sets screen type 11.
        animateAddDevPanel(false);
        mMutilViewPlayView.setScreenType(11);
    }

    @Override
    public void setStreaming(boolean isStreaming) {//设置控制层的布局显示样式
        // true gives the normal layout with toolbar, bottom panel, PTZ panel, width-based player
        // height and zero side margins; false gives full screen with the player filling its parent
        // and those panels gone.
        if (isStreaming) {
            AppUtils.setFullscreen(this, false);
            AppUtils.setImmersiveMode(this, true);
            Point point = AppUtils.getScreenSize(this);
            mRlPlay.getLayoutParams().height = (int) (point.x * aspectRatio);

            mToolBar.setVisibility(View.VISIBLE);
            mFlPlayBottomContent.setVisibility(View.VISIBLE);

            mLlPlayPtz.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlRightMusic.getLayoutParams();
            lp.setMarginEnd(0);
            mLlRightMusic.setLayoutParams(lp);
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mLlRightCtrl.getLayoutParams();
            lp1.setMarginEnd(0);
            mLlRightCtrl.setLayoutParams(lp1);
        } else {
            AppUtils.setFullscreen(this, true);
            AppUtils.setImmersiveMode(this, false);
            mRlPlay.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            mToolBar.setVisibility(View.GONE);
            mFlPlayBottomContent.setVisibility(View.GONE);

            mLlPlayPtz.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlRightMusic.getLayoutParams();
            // In full screen both right-side bars move inward by the navigation bar height, which
            // is 0 when initData found none.
            lp.setMarginEnd(navBarHeight);
            mLlRightMusic.setLayoutParams(lp);
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mLlRightCtrl.getLayoutParams();
            lp1.setMarginEnd(navBarHeight);

            mLlRightCtrl.setLayoutParams(lp1);//虚拟导航栏：右侧功能键
        }
        Logger.log("daohan", "mDhHeight=" + navBarHeight);

    }

    @Override
    public void onBackPressed() {
        // In screen type 10 with a bound device, back asks the presenter to leave landscape
        // instead of closing the activity.
        if (mMutilViewPlayView.getScreenType() == 10 && mMutilViewPlayView.getSingleView().getDevice() != null) {
            presenter.setLandscape(false);
        } else {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.setStreamMode(newConfig.orientation);
    }

    @Override
    protected void onDestroy() {
        // Releases the sound pool and all player views, and drops any pending auto-hide posted
        // with this.
        super.onDestroy();

        if (soundPool != null) {
            soundPool.release();
        }
        if (mMutilViewPlayView != null) {
            mMutilViewPlayView.releaseAllViews();
        }
        if (handler8 != null) {
            handler8.removeCallbacks(this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The views are released and rebuilt only when isDeviceIdChanged() returns false; when it
        // returns true, this method does nothing further.
        if (!presenter.isDeviceIdChanged()) {
            mMutilViewPlayView.releaseAllViews();
            presenter.refreshDeviceView();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Nothing is stopped when no device is bound to the single view.
        if (mMutilViewPlayView != null && presenter != null && mMutilViewPlayView.getSingleView().getDevice() != null) {
            mMutilViewPlayView.getSingleView().stopVideo();
            mMutilViewPlayView.getSingleView().pausePlayback();
            //终止录像
            if (mMutilViewPlayView.getSingleView().getRecordStatus() != 41) {
                presenter.saveSnapshot(true, true);
            }

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resumePlay();
            if (currentDevice != null) {
                // For productType 2, door-calling push is turned off while this screen is in
                // front; onStop turns it back on.
                if (currentDevice.productType == 2) {
                    currentDevice.setPushDoorCallingEnable(false);
                }
            }
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            // Disables every control as the screen leaves view; playback resumes through
            // presenter.resumePlay in onResume.
            presenter.setControlsVisible(false);
        }

        if (currentDevice != null) {
            if (currentDevice.productType == 2) {
                currentDevice.setPushDoorCallingEnable(true);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {//按下开始对讲，抬起结束对讲
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            presenter.setSoundEnabled(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            presenter.setSoundEnabled(false);
        }
        // Returns true for every event, so the button consumes the whole gesture; moves and other
        // actions change nothing.
        return true;
    }

    @Override
    public void onViewReleased() {
        // Runs on each tap released on the video: it hides the add-device panel and toggles the
        // control bars or the system navigation.
        animateAddDevPanel(false);
        // Cancels any pending auto-hide, so each toggle below starts a fresh 3000 ms timer.
        handler8.removeCallbacks(this);
        // The bar state is read before any toggle, and the landscape branches below use this
        // earlier value.
        boolean visible = mLlPlayCtrl.getVisibility() == View.VISIBLE;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            if (11 == mMutilViewPlayView.getScreenType()) {
                AppUtils.setImmersiveMode(this, !visible);

            }
            if (10 == mMutilViewPlayView.getScreenType()) {
                // Example: navigation shown makes b true, so setImmersiveMode(this, false) is
                // called; navigation hidden leads to setImmersiveMode(this, true).
                boolean b = (getWindow().getDecorView().getSystemUiVisibility() &
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;

                boolean visibility = !b;
                AppUtils.setImmersiveMode(this, visibility);
                if (!visible) handler8.postDelayed(this, 3000);

                // In landscape with screen type 10 only the navigation is toggled; the control
                // bars are left as they are.
                return;
            }
        }

        if (mLlPlayCtrl.getVisibility() == View.VISIBLE) {
            mLlPlayCtrl.setVisibility(View.INVISIBLE);
            mLlRightCtrl.setVisibility(View.INVISIBLE);
            if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                // The music bar stays visible while the music button is selected.
                mLlRightMusic.setVisibility(mIvSoothingMusic.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        } else {
            // bringToFront moves each bar to the end of its parent's child list, so it draws above
            // the video.
            mLlPlayCtrl.bringToFront();
            mLlPlayCtrl.setVisibility(View.VISIBLE);
            mLlRightCtrl.bringToFront();
            mLlRightCtrl.setVisibility(View.VISIBLE);

            if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                mLlRightMusic.bringToFront();
                mLlRightMusic.setVisibility(View.VISIBLE);
            }
            handler8.postDelayed(this, 3000);
        }


    }

    @Override
    public void onDevStatus(String devId, int pqVal) {
        // The label follows the quality value that the device reports.
        mTvVideoQuality.setVideoQuality(pqVal);

    }

    @Override
    public void onDevErrorCode(int errorCode) {
        // Error codes 0 to 3 map to ptz values 1, 2, 3 and 6; other codes are ignored.
        switch (errorCode) {
            case 0:
                // Each case uses the device bound to the single view, and 0 is the first ptz
                // argument in every case.
                mMutilViewPlayView.getSingleView().getDevice().getConnection().ptz(0, 1);
                break;
            case 1:
                mMutilViewPlayView.getSingleView().getDevice().getConnection().ptz(0, 2);
                break;
            case 2:
                mMutilViewPlayView.getSingleView().getDevice().getConnection().ptz(0, 3);
                break;
            case 3:
                mMutilViewPlayView.getSingleView().getDevice().getConnection().ptz(0, 6);
                break;
            default:
                break;
        }

    }

    @OnClick({R.id.back_img, R.id.iv_soothingMusic, R.id.right_img, R.id.ibtn_play_record, R.id.sb_audio,
            R.id.iv_change_screen, R.id.tv_video_quality,
            R.id.sb_capture, R.id.ibtn_play_back_file, R.id.ibtn_play_ptz})
    public void onClick(View v) {
        // The speaker button is not in this list; its touches go through onTouch.
        switch (v.getId()) {
            case R.id.iv_soothingMusic:
                // The music button toggles between the lullaby's stop (959) and start (ring) on channel 0.
                // Turning it off restarts the auto-hide timer so the side bar can hide again.
                if (mIvSoothingMusic.isSelected()) {
                    mMutilViewPlayView.getSingleView().getDevice().getConnection().sendCmd959(0);
                } else {
                    mMutilViewPlayView.getSingleView().getDevice().getConnection().ring(0);
                }
                // The selected state flips after the command is sent, so the next click sends the
                // other command.
                mIvSoothingMusic.setSelected(!mIvSoothingMusic.isSelected());//轻松音乐是否选中
                if (!mIvSoothingMusic.isSelected()) {
                    handler8.removeCallbacks(this);
                    handler8.postDelayed(this, 3000);
                }
                break;
            case R.id.right_img://设置页面
                DevSettingActivity.start(this, presenter.deviceId);//摄像机设置页面
                break;

            case R.id.iv_change_screen:
                // Audio is switched off before going to landscape; onDevPlayStart turns it back on
                // when it fires in screen type 10.
                presenter.setAudioOn(false);
                presenter.setLandscape(true);

                break;

            case R.id.sb_capture://拍照截屏
                presenter.captureCoverImage();
                break;
            case R.id.sb_audio:
                int audioStatus = mMutilViewPlayView.getSingleView().getAudioStatus();
                // Status 31 passes true to the presenter, and any other status passes false.
                boolean audioOn = audioStatus == 31;
                presenter.setAudioOn(audioOn);
                break;

            case R.id.ibtn_play_ptz:
                // The PTZ area and the talk area share one slot, and each click leaves exactly one
                // of them visible.
                if (mLlPtzRooter.getVisibility() == View.VISIBLE) {//如果云台区域显示
                    mLlPtzRooter.setVisibility(View.GONE);//设置云台不可见
                    mLlPlaySpeakContent.setVisibility(View.VISIBLE);//设置语音可见
                } else {
                    mLlPlaySpeakContent.setVisibility(View.GONE);//设置语音不可见
                    mLlPtzRooter.setVisibility(View.VISIBLE);//设置云台可见
                }

                break;
            case R.id.ibtn_play_back_file:
                BackPlayDatesActivity.start(this, presenter.deviceId);
                break;
            case R.id.ibtn_play_record://录像
                int recordStatus = mMutilViewPlayView.getSingleView().getRecordStatus();
                // Record status 40 passes true to captureImage, and any other status passes false.
                presenter.captureImage(recordStatus == 40);//录像

                break;
            case R.id.tv_video_quality://视频质量选择
                int videoQuality = mTvVideoQuality.getVideoQuality();
                // Quality toggles between 0 and 1, with the label and the stream changed together;
                // any other value leaves both unchanged.
                if (videoQuality == 0) {
                    mTvVideoQuality.setVideoQuality(1);
                    mMutilViewPlayView.getSingleView().setStreamQuality(1);
                } else if (1 == videoQuality) {
                    mTvVideoQuality.setVideoQuality(0);
                    mMutilViewPlayView.getSingleView().setStreamQuality(0);
                }

                break;
            case R.id.back_img://返回
                finish();
                break;
        }
    }

    @Override
    public void onDevPlayState(boolean state) {
        presenter.setControlsVisible(state);
    }

    @Override
    public void onDevCap(String devId, DevCap devCap) {
        Logger.log("Cap", "devCap:" + devCap);
        // The devCap argument is only logged; capabilities are read from the single view, and
        // nothing changes while that field is null.
        DevCap devCap1 = mMutilViewPlayView.getSingleView().devCap;

        if (devCap1 != null) {

            mIbtnPlayPtz.setEnabled(devCap1.hasPtz);
            if (!devCap1.hasPtz) mLlPlayPtz.lockHidden();

            // setControlsVisible enables the quality label only with play true, so buttons are
            // enabled from capabilities only during playback.
            if (mTvVideoQuality.isEnabled()) {//当前播放才起作用
                mSbSpeaker.setEnabled(devCap1.hasSpeaker);
                mSbAudio.setEnabled(devCap1.hasMic);
                mIvSoothingMusic.setEnabled(devCap1.isSupportLullaby);
            }


            int visibility = mLlPlayCtrl.getVisibility();
            // The music bar is only shown or removed while the control bars are visible, so hidden
            // bars are not brought back here.
            if (visibility == View.VISIBLE) {//判断布局是否可见
                mLlRightMusic.setVisibility(devCap1.isSupportLullaby ? View.VISIBLE : View.GONE);//全屏的轻松音乐可见性（判断布局是否整体可见）
            }
            if (getResources().getBoolean(R.bool.is_voxx)) {
                mIvSoothingMusic.setVisibility(View.GONE);
            } else {
                mIvSoothingMusic.setVisibility(devCap1.isSupportLullaby ? View.VISIBLE : View.INVISIBLE);//全屏的轻松音乐可见性
            }

        }

    }

    @Override
    public void onDevResult(DevResult devResult) {
        DevResult.DevCmd devcmd = devResult.getDevCmd();//获取消息来源
        int errorCode = devResult.getResponseCode();//获取错误码

        if (devcmd == DevResult.DevCmd.sendSpeakFile) {
            // A zero response on the talk file means success, and no message is shown.
            if (errorCode == 0) return;
            showToast(getString(R.string.send_talk_file_failed));
        } else if (devcmd == DevResult.DevCmd.startVideo) {//开始视频错误码-1029
            if (errorCode == -1029) {
                if (errorDialog == null) {
                    // The dialog's onPswSaved callback closes it and asks the presenter to resume
                    // playback.
                    errorDialog = new ConfirmDialog(this, presenter.deviceId) {
                        @Override
                        public void onPswSaved() {
                            errorDialog.dismiss();
                            presenter.resumePlay();
                        }
                    };
                }
                errorDialog.show();
            }
        } else if (devcmd == DevResult.DevCmd.startTalk) {

            // Talk status 53 suppresses both the countdown and the failure toast.
            if (mMutilViewPlayView.getSingleView().getTalkStatus() != 53) {
                if (errorCode == 0) {
                    mTalkStatusView.startCountdown();
                } else {
                    showToast(getString(R.string.talk_open_falied));
                }
            }

        }

    }

    @Override
    public void onDevPlayStart(String uid) {

        // Acts only in screen type 10: it returns to the portrait layout, reloads the device with
        // a flag that is true when the video status is 22, frees the orientation to SENSOR and
        // turns audio on in both the presenter and the view.
        if (mMutilViewPlayView.getScreenType() == 10) {
            showPortraitLayout();
            int videoStatus = mMutilViewPlayView.getSingleView().getVideoStatus();
            presenter.loadDevice(uid, videoStatus == 22);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            presenter.setAudioOn(true);
            setAudioOn(true);
        }

    }

    @Override
    public void run() {//延时隐藏控制栏并切换导航栏
        // The screen type is read once and used in both checks below.
        int screenType = mMutilViewPlayView.getScreenType();
        if (mMutilViewPlayView != null && 11 == screenType) {
            mLlPlayCtrl.setVisibility(View.INVISIBLE);
            mLlRightCtrl.setVisibility(View.INVISIBLE);
            if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                // As in onViewReleased, the music bar stays visible only while the music button is
                // selected.
                mLlRightMusic.setVisibility(mIvSoothingMusic.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        }
        boolean navigationVisible = (getWindow().getDecorView().getSystemUiVisibility() &
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        // Type 10 with navigation shown calls setImmersiveMode(this, false), and type 11 with
        // navigation hidden calls setImmersiveMode(this, true); other combinations are left
        // unchanged.
        if (10 == screenType && navigationVisible) {
            AppUtils.setImmersiveMode(this, false);
        } else if (11 == screenType && !navigationVisible) {
            AppUtils.setImmersiveMode(this, true);
        }
    }

    /**
     * Animates translationX over 200 ms to the panel's measured width when show is true and to
     * minus that width otherwise, so a width of 300 gives 300 or -300. It does nothing while
     * devAdapter is null.
     */
    public void animateAddDevPanel(boolean show) {
        if (devAdapter != null) {
            devAdapter.notifyDataSetChanged();
            int startX = mLlAddDevContent.getMeasuredWidth();
            if (!show) startX = -startX;
            ObjectAnimator animator = ObjectAnimator.ofFloat(mLlAddDevContent, "translationX", startX);
            animator.setDuration(200);
            animator.start();
        }
    }

}
