/*
 * Live-view screen for one device. start() puts the device id in the intent and handleIntent reads
 * it. initData then sizes the player, sets up the buttons and sound effects, and starts the
 * presenter. From there the presenter drives the screen through view callbacks such as showDevice,
 * setPlaying, setOnline and onDevResult. Clicks and the speaker's touch either go to the presenter
 * or act directly on the player's single view and its device connection. mainHandler hides the
 * control strip three seconds after it is shown, using this class as the Runnable. The codec is
 * set up in initData and released in onDestroy, together with the sound pool and the player views.
 */
package com.zaldefen.ulifeplus.ui.play;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import support.core.player.types.PixelFormat;
import support.core.player.types.RecEventType;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetLightStateResult;
import com.zaldefen.media.player.MultiVideoPlayView;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.backplay.date.BackPlayDatesActivity;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.views.StateButton;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;
import com.zaldefen.ulifeplus.views.VideoQualityView;

import app.device.session.log.Logger;

import java.util.List;

/**
 * 播放Activity
 *
 */

public class PlayActivityCM extends BaseActivity<PlayPresenter> implements PlayView, View.OnTouchListener, MultiVideoPlayView.PlayListener, Runnable {

    /**
     * 标题栏
     */
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.right_img)
    ImageView mRightImg;

    /**
     * 视频播放
     *
     */
    @BindView(R.id.multiViewplayView)
    MultiVideoPlayView mMutilViewPlayView;

    @BindView(R.id.rl_dev_switch)
    RelativeLayout mRlDevSwitch;

    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;

    /**
     * 声音、截图、回放
     */
    @BindView(R.id.ibtn_play_audio)
    ImageButton mIbtnPlayAudio;

    @BindView(R.id.ibtn_play_capture)
    ImageButton mIbtnPlayCapture;

    @BindView(R.id.ibtn_play_back_file)
    ImageButton mIbtnPlayBackFile;

    @BindView(R.id.ll_play_ctrl)
    LinearLayout mLlPlayCtrl;

    /**
     * 控制区
     */
    @BindView(R.id.ll_play_speak_content)
    LinearLayout mLlPlaySpeakContent;

    @BindView(R.id.tv_camera_status)
    TextView mTvCameraStatus;

    @BindView(R.id.tv_video_quality)
    VideoQualityView mTvVideoQuality;

    @BindView(R.id.fl_play_bottom_content)
    FrameLayout mFlPlayBottomContent;

    @BindView(R.id.sb_ring)
    StateButton mSbRing;

    @BindView(R.id.sb_speaker)
    StateButton mSbSpeaker;

    @BindView(R.id.sb_light)
    StateButton mSbLight;

    @BindView(R.id.view_talk_status)
    TalkSendStatusView mTalkStatusView;


    /**
     * Last light state reported by a getLightState result: 0 selects the switch-off icon and any
     * other value selects the on icon. The light button sends the opposite value, so 0 sends 1 and
     * any nonzero value sends 0.
     */
    private int lightState = 0;
    /**
     * 音效
     */
    private SoundPool soundPool;
    /**
     * Ids returned by soundPool.load. They are played on capture (shot), on talk start (speak) and
     * on talk end (gj).
     */
    private int shotSoundId;
    private int speakSoundId;
    private int gjSoundId;

    /**
     * 设备ID
     */
    private String deviceId;


    /**
     * Player height as a fraction of screen width in the normal layout. 0.5625 is 9/16, so a 1080
     * px wide screen gives (int)(1080 * 0.5625) = 607 px.
     */
    float aspectRatio = 0.5625f;
    /**
     * Main-thread handler created in initData. It runs the delayed control-strip hide and the
     * delayed talk stop, so setPlaying, onViewReleased and setPtzVisible(false) need initData to
     * have run first.
     */
    private Handler mainHandler;


    /**
     * Launches this screen for the given device. The id travels as EXTRA_DEVICE_ID and is read
     * back in handleIntent.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, PlayActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    public void onViewSelected() {

    }
    @Override
    protected void handleIntent(Intent intent) {
        // Null if the extra is absent. Only the settings button uses this field; the playback
        // button uses presenter.deviceId instead.
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mainHandler = new Handler(Looper.getMainLooper());
        // Paired with AvPlayerCodec.unInit in onDestroy.
        AvPlayerCodec.init();
        mRightImg.setVisibility(View.VISIBLE);
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setImageResource(R.drawable.slt_tool_bar_setting_bg);
        Point size = AppUtils.getScreenSize(this);
        // Sets the player height from the current screen width, using the aspectRatio numbers
        // above.
        mRlPlay.getLayoutParams().height = (int) (size.x * aspectRatio);
        mRlDevSwitch.setVisibility(View.INVISIBLE);
        // The speaker works as press-and-hold, handled in onTouch rather than onClick.
        mSbSpeaker.setOnTouchListener(this);

        // Allows up to 10 sounds to play at once on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        shotSoundId = soundPool.load(this, R.raw.cam_shot, 1);
        soundPool.load(this, R.raw.record, 1);
        speakSoundId = soundPool.load(this, R.raw.fw, 1);
        gjSoundId = soundPool.load(this, R.raw.gj, 1);
        // Both bitmaps are decoded only to read their heights for sizing the state buttons. They
        // are recycled once the sizes are set.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_play_audio_off_nor);
        Bitmap bitmap1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_play_speak_nor);


        mSbRing.setIconResources(R.drawable.slt_play_anke_light_ring, R.drawable.slt_play_anke_light_ring);
        mSbRing.updateSize(bitmap.getHeight(), 6, -2);
        mSbRing.setText(R.string.ring_call);
        mSbRing.setNeedLoading(false);

        // Starts with the off icon; onDevResult swaps it when the device reports its light state.
        mSbLight.setIconResources(R.drawable.slt_play_anke_light_switch_off, R.drawable.slt_play_anke_light_switch_off);
        mSbLight.updateSize(bitmap.getHeight(), 6, -2);
        mSbLight.setText(R.string.light);
        mSbLight.setNeedLoading(false);

        mSbSpeaker.setIconResources(R.drawable.slt_play_speaker, R.drawable.slt_play_speaker);
        mSbSpeaker.updateSize(bitmap1.getHeight(), 6, -2);
        mSbSpeaker.setText(R.string.dui_jiang);

        bitmap.recycle();
        bitmap1.recycle();

        mMutilViewPlayView.setOnAddDevPlayListener(this);

        // The presenter starts in the not-playing state and receives the current orientation, the
        // same call that onConfigurationChanged makes after a rotation.
        presenter.setPlayingState(false);
        presenter.loadOtherDevices();
        presenter.applyStreamState(getResources().getConfiguration().orientation);
    }

    /**
     * Handles three command results and ignores all others. For startTalk nothing happens while
     * the talk status is 53; otherwise code 0 starts the talk countdown and any other code shows a
     * failure toast. sendSpeakFile shows a success toast for code 0 and a failure toast otherwise.
     * For getLightState the result must be a GetLightStateResult, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onDevResult(DevResult m) {
        Logger.debug("PlayCM", "onSingleDevResult:" + m);
        String msg = "";
        DevResult.DevCmd type = m.getDevCmd();
        int code = m.getResponseCode();

        if (DevResult.DevCmd.startTalk == type) {

            if (mMutilViewPlayView.getSingleView().getTalkStatus() == 53) {

            } else {
                if (code == 0) {
                    mTalkStatusView.startCountdown();
                } else {
                    msg = this.getString(R.string.talk_open_falied);
                    showToast(msg);
                }
            }

        } else if (DevResult.DevCmd.sendSpeakFile == type) {
            if (code == 0) {
                msg = this.getString(R.string.send_talk_file_success);
            } else {
                msg = this.getString(R.string.send_talk_file_failed);
            }
            showToast(msg);
        } else if (DevResult.DevCmd.getLightState == type) {
            GetLightStateResult getLightStateResult = (GetLightStateResult) m;
            lightState = getLightStateResult.getLightState();

            int res = lightState == 0 ? R.drawable.slt_play_anke_light_switch_off : R.drawable.slt_play_anke_light_switch_on;
            mSbLight.setIconResources(res, res);

        }


    }

    @Override
    public void showDeviceList(List<Device> tConnections) {

    }

    @Override
    public void showDevCap(final DevCap caps) {

    }

    @Override
    public void showDeviceInfo(Device t) {
        mTextTitle.setText(t.deviceName);

    }

    @Override
    public void showDevice(Device t) {
        // Screen type and play mode 11 are set on the container and on its single view before
        // video starts. Video starts here only when isPlatDevOnline is true; setOnline also
        // restarts it when both of its online flags are true.
        mMutilViewPlayView.setScreenType(11);
        mMutilViewPlayView.getSingleView().setDevice(t, 0);
        mMutilViewPlayView.getSingleView().setScreenType(11);
        // The talk player, which the player also reads the stream's audio format into.
        mMutilViewPlayView.getSingleView().setPlayMode(11);
        if (t.isPlatDevOnline()) mMutilViewPlayView.getSingleView().startVideo();
    }

    @Override
    public void updateDevice(Device t) {
    }

    @Override
    public void showSnapshot(String path) {
        // The shutter sound plays before the frame is captured to path. The toast shows that same
        // path after the save-path label.
        soundPool.play(shotSoundId, 1, 1, 0, 0, 1F);
        mMutilViewPlayView.getSingleView().capture(path);
        showToast(getString(R.string.save_pic_path) + path);
    }

    @Override
    public boolean setRecording(boolean b, String s, boolean dexternal) {
        return false;
    }

    @Override
    public void onDevCap(String devId, DevCap caps) {
        Logger.debug("PlayCM", "onDevCap:" + devId + "::" + caps);
    }

    @Override
    public void onDevStatus(String devId, int value) {
        Logger.debug("PlayCM", "onVideoQualityChanged:" + devId + "::" + value);
        // The status value is passed unchanged to the quality indicator.
        mTvVideoQuality.setVideoQuality(value);
    }

    @Override
    public void onDevErrorCode(int errorCode) {
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        // The icon and the player audio are switched together, so the button matches the audio
        // state after each call.
        if (enabled) {
            mIbtnPlayAudio.setImageResource(R.drawable.slt_play_anke_light_audio_on_bg);
            mMutilViewPlayView.getSingleView().startAudio();

        } else {
            mIbtnPlayAudio.setImageResource(R.drawable.slt_play_anke_light_audio_off_bg);
            mMutilViewPlayView.getSingleView().stopAudio();
        }
    }

    //切换普通布局与全屏布局
    @Override
    public void setSpeakerOn(boolean on) {
        // true restores the normal layout: the window leaves fullscreen, the player height is
        // recomputed from the screen width at that moment, and the toolbar and bottom panel come
        // back. false makes the player fill its parent and hides both.
        if (on) {
            AppUtils.setFullscreen(this, false);
            Point size = AppUtils.getScreenSize(this);
            mRlPlay.getLayoutParams().height = (int) (size.x * aspectRatio);
            mToolBar.setVisibility(View.VISIBLE);
            mFlPlayBottomContent.setVisibility(View.VISIBLE);
        } else {
            AppUtils.setFullscreen(this, true);
            mRlPlay.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            mToolBar.setVisibility(View.GONE);
            mFlPlayBottomContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLandscapeLayout() {

    }

    @Override
    public void showTimeoutTip() {
    }

    @Override
    public void hideControls() {

    }


    /**
     * Starts or stops talking according to the flag. Starting begins talking, plays the talk sound
     * and puts the speaker button into loading. It shows the countdown if the talk status is
     * already 52, or a loading indicator otherwise. It then mutes live audio unless the audio
     * status is 31. Stopping is deferred by 500 ms.
     */
    @Override
    public void setPtzVisible(boolean talking) {
        if (talking) {
            mMutilViewPlayView.getSingleView().startTalking();
            soundPool.play(speakSoundId, 1, 1, 0, 0, 1F);
            mSbSpeaker.setLoading(true);
            if (mMutilViewPlayView.getSingleView().getTalkStatus() == 52) {
                //已经连通成功
                mTalkStatusView.startCountdown();
            } else {
                //正在连接中
                mTalkStatusView.showLoading();
            }

            //停止播放声音
            if (mMutilViewPlayView.getSingleView().getAudioStatus() != 31) {
                mIbtnPlayAudio.setImageResource(R.drawable.slt_play_anke_light_audio_off_bg);
                mMutilViewPlayView.getSingleView().muteAudio();
            }
        } else {
            // Speaker touch stays off until the delayed stop runs. This way a new press within
            // those 500 ms cannot start a talk that the pending runnable would then stop.
            mSbSpeaker.setTouchEnabled(false);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSbSpeaker.setTouchEnabled(true);
                    soundPool.play(gjSoundId, 1, 1, 0, 0, 1F);
                    mSbSpeaker.setLoading(false);
                    mTalkStatusView.hideAll();
                    mMutilViewPlayView.getSingleView().stopTalking();
                    // Mirrors the mute in the start branch: live audio is unmuted again unless the
                    // audio status is 31.
                    if (mMutilViewPlayView.getSingleView().getAudioStatus() != 31) {
                        mIbtnPlayAudio.setImageResource(R.drawable.slt_play_anke_light_audio_on_bg);
                        mMutilViewPlayView.getSingleView().unmuteAudio();
                    }
                }
            }, 500);

        }
    }

    public void showCameraClosed() {
        // The player's own switch panel says the camera is off (with its switch), so the status
        // panel here, kept for offline, stays hidden rather than say it a second time.
        mRlDevSwitch.setVisibility(View.INVISIBLE);
    }

    /**
     * true enables every playback control, hides the offline panel, shows the control strip and
     * schedules run() to hide it after 3000 ms. It then turns audio on if presenter.isTalkEnabled.
     * false only disables the controls and leaves the strip and panel visibility as they are.
     */
    @Override
    public void setPlaying(boolean playing) {
        if (playing) {
            mIbtnPlayAudio.setEnabled(true);
            mIbtnPlayCapture.setEnabled(true);

            mSbSpeaker.setEnabled(true);
            mSbRing.setEnabled(true);
            mSbLight.setEnabled(true);
            mTvVideoQuality.setEnabled(true);

            mRlDevSwitch.setVisibility(View.INVISIBLE);
            mLlPlayCtrl.setVisibility(View.VISIBLE);
            mainHandler.postDelayed(this, 3000);
            if (presenter.isTalkEnabled) setAudioEnabled(true);
        } else {
            mIbtnPlayAudio.setEnabled(false);
            mIbtnPlayCapture.setEnabled(false);

            mSbSpeaker.setEnabled(false);
            mSbRing.setEnabled(false);
            mSbLight.setEnabled(false);
            mTvVideoQuality.setEnabled(false);
        }
    }

    @Override
    public void onViewReleased() {
        Logger.debug("PlayCM", "onSingleTap");
        // Any pending hide is removed first, so a strip shown by this tap is not hidden early by a
        // hide queued from an earlier show.
        mainHandler.removeCallbacks(this);
        if (mLlPlayCtrl.getVisibility() == View.VISIBLE) {
            mLlPlayCtrl.setVisibility(View.INVISIBLE);
        } else {
            // bringToFront puts the strip above the player when it is shown again, and a fresh
            // 3000 ms hide is scheduled.
            mLlPlayCtrl.bringToFront();
            mLlPlayCtrl.setVisibility(View.VISIBLE);
            mainHandler.postDelayed(this, 3000);
        }
    }

    @Override
    protected int getLayoutId() {
        // Side effect: the window keeps the screen on while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return R.layout.activity_anke_light_play;
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivityCM and finishes this screen instead of the default back
        // behaviour; the toolbar back image does the same.
        navigateAndFinish(MainActivityCM.class); //返回到主界面

    }

    @OnClick({R.id.back_img, R.id.right_img, R.id.ibtn_play_audio, R.id.ibtn_play_capture,
            R.id.sb_ring, R.id.sb_speaker, R.id.sb_light, R.id.tv_video_quality, R.id.ibtn_play_back_file})
    public void onClick(View view) {
        // sb_speaker has no case here: its touch listener consumes its touches, so presses go to
        // onTouch instead.
        switch (view.getId()) {
            case R.id.back_img:  //返回按钮
                navigateAndFinish(MainActivityCM.class);
                break;
            case R.id.right_img: //进入设置设备
                DevSettingActivity.start(this, deviceId);
                break;
            case R.id.ibtn_play_capture: //截图
                // The capture button calls the presenter's loadSnapshot, and onResume calls
                // refreshDeviceStatus.
                presenter.loadSnapshot();
                break;
            case R.id.ibtn_play_audio: //声音

                // The presenter receives whether the current audio status equals 31, not a new on
                // or off value.
                int audioStatus = mMutilViewPlayView.getSingleView().getAudioStatus();
                presenter.setTalkEnabled(audioStatus == 31);

                break;
            case R.id.ibtn_play_back_file: //回放录像
                BackPlayDatesActivity.start(this, presenter.deviceId);
                break;
            case R.id.sb_light: //灯光
                // lightState 0 sends 1 and any other value sends 0. The icon changes only when a
                // later getLightState result arrives in onDevResult.
                mMutilViewPlayView.getSingleView().getDevice().getConnection().setLightState(0, lightState == 0 ? 1 : 0);
                break;
            case R.id.sb_ring:
                mMutilViewPlayView.getSingleView().getDevice().getConnection().ring(0);
                break;

            case R.id.tv_video_quality:

                // Toggles between quality 0 and 1 on both the indicator and the stream. Any other
                // value leaves both unchanged.
                int quality = mTvVideoQuality.getVideoQuality();
                if (quality == 0) {
                    mTvVideoQuality.setVideoQuality(1);
                    mMutilViewPlayView.getSingleView().setStreamQuality(1);
                } else if (1 == quality) {
                    mTvVideoQuality.setVideoQuality(0);
                    mMutilViewPlayView.getSingleView().setStreamQuality(0);
                }
                break;
        }

    }

    /**
     * 屏幕旋转触发
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Same call as in initData, using the orientation after the rotation.
        presenter.applyStreamState(newConfig.orientation);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes initData in turn: the sound pool first, then the player views, then the codec set
        // up there.
        soundPool.release();
        mMutilViewPlayView.releaseAllViews();
        AvPlayerCodec.unInit();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The device list is reloaded only when checkIntentDevice returns false.
        if (!presenter.checkIntentDevice())
            presenter.loadOtherDevices();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null checks let this run even if the views or the presenter were never set up.
        if (mMutilViewPlayView != null && presenter != null) {
            // Ends a press-to-talk that is still held when the screen pauses.
            if (presenter.isPtzEnabled) presenter.setPtzEnabled(false);
            mMutilViewPlayView.getSingleView().pausePlayback();
            mMutilViewPlayView.getSingleView().stopVideo();
            if (mMutilViewPlayView.getSingleView().getRecordStatus() != 41) {
                //发送停止录像，恢复状态
                presenter.handleRecording(true, true);
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refreshDeviceStatus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mIbtnPlayAudio != null && presenter != null) {
            // Resets the audio icon to off and the presenter to not playing, the same starting
            // state that initData sets.
            mIbtnPlayAudio.setImageResource(R.drawable.slt_play_anke_light_audio_off_bg);
            presenter.setPlayingState(false);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Press-and-hold on the speaker: DOWN enables, UP or CANCEL disables, and MOVE does
        // nothing. Returning true consumes each event, so touches never reach the button's own
        // click handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                presenter.setPtzEnabled(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                presenter.setPtzEnabled(false);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return true;
    }

    @Override
    public void onDevData(String devId, PixelFormat type, byte[] data, String messageStr) {

    }

    @Override
    public void onDevProgress(String devId, RecEventType eventType, long timeStamp, long eventCount) {

    }

    @Override
    public void onDevPlayState(boolean isPlay) {
        Logger.debug("PlayCM", "onDevPlay:" + isPlay);
        // The player's play state is forwarded unchanged to the presenter.
        presenter.setPlayingState(isPlay);
    }

    @Override
    public void onDevPlayStart(String devId) {

    }


    @Override
    public void setOnline(final boolean isThirdPlatOnline, boolean isPlayerStreamOnline) {
        // Three cases are tested in order. If both are online, video restarts with a stop then a
        // start and the device view is refreshed. If the platform is offline, whatever the stream
        // flag, the panel appears with the offline text. If the platform is online but the stream
        // is offline, showCameraClosed hides the panel.
        if (isThirdPlatOnline && isPlayerStreamOnline) {

            mMutilViewPlayView.getSingleView().stopVideo();
            mMutilViewPlayView.getSingleView().startVideo();
            presenter.refreshDeviceView();
        } else if (!isThirdPlatOnline) {
            mRlDevSwitch.setVisibility(View.VISIBLE);
            mTvCameraStatus.setText(R.string.dev_camera_already_offline);
        } else if (!isPlayerStreamOnline) {
            showCameraClosed();
        }
    }

    @Override
    public void onNotWifiDismissed() {

    }

    @Override
    public void run() {
        // Posted through mainHandler by setPlaying and onViewReleased; hides the control strip.
        mLlPlayCtrl.setVisibility(View.INVISIBLE);
    }


}
