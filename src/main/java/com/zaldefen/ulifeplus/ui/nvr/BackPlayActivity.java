/*
 * Plays back one recorded file from a device on an OpenGL surface, with play/pause, seek and
 * snapshot controls. start packs the device id, file name, time range and length into the intent,
 * and handleIntent reads them back. initData then builds a StreamDecoder, binds it to the
 * YuvRenderer, registers this activity for connection results and asks the connection to play the
 * file. Decoded frame timestamps move the seek bar and currentSeconds, while a background thread
 * wakes once a second so the handler can print currentSeconds. Pause, resume, seek and stop all go
 * out as setResolution(SET_TIME, sub-command, value), using sub-commands 0, 1, 2 and 3.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.RecStreamCtrlResult;
import com.zaldefen.media.player.nvr.StreamDecoder;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.TimeUtils;
import app.device.session.listen.OnResultListener;
import app.gl.GestureSurfaceView;
import app.gl.YuvRenderer;
import support.core.player.types.RecEventType;

import java.util.TimeZone;

public class BackPlayActivity extends BaseActivity implements OnResultListener {

    /**
     * First argument of every setResolution call and of subscribeEvents; for setResolution the
     * second argument selects 0 on pause, 1 on resume, 2 to seek and 3 on destroy.
     */
    private static final int SET_TIME = 8;

    private GestureSurfaceView surfaceView;

    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.play_img)
    ImageView mPlayImg;
    @BindView(R.id.photo_img)
    ImageView mPhotoImg;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.play_time)
    TextView mPlayTime;
    /**
     * Toggled by the play button; a type-6 stream-control result also clears it.
     */
    private boolean isPaused;
    private SoundPool soundPool;
    /**
     * Id returned by soundPool.load, used each time a snapshot is taken.
     */
    private int shutterSoundId;

    /**
     * 当前播放时间
     */
    private int currentSeconds;
    /**
     * Runs progressRunnable; onDestroy interrupts it to cut its current one-second sleep short.
     */
    private Thread progressThread;

    /**
     * Loop flag for progressRunnable; it starts true and is cleared only in onDestroy, after which
     * the thread exits at its next check.
     */
    private boolean progressRunning = true;
    /**
     * Set by onPause and by the pause button; onResume sends the resume command only when it is
     * set.
     */
    private boolean pausedInBackground = false;
    private StreamDecoder player;
    private String deviceId;
    private String fileName;
    private String startTime;
    private String endTime;
    private Device device;
    /**
     * Treated as milliseconds: it is divided by 1000 for the seek bar, and seeks scale back up to
     * it.
     */
    private int length;

    private YuvRenderer renderer;

    /**
     * Launches the CM subclass rather than this class; the five extra keys must match those read
     * in handleIntent.
     */
    public static void start(Context context, String deviceId, String fileName, String startTime, String endTime, int length) {
        Intent intent = new Intent(context, BackPlayActivityCM.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("fileName", fileName);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("length", length);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_play;
    }

    /**
     * Creates the surface and renderer once, and later calls do nothing, so renderer stays the
     * instance the player is bound to.
     */
    public void setupPlayerView(Context context) {
        if (surfaceView == null) {
            // 缩放的基础视图
            surfaceView = new GestureSurfaceView(context);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            surfaceView.setLayoutParams(params);

            // 框架内的内容设置
            mRootView.addView(surfaceView, 0);

            // GLSurfaceView requires the client version to be set before setRenderer.
            surfaceView.setEGLContextClientVersion(2);
            renderer = new YuvRenderer(surfaceView);
            surfaceView.setRenderer(renderer);
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        fileName = intent.getStringExtra("fileName");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        // A missing length reads as 0, which makes the seek bar maximum 0.
        length = intent.getIntExtra("length", 0);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleRes(R.string.string_playback);
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        shutterSoundId = soundPool.load(this, R.raw.cam_shot, 1);

        mTimeTv.setText(startTime + "-" + endTime);
        // The seek bar counts whole seconds: a length of 90500 gives a maximum of 90.
        mSeekBar.setMax(length / 1000);
        device = DeviceManager.getInstance().findDeviceById(deviceId);
        // Registered before requestRecPlay so the startRecPlay result reaches onResult.
        device.getConnection().addOnResultListener(this);
        // The ticker starts before the player exists; it only reads currentSeconds, which stays 0
        // until frames arrive.
        progressThread = new Thread(progressRunnable);
        progressThread.start();
        player = new StreamDecoder() {

            @Override
            public void onFirstFrame() {

            }

            @Override
            public void onScreenTypeChanged(int screenType) {

            }

            @Override
            public void onRecEvent(RecEventType recEventType, long filetime, long playctime) {

            }

            @Override
            public void onFrameTimestamp(int timestamp) {
                // Negative timestamps are skipped, leaving the bar and counter where they were.
                if (timestamp < 0) {
                    return;
                }
                // Milliseconds to whole seconds, truncating: 12345 becomes 12, matching the seek
                // bar's scale.
                int seconds = timestamp / 1000;
                mSeekBar.setProgress(seconds);
                currentSeconds = seconds;
            }
        };

        // Must run before bindRenderer, because renderer is created only inside setupPlayerView.
        setupPlayerView(this);
        player.bindRenderer(renderer, 8);
        player.resetFirstFrame();
        player.startPlayer();
        // The decoder is passed as the stream listener, which onDestroy removes again.
        device.getConnection().requestRecPlay(fileName, player);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the chosen second back to the length's scale, with a long product so it
                // cannot overflow int. A length of 90500, max 90 and progress 45 gives 90500*45/90
                // = 45250.
                int time = (int) ((long) length * seekBar.getProgress() / seekBar.getMax());
                device.getConnection().setResolution(SET_TIME, 2, time);
            }
        });
    }


    @Override
    public void onResult(String key, DevResult result) {
        DevResult.DevCmd devCmd = result.getDevCmd();
        // Once playback has started, subscribes with the current Unix time in seconds and a
        // timezone value.
        if (devCmd == DevResult.DevCmd.startRecPlay) {

            int stime = (int) (System.currentTimeMillis() / 1000);
            // Whole hours of the raw offset plus 24, so the value is positive and ignores daylight
            // saving: UTC+8 gives 32, UTC-5 gives 19 and UTC+5:30 truncates to 29.
            int timezone = TimeZone.getDefault().getRawOffset()/3600000+24;
            device.getConnection().subscribeEvents(SET_TIME, stime, timezone, player);

        } else if (devCmd == DevResult.DevCmd.recStreamCtrl) {
            RecStreamCtrlResult result1 = (RecStreamCtrlResult) result;
            int resultCode = result1.getResultCode();
            int recCtrType = result1.getRecCtrType();
            // Control type 7 with result 0 is taken as the end of the file, so the flag is set and
            // the bar filled.
            if (recCtrType == 7 && resultCode == 0) {
                playbackFinished = true;
                mSeekBar.setProgress(mSeekBar.getMax());
            }
            // Control type 6 with result 0 clears both pause flags and shows the pause icon.
            if (recCtrType == 6 && resultCode == 0) {
                pausedInBackground = false;
                isPaused = false;
                mPlayImg.setBackgroundResource(R.drawable.pause_select);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listeners are removed before the stop command (sub-command 3) is sent and the player
        // is released.
        device.getConnection().removeOnResultListener(this);
        device.getConnection().removeStreamListener(player);
        device.getConnection().setResolution(SET_TIME, 3, 0);
        player.release();
        // Clearing the flag and interrupting wakes the ticker from its sleep; the
        // InterruptedException is caught, and the loop then ends on the cleared flag.
        progressRunning = false;
        progressThread.interrupt();
        player.stopPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayImg.setBackgroundResource(R.drawable.play_select);
        // Sub-command 0 is sent when the activity leaves the foreground; the flag lets onResume
        // send 1 again.
        device.getConnection().setResolution(SET_TIME, 0, 0);
        pausedInBackground = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pause button also sets this flag, so returning to the foreground resumes in that
        // case too.
        if (pausedInBackground) {
            pausedInBackground = false;
            mPlayImg.setBackgroundResource(R.drawable.pause_select);
            device.getConnection().setResolution(SET_TIME, 1, 0);
        }
    }

    private boolean playbackFinished;
    /**
     * Created on the thread that builds the activity, so ticks from progressRunnable are handled
     * there and may update views.
     */
    private Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (playbackFinished) {
            }

            // currentSeconds is written by onFrameTimestamp and only read here.
            mPlayTime.setText(TimeUtils.formatDuration(currentSeconds));
        }
    };

    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends one tick per second; the message carries nothing beyond what = 1.
            while (progressRunning) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    progressHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @OnClick({R.id.play_img, R.id.photo_img})
    public void onViewClicked(View view) {
        String imagePath;
        switch (view.getId()) {
            case R.id.play_img:
                // isPaused flips after the command is sent, so a press while playing sends 0 and
                // the next press sends 1.
                if (isPaused) {
                    pausedInBackground = false;
                    mPlayImg.setBackgroundResource(R.drawable.pause_select);
                    device.getConnection().setResolution(SET_TIME, 1, 0);
                } else {
                    pausedInBackground = true;
                    mPlayImg.setBackgroundResource(R.drawable.play_select);
                    device.getConnection().setResolution(SET_TIME, 0, 0);
                }
                isPaused = !isPaused;
                break;
            case R.id.photo_img:
                // Builds the path from the signed-in user name and the device id, plays the
                // shutter sound, captures the frame to that path, passes it to scanFile and shows
                // the path in a toast.
                imagePath = FileUtils.getPicturePath(UlifeplusApp.instance.userInfo.userName, deviceId);
                soundPool.play(shutterSoundId, 1, 1, 0, 0, 1);
                player.capture(imagePath);
                FileUtils.scanFile(this, imagePath);
                showToast(getString(R.string.save_pic_path) + imagePath);
                break;
        }
    }
}
