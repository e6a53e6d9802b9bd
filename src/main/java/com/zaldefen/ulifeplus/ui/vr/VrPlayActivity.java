/*
 * Runs a camera playback screen whose presenter delivers raw stream data: showFrame feeds it to
 * the GosMediaPlayer decoder, whose decCallBack either writes audio to AudioPlayer or draws YUV420
 * frames into VrVideoView using the static cruiseMode and cruiseOn values. initData fixes the call
 * order: connect the device, build the decoder, load sounds, inflate the pager pages and popups,
 * pick the initial model from deviceType, and only then attach listeners, because the mode,
 * direction and listener code read views created by the earlier steps. The flags audioStarted,
 * talking and destroyed together decide whether audioPlayer may be played, paused or written.
 * Touch handlers on the popup icons and the cruise button redraw a blank frame with a new
 * cruiseMode on press and reset it to -1 on release.
 */
package com.zaldefen.ulifeplus.ui.vr;

import android.content.Context;
import android.content.Intent;
import android.goscam.weights.CustomPopWindow;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.zaldefen.gl.VrVideoView;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.PagerViewAdapter;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.backplay.date.BackPlayDatesActivity;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivity;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;
import app.player.GosMediaPlayer;
import app.player.audio.AudioPlayer;
import support.core.player.types.CacheType;
import support.core.player.types.PixelFormat;
import support.core.player.types.RecEventType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a VR camera stream: decodes frames with GosMediaPlayer, draws them into VrVideoView, and drives
 * audio, talk, recording, capture and view-mode controls.
 */
public class VrPlayActivity extends BaseActivity<VrPresenter> implements AvPlayerCodec.OnDecCallBack, AvPlayerCodec.OnRecCallBack, VrView, View.OnClickListener, View.OnTouchListener {
    @BindView(R.id.video_view)
    VrVideoView mVideoView;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.cusor_img)
    ImageView mCusorImg;
    @BindView(R.id.record_tv)
    TextView mRecordTv;
    @BindView(R.id.speak_tv)
    TextView mSpeakTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.talk_status_view)
    TalkSendStatusView mTalkStatusView;
    @BindView(R.id.record_tips)
    TextView mRecordTips;

    /**
     * Set only by startRecording and stopRecording; the record button and onPause pass its current
     * value to presenter.toggleRecording.
     */
    private boolean recording;

    private TextView voiceTv;
    private TextView cruiseTv;
    private TextView modeTv;
    private TextView showTv;
    private TextView playbackTv;
    private TextView definitionTv;
    private TextView qualityTv;

    private CustomPopWindow modePopWindow;
    private CustomPopWindow showPopWindow;
    private CustomPopWindow directionPopWindow;

    private ImageView modeOneImg;
    private ImageView modeTwoImg;
    private ImageView modeThreeImg;
    private ImageView modeFourImg;

    private ImageView hoistImg;
    private ImageView sideImg;

    private ImageView showOneImg;
    private ImageView showTwoImg;

    /**
     * Toggles between 0 and 1 on each definition tap; in this class it changes only the quality
     * label text.
     */
    private int definitionIndex = 0;

    /**
     * Starts true; the voice tap acts on the old value and then flips it, so the first tap plays
     * audio, calls setAudioEnabled(true) and shows the sound icon.
     */
    private boolean soundOn = true;

    private List<View> pageViews = new ArrayList<>();
    private PagerViewAdapter pagerAdapter;
    /**
     * Static, so shared by every instance: -1 after every touch release, 0 to 6 while a mode icon
     * is pressed, and passed to each drawFrame call.
     */
    public static int cruiseMode = -1;
    /**
     * Static and assigned only 0 or 1 here; it picks which popup the show button opens and which
     * cruiseMode the show_two icon sets.
     */
    private static int viewMode;
    /**
     * Flipped on each cruise press after the draw, so that draw still sees the previous value.
     */
    public static boolean cruiseOn = true;

    private SoundPool soundPool;
    private int shotSound;
    private int recordSound;
    private int fwSound;
    private int gjSound;

    /**
     * Created in initDecoder; only showFrame checks it for null, every other use assumes initData
     * has already run.
     */
    private GosMediaPlayer decoder;
    private String deviceId;
    private String deviceName;
    private int deviceType;

    /**
     * Created in initData and released in onDestroy; the three flags below decide when it may be
     * touched.
     */
    private AudioPlayer audioPlayer = null;
    /**
     * Set by resetPlayer and cleared by onPlaybackStopped, so play and pause are each issued once
     * per transition.
     */
    private boolean audioStarted = false;
    /**
     * While true, decCallBack drops decoded audio instead of writing it to the player.
     */
    private boolean talking = false;
    /**
     * Set in onDestroy after stopping the player, so later callbacks skip the released
     * AudioPlayer.
     */
    private boolean destroyed = false;

    /**
     * Launches the VrPlayActivityCM subclass, not this class; the extra keys must match those read
     * in handleIntent.
     */
    public static void start(Context c, String deviceId, String name,int type) {
        Intent i = new Intent(c, VrPlayActivityCM.class);
        i.putExtra("EXTRA_DEVICE_ID", deviceId);
        i.putExtra("deviceName", name);
        i.putExtra("type",type);
        c.startActivity(i);
    }


    /**
     * Must run before setViewMode, setDirection and initListeners, which dereference the image
     * views found here. Note the layout pairing: modePopWindow holds the show_pop layout with the
     * four mode icons, showPopWindow holds side_pop with two icons, and directionPopWindow holds
     * mode_pop with the hoist and side icons.
     */
    private void initPopWindows() {
        View showView = getLayoutInflater().inflate(R.layout.show_pop, null);
        modePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setTouchable(true)
                .setView(showView)
                .create();
        modeOneImg = ButterKnife.findById(showView, R.id.mode_one);
        modeTwoImg = ButterKnife.findById(showView, R.id.mode_two);
        modeThreeImg = ButterKnife.findById(showView, R.id.mode_three);
        modeFourImg = ButterKnife.findById(showView, R.id.mode_four);

        View sideView = getLayoutInflater().inflate(R.layout.side_pop, null);
        showPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(sideView)
                .create();
        showOneImg = ButterKnife.findById(sideView, R.id.show_one);
        showTwoImg = ButterKnife.findById(sideView, R.id.show_two);

        View modeView = getLayoutInflater().inflate(R.layout.mode_pop, null);
        directionPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(modeView)
                .create();
        hoistImg = ButterKnife.findById(modeView, R.id.hoist_img);
        sideImg = ButterKnife.findById(modeView, R.id.side_img);
    }

    private void initSounds() {
        // Allows up to 10 simultaneous streams on the music stream; the returned sample ids are
        // kept for the play calls on capture, recording and talk start or end.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        shotSound = soundPool.load(this, R.raw.cam_shot, 1);
        recordSound = soundPool.load(this, R.raw.record, 1);
        fwSound = soundPool.load(this, R.raw.fw, 1);
        gjSound = soundPool.load(this, R.raw.gj, 1);
    }

    /**
     * Builds the two pager pages; only voice, mode, show, playback and definition get click
     * listeners here, while cruiseTv gets a touch listener later and qualityTv only displays text.
     */
    private void initPages() {
        View pageOne = getLayoutInflater().inflate(R.layout.vr_page_one, null);
        View pageTwo = getLayoutInflater().inflate(R.layout.vr_page_two, null);

        pageViews.add(pageOne);
        pageViews.add(pageTwo);

        ButterKnife.bind(pageOne);
        ButterKnife.bind(pageTwo);

        voiceTv = ButterKnife.findById(pageOne, R.id.voice_tv);
        cruiseTv = ButterKnife.findById(pageOne, R.id.cruise_tv);
        modeTv = ButterKnife.findById(pageOne, R.id.mode_tv);
        showTv = ButterKnife.findById(pageOne, R.id.show_tv);

        playbackTv = ButterKnife.findById(pageTwo, R.id.playback_tv);
        definitionTv = ButterKnife.findById(pageTwo, R.id.definition_tv);
        qualityTv = ButterKnife.findById(pageTwo, R.id.quality_tv);

        voiceTv.setOnClickListener(this);
        modeTv.setOnClickListener(this);
        showTv.setOnClickListener(this);
        playbackTv.setOnClickListener(this);
        definitionTv.setOnClickListener(this);

        pagerAdapter = new PagerViewAdapter(pageViews);
        mViewpager.setAdapter(pagerAdapter);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The slider cursor image shows the first page for position 0 and the second for
                // any other position.
                if (position == 0) {
                    mCusorImg.setBackgroundResource(R.drawable.btn_sliding_block_1_normal);
                } else {
                    mCusorImg.setBackgroundResource(R.drawable.btn_sliding_block_2_normal);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Requires initPages (for cruiseTv) and initPopWindows (for the popup icons) to have run,
     * otherwise these fields are null.
     */
    private void initListeners() {
        cruiseTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Allocates a fresh zero-filled YUV420 buffer sized width times height
                        // times 3/2 from the last decoded frame size; for 1280 by 720 that is
                        // 1,382,400 bytes. The final true distinguishes these touch redraws from
                        // decoded frames, which pass false.
                        ByteBuffer yuv = ByteBuffer.allocate(VrVideoView.frameWidth * VrVideoView.frameHeight * 3 / 2);
                        mVideoView.drawFrame(yuv, VrVideoView.frameWidth, VrVideoView.frameHeight, cruiseMode, cruiseOn, true);

                        if (cruiseOn) {
                            cruiseTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_close_the_cruise_normal, 0, 0);
                            cruiseOn = false;
                        } else {
                            cruiseTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_open_the_cruise_normal, 0, 0);
                            cruiseOn = true;
                        }

                    }

                    break;

                    case MotionEvent.ACTION_UP: {
                        // Every release resets cruiseMode to -1 before redrawing, including a mode
                        // that was chosen from a popup.
                        cruiseMode = -1;
                        ByteBuffer yuv = ByteBuffer.allocate(VrVideoView.frameWidth * VrVideoView.frameHeight * 3 / 2);
                        mVideoView.drawFrame(yuv, VrVideoView.frameWidth, VrVideoView.frameHeight, cruiseMode, cruiseOn, true);

                    }
                    break;
                }

                // Returning true consumes the whole gesture, so the view gets no click from it.
                return true;
            }
        });

        mSpeakTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Press-to-talk: pressing begins talking and releasing ends it; only DOWN
                        // and UP are handled.
                        setTalking(true);
                        mSpeakTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_talk_pressed, 0, 0);
                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        mSpeakTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.talk_select, 0, 0);
                        setTalking(false);
                    }
                    break;
                }

                return true;
            }
        });

        modeOneImg.setOnTouchListener(this);
        modeTwoImg.setOnTouchListener(this);
        modeThreeImg.setOnTouchListener(this);
        modeFourImg.setOnTouchListener(this);

        hoistImg.setOnTouchListener(this);
        sideImg.setOnTouchListener(this);

        showOneImg.setOnTouchListener(this);
        showTwoImg.setOnTouchListener(this);
    }

    @Override
    public void onPlaybackStopped() {

        // Ignored when audio was never started or the screen is destroyed; it pauses rather than
        // stops, so resetPlayer can play again.
        if (!audioStarted || destroyed) {
            return;
        }

        audioStarted = false;

        audioPlayer.pause();
    }

    @Override
    public void shareRecord(String path) {
        // Plays the shutter sound, has the decoder write the current frame to path, then scans the
        // file into the media store before telling the user where it was saved.
        soundPool.play(shotSound, 1, 1, 0, 0, 1);
        decoder.capture(path);
        FileUtils.scanFile(this, path);
        showToast(getString(R.string.save_pic_path) + path);
    }

    @Override
    public void showFrame(byte[] frame) {
        // Frames exactly 160 bytes long are skipped, as is anything that arrives before
        // initDecoder has created the decoder.
        if (frame.length != 160 && decoder != null)
            decoder.putFrame(frame, frame.length, 1);
    }

    @Override
    public void resetPlayer() {
        // Plays at most once per stop, and never after onDestroy has marked the screen destroyed.
        if (!audioStarted && !destroyed) {
            audioPlayer.play();
            audioStarted = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vr_play;
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceName = intent.getStringExtra("deviceName");
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        // A missing type extra defaults to 1, the branch that selects model -1 and the hoist
        // direction in initData.
        deviceType = intent.getIntExtra("type", 1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        audioPlayer = new AudioPlayer();

        setTitleText(deviceName);
        mRightImg.setVisibility(View.VISIBLE);

        // The device is connected before the decoder exists; frames handed to showFrame in between
        // are dropped by its null check.
        presenter.connectDevice();
        initDecoder();
        initSounds();
        initPages();
        initPopWindows();

        // Type 1 selects model -1, viewMode 0 and the hoist direction; any other type selects
        // model 5, viewMode 1 and the side direction. setViewMode(0) matches no case, so every
        // mode icon is simply reset to unselected.
        if (deviceType == 1) {
            mVideoView.setInitialModel(-1);
            viewMode = 0;
            setViewMode(0);
            setDirection(0);
        } else {
            mVideoView.setInitialModel(5);
            viewMode = 1;
            setViewMode(0);
            setDirection(1);
        }

        // Runs after initPopWindows and initPages because it attaches listeners to views those
        // methods create.
        initListeners();

        presenter.setPlayMode(11);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_tv: {
                if (soundOn && !destroyed) {
                    audioPlayer.play();
                } else if (!soundOn && !destroyed) {
                    audioPlayer.pause();
                }

                presenter.setAudioEnabled(soundOn);

                soundOn = !soundOn;
                if (soundOn) {
                    presenter.stopPlayback();
                    voiceTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_mute_normal, 0, 0);
                } else {
                    presenter.startPlayback();
                    voiceTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_sound_normal, 0, 0);
                }
            }
            break;
            case R.id.mode_tv:
                // The negative y offset is the anchor height plus the popup height plus 40 pixels,
                // lifting the popup above the button; for a 120-pixel button and 300-pixel popup
                // it is -460.
                directionPopWindow.showAsDropDown(modeTv, 0, -(modeTv.getHeight() + directionPopWindow.getHeight() + 40));
                break;
            case R.id.show_tv:

                // viewMode 0 opens the four-icon popup, any other value the two-icon popup.
                if (viewMode == 0) {
                    modePopWindow.showAsDropDown(showTv, 0, -(showTv.getHeight() + modePopWindow.getHeight() + 40));
                } else {
                    showPopWindow.showAsDropDown(showTv, 0, -(showTv.getHeight() + showPopWindow.getHeight() + 40));
                }

                break;
            case R.id.playback_tv: {
                // Uses the presenter's deviceId field rather than the one read from the intent.
                VrPresenter presenter = this.presenter;
                BackPlayDatesActivity.start(this, presenter.deviceId);
            }
            break;

            case R.id.definition_tv:
                if (definitionIndex == 0) {
                    qualityTv.setText(R.string.string_sd);
                    definitionIndex = 1;
                } else {
                    qualityTv.setText(R.string.string_hd);
                    definitionIndex = 0;
                }

                break;
        }
    }

    /**
     * Shared by all eight popup icons and run for every touch event: the first switch sets the
     * icon highlight and cruiseMode from the touched id, the second redraws a blank frame on press
     * and resets cruiseMode to -1 on release.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.mode_one:
                setViewMode(1);
                cruiseMode = 0;
                break;
            case R.id.mode_two:
                setViewMode(2);
                cruiseMode = 1;
                break;
            case R.id.mode_three:
                setViewMode(3);
                cruiseMode = 3;
                break;
            case R.id.mode_four:
                setViewMode(4);
                cruiseMode = 4;
                break;
            case R.id.show_one:
                setViewMode(1);
                cruiseMode = 5;
                break;
            case R.id.show_two:
                setViewMode(5);
                // The two-icon popup opens only when viewMode is not 0, and viewMode is only ever
                // 0 or 1 here, so this branch normally yields 6.
                if (viewMode == 1) {
                    cruiseMode = 6;
                } else {
                    cruiseMode = 2;
                }

                break;
            // The direction icons change the highlight and viewMode, which decides the next popup
            // shown, but leave cruiseMode as it was, so their press redraw uses the previous
            // value.
            case R.id.hoist_img:
                setDirection(0);
                viewMode = 0;
                break;
            case R.id.side_img:
                setDirection(1);
                viewMode = 1;
                break;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                ByteBuffer yuv = ByteBuffer.allocate(VrVideoView.frameWidth * VrVideoView.frameHeight * 3 / 2);
                mVideoView.drawFrame(yuv, VrVideoView.frameWidth, VrVideoView.frameHeight, cruiseMode, cruiseOn, true);
            }
            break;

            case MotionEvent.ACTION_UP: {
                cruiseMode = -1;
                ByteBuffer yuv = ByteBuffer.allocate(VrVideoView.frameWidth * VrVideoView.frameHeight * 3 / 2);
                mVideoView.drawFrame(yuv, VrVideoView.frameWidth, VrVideoView.frameHeight, cruiseMode, cruiseOn, true);
            }
            break;
        }

        return true;
    }

    /**
     * The parameter shadows the static viewMode field, which this method never changes. All six
     * icons are first reset to unselected; values outside 1 to 5 highlight nothing and leave the
     * show button's icon as it was.
     */
    private void setViewMode(int viewMode) {
        modeOneImg.setImageResource(R.drawable.btn_circular_2_normal);
        modeTwoImg.setImageResource(R.drawable.btn_the_bucket_2_normal);
        modeThreeImg.setImageResource(R.drawable.btn_the_two_pictures_2_normal);
        modeFourImg.setImageResource(R.drawable.btn_four_images_2_normal);

        showOneImg.setImageResource(R.drawable.btn_circular_2_normal);
        showTwoImg.setImageResource(R.drawable.btn_visual_angle_2_normal);

        switch (viewMode) {
            case 1:
                modeOneImg.setImageResource(R.drawable.btn_circular_select);
                showOneImg.setImageResource(R.drawable.btn_circular_select);
                showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_circular_normal, 0, 0);
                break;
            case 2:
                modeTwoImg.setImageResource(R.drawable.btn_the_bucket_select);
                showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_the_bucket_normal, 0, 0);
                break;
            case 3:
                modeThreeImg.setImageResource(R.drawable.btn_the_two_pictures_select);
                showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_the_two_pictures_normal, 0, 0);
                break;
            case 4:
                modeFourImg.setImageResource(R.drawable.btn_four_images_select);
                showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_four_images_normal, 0, 0);
                break;
            case 5:
                showTwoImg.setImageResource(R.drawable.btn_visual_angle_select);
                showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_visual_angle_normal, 0, 0);
                break;
        }
    }

    /**
     * Both icons are reset first; values other than 0 and 1 leave both unselected and the mode
     * button's icon unchanged.
     */
    private void setDirection(int mode) {
        hoistImg.setImageResource(R.drawable.btn_lifting_2_normal);
        sideImg.setImageResource(R.drawable.btn_lateral_loading_2_normal);

        switch (mode) {
            case 0:

                hoistImg.setImageResource(R.drawable.btn_lifting_select);
                modeTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_lifting_select, 0, 0);
                break;
            case 1:
                sideImg.setImageResource(R.drawable.btn_lateral_loading_select);
                modeTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_lateral_loading_select, 0, 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // With no user info the capture path is built from a fixed name instead of the user name.
        UserInfo info = UlifeplusApp.instance.userInfo;
        String phone;

        if (info == null) {
            phone = "zaldefen";
        } else {
            phone = info.userName;
        }

        // The last frame is captured before the decoder is stopped and destroyed, since it reads
        // from the running decoder.
        decoder.capture(FileUtils.getCaptureImgPath(phone, deviceId));
        decoder.stop();
        decoder.destroy();

        // destroyed is set after stop but before release, so audio callbacks arriving afterwards
        // return early instead of using the released player.
        if (null != audioPlayer) {
            audioPlayer.stop();
            destroyed = true;
            audioPlayer.release();
        }

        mVideoView.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While recording, makes the same presenter call as the record button, passing true.
        if (recording) {
            presenter.toggleRecording(recording);
        }

        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();

    }

    /**
     * Wired through the generated binding with debounced clicks. Recording start and stop come
     * back as the startRecording and stopRecording view callbacks, which own the recording flag
     * and icon.
     */
    @OnClick({R.id.record_tv, R.id.phone_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_tv: {
                presenter.toggleRecording(recording);
            }
            break;
            //抓拍
            case R.id.phone_tv: {
                presenter.saveCapture();
            }
            break;
        }
    }

    /**
     * Callbacks are registered before start, so the first decoded frame already reaches
     * decCallBack and recCallBack.
     */
    public void initDecoder() {
        decoder = new GosMediaPlayer();
        decoder.init();
        decoder.setDecodeFormat(PixelFormat.YUV420);
        decoder.openCache(CacheType.StreamCache, 10, 102400);
        decoder.setOnDecCallBack(this);
        decoder.setOnRecCallBack(this);
        decoder.start(100);
    }

    @Override
    public void decCallBack(PixelFormat format, byte[] byteBuffer, int dataSize, int width, int height, int rate, int channels, int bits, int flag, String name) {

        // Audio is written only after resetPlayer has started the player, while not talking and
        // before destruction.
        if (PixelFormat.AUDIO == format) {
            //音频
            if (!audioStarted || talking || destroyed) {
                return;
            }

            audioPlayer.write(byteBuffer, byteBuffer.length);
        } else if (PixelFormat.YUV420 == format) {
            // The static frame size is updated on every video frame; the touch handlers size their
            // blank frames from these values.
            VrVideoView.frameWidth = width;
            VrVideoView.frameHeight = height;
            ByteBuffer yuv = ByteBuffer.wrap(byteBuffer);

            mVideoView.drawFrame(yuv, width, height, cruiseMode, cruiseOn, false);
        }
    }

    /**
     * Stops the decoder recording, plays the sound and resets the icon.
     */
    @Override
    public void stopRecording(String s) {
        // The animation is cleared before hiding the tip so the infinite blink started in
        // startRecording stops; s is the saved path shown in the toast.
        mRecordTips.clearAnimation();
        mRecordTips.setVisibility(View.GONE);
        decoder.stopRecord();
        soundPool.play(recordSound, 1, 1, 0, 0, 1);
        showToast(getString(R.string.save_video_path) + s);
        recording = false;
        mRecordTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_record_normal, 0, 0);
    }

    @Override
    public void startRecording(String videoPath) {
        // Blinks the record tip from full to 10 percent opacity over 1.5 seconds, reversing
        // forever until stopRecording clears it.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.1f);
        animation.setDuration(1500);
        animation.setRepeatCount(AlphaAnimation.INFINITE);
        animation.setRepeatMode(AlphaAnimation.REVERSE);

        mRecordTips.startAnimation(animation);
        mRecordTips.setVisibility(View.VISIBLE);

        soundPool.play(recordSound, 1, 1, 0, 0, 1);


        decoder.startRecord(videoPath, 101);
        recording = true;
        mRecordTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_record_pressed, 0, 0);
    }

    /**
     * Recording events are ignored; the recording state follows startRecording and stopRecording
     * only.
     */
    @Override
    public void recCallBack(RecEventType recEventType, long l, long l2) {

    }

    public void rightClick(View view) {
        // Uses the deviceId read from the intent.
        DevSettingActivity.start(this, deviceId);
    }

    /**
     * On press it plays the start sound, shows a countdown if the presenter begins playback or a
     * loading view if not, then sets talking unless the state code is 31. On release it plays the
     * end sound, hides the status view, ends playback, and either re-enables sound for state 31 or
     * clears talking.
     */
    private void setTalking(boolean talking) {
        if (talking) {
            soundPool.play(fwSound, 1, 1, 0, 0, 1);

            if (presenter.tryBeginPlayback()) {
                mTalkStatusView.startCountdown();
            } else {
                mTalkStatusView.showLoading();
            }

            int stateCode = presenter.getStateCode();
            // A state code of 31 leaves the talking flag unset so decoded audio keeps playing.
            if (stateCode != 31) {
                this.talking = true;
            }
        } else {
            soundPool.play(gjSound, 1, 1, 0, 0, 1);
            mTalkStatusView.hideAll();
            presenter.endPlayback();
            int stateCode = presenter.getStateCode();
            if (stateCode == 31) {
                setSoundEnabled(true);
            } else {
                this.talking = false;
            }
        }
    }

    /**
     * Only called with true in this class, which asks the presenter to start playback.
     */
    private void setSoundEnabled(boolean soundEnabled) {
        if (soundEnabled) {
            presenter.startPlayback();
        } else {
            presenter.stopPlayback();
        }
    }
}
