/*
 * Shows one channel of an NVR device, with buttons to record video, save a snapshot and open the
 * device's gallery. The intent supplies uid, device name and channel. initData then looks the
 * device up, starts playback in the play view's single view and loads the snapshot and record
 * sounds. Recording state lives in isRecording and videoPath. toggleRecord flips them, and onPause
 * calls it too, so leaving the screen stops a running recording. Portrait shows the toolbar and
 * control bar, while landscape hides them and goes full screen, both at start and on each
 * configuration change.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.media.player.nvr.FourNvrPlayView;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.setting.gallery.GalleryActivity;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.WindowUtils;

public class NvrSinglePlayActivity extends BaseActivity<NvrFourPresenter> {
    private Device device;
    private SoundPool soundPool;
    private int camShotSoundId;
    private int recordSoundId;
    /**
     * Path of the current recording, set when recording starts and read on stop to scan and report
     * the file.
     */
    private String videoPath;
    /**
     * True between a start and a stop of recording; toggleRecord flips it after each action.
     */
    private boolean isRecording = false;

    private String uid;
    private String deviceName;
    private int channel;
    @BindView(R.id.nvr_playView)
    FourNvrPlayView mNvrPlayView;
    @BindView(R.id.record_tv)
    TextView mRecordTv;
    @BindView(R.id.speak_tv)
    TextView mSpeakTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.record_tips)
    TextView mRecordTips;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.content_layout)
    RelativeLayout mContentLayout;
    @BindView(R.id.control_layout)
    LinearLayout mControlLayout;

    /**
     * Launches this screen; the extra keys must match those read in handleIntent.
     */
    public static void start(Context context, String uid, String deviceName, int channel) {
        Intent intent = new Intent(context, NvrSinglePlayActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("channel", channel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nvr_single;
    }

    @Override
    protected void handleIntent(Intent intent) {
        uid = intent.getStringExtra("uid");
        deviceName = intent.getStringExtra("deviceName");
        // A missing channel extra falls back to 0.
        channel = intent.getIntExtra("channel", 0);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("NvrSinglePlay", "onConfigurationChanged: \u6253\u8721\u6253\u635e\u5927\u5927\u5927");
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)//如果此时是竖屏
        {
            showControls();
        } else {
            hideControls();
        }
    }

    //************** 声音相关 ****************
    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(deviceName);
        device = DeviceManager.getInstance().findDeviceById(uid);
        mNvrPlayView.getSingleView().play(device, 0);
        // The play view's index is the channel shifted by four, so channel 2 gives 6.
        mNvrPlayView.index = channel + 4;
        mNvrPlayView.setOneScreenType(device);
        // Allows up to 10 simultaneous sounds on the music stream; the last argument is a quality
        // value that has no effect on Android.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        // load is asynchronous, so a play call made before a sample finishes loading plays
        // nothing.
        camShotSoundId = soundPool.load(this, R.raw.cam_shot, 1);
        recordSoundId = soundPool.load(this, R.raw.record, 1);
        soundPool.load(this, R.raw.fw, 1);
        soundPool.load(this, R.raw.gj, 1);
        // Matches the starting orientation, so the controls are right before any rotation happens.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)//如果此时是竖屏
        {
            showControls();
        } else {
            hideControls();
        }
    }

    @OnClick({R.id.record_tv, R.id.speak_tv, R.id.phone_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_tv:
                // Passes the current state: true stops the running recording, false starts a new
                // one.
                toggleRecord(isRecording);
                break;
            case R.id.speak_tv:
                // The snapshot path is built from the signed-in user's name and the device uid.
                String camShotPath = FileUtils.getPicturePath(UlifeplusApp.instance.userInfo.userName, uid);
                soundPool.play(camShotSoundId, 1, 1, 0, 0, 1);
                // The image is captured first, then the media scanner is told of the path so
                // galleries can list it.
                mNvrPlayView.getSingleView().capture(camShotPath);
                FileUtils.scanFile(this, camShotPath);
                showToast(this.getString(R.string.save_pic_path) + camShotPath);
                break;
            case R.id.phone_tv:
                GalleryActivity.start(this, uid);
                break;
        }
    }

    private void showControls() {
        mToolBar.setVisibility(View.VISIBLE);
        mControlLayout.setVisibility(View.VISIBLE);
        WindowUtils.setFullScreen(false, this);
    }

    private void hideControls() {
        WindowUtils.setFullScreen(true, this);
        mToolBar.setVisibility(View.GONE);
        mControlLayout.setVisibility(View.GONE);
    }

    /**
     * 开始或停止录像
     *
     * @param isRecording 是否正在录像，为 true 时停止录像，否则开始录像
     */
    private void toggleRecord(boolean isRecording) {
        // Stop branch: hides the blinking tip, stops the recording, plays the record sound, then
        // scans and reports the videoPath saved at start.
        if (isRecording) {
            mRecordTips.clearAnimation();
            mRecordTips.setVisibility(View.GONE);
            mNvrPlayView.getSingleView().stopRecord();
            soundPool.play(recordSoundId, 1, 1, 0, 0, 1);
            FileUtils.scanFile(NvrSinglePlayActivity.this, videoPath);
            showToast(this.getString(R.string.save_video_path) + videoPath);
            mRecordTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.record_select, 0, 0);
        } else {
            // Start branch: the tip fades between full and 10% opacity over 1.5 s, back and forth,
            // until the stop branch clears it.
            AlphaAnimation animation = new AlphaAnimation(1f, 0.1f);
            animation.setDuration(1500);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            mRecordTips.startAnimation(animation);
            mRecordTips.setVisibility(View.VISIBLE);
            soundPool.play(recordSoundId, 1, 1, 0, 0, 1);
            mRecordTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_record_pressed, 0, 0);
            // A new path is made for each recording before startRecord writes to it.
            videoPath = FileUtils.getVideoPath(UlifeplusApp.instance.userInfo.userName, uid);
            mNvrPlayView.getSingleView().startRecord(videoPath);
        }
        // Flips the field, not the parameter that shadows it; callers pass the field, so the two
        // agree.
        this.isRecording = !this.isRecording;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the stream and the keep-alive that play started.
        mNvrPlayView.getSingleView().stopPlay(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops an active recording when the screen leaves the foreground, which saves and scans
        // the file.
        if (isRecording) {
            toggleRecord(isRecording);
        }
    }

}
