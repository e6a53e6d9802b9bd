/*
 * Demo screen that plays a sample 360 or 180 degree VR stream into a VrVideoView; the presenter
 * downloads the stream and GosMediaPlayer decodes it. Each decoded YUV420 frame is drawn with the
 * current static viewMode and cruiseEnabled values, which the touch handlers change. A touch also
 * redraws at once with a blank buffer the size of the last frame. The controls sit on two
 * ViewPager pages and in two popup windows, and updateViewMode and updateOrientation keep their
 * icons in step with the chosen mode. initData must create the pages and popups before anything
 * touches their views, and setSource enables the show and cruise buttons only once a source is
 * open.
 */
package com.zaldefen.ulifeplus.ui.vr;

import android.content.Context;
import android.content.Intent;
import android.goscam.weights.CustomPopWindow;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annke.annkelight1.R;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.zaldefen.gl.VrVideoView;
import com.zaldefen.ulifeplus.adapter.PagerViewAdapter;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.PermissionUtils;

import app.player.GosMediaPlayer;
import support.core.player.types.PixelFormat;
import support.core.player.types.RecEventType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class VrDemoActivity extends BaseActivity<VrDemoPresenter> implements AvPlayerCodec.OnDecCallBack, AvPlayerCodec.OnRecCallBack, VrStreamControl, View.OnClickListener, View.OnTouchListener {

    /**
     * Static, so the cruise state carries into the next instance of this screen in the same
     * process. The cruise button flips it, and it is passed to every drawFrame call.
     */
    public static boolean cruiseEnabled = true;
    //播放器
    private GosMediaPlayer player;
    /**
     * Passed to drawFrame for every frame. The touch handlers set it on press and put it back to
     * -1 on release.
     */
    public static int viewMode = -1; //显示模式
    /** Where the demo files are downloaded from (a setting: runs and tests point it at a local server). */
    public static String demoServer = "http://203.0.113.10:5302";

    /**
     * A value of 1 picks the 360 demo and any other value picks the 180 demo. It defaults to 1
     * when the extra is missing.
     */
    private int viewType;//180   360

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
    @BindView(R.id.video_layout)
    FrameLayout mVideoLayout;

    private List<View> pageViews = new ArrayList<>();

    private PagerViewAdapter pageAdapter;

    private TextView voiceTv, cruiseTv, modeTv, showTv;
    private ImageView modeOneImg, modeTwoImg, modeThreeImg, modeFourImg;

    private ImageView showOneImg, showTwoImg;

    private ImageView hoistImg, sideImg;

    private TextView playbackTv, definitionTv, qualityTv;

    private CustomPopWindow modePopWindow, sidePopWindow;

    /**
     * Decides which popup the show button opens, and whether the second show icon maps to viewMode
     * 6 or 2.
     */
    private static int orientation;//0 吊顶, 1,侧装

    //增加音效
    private SoundPool soundPool;

    /**
     * Starts the empty VrDemoActivityCM subclass. handleIntent reads the type extra back.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, VrDemoActivityCM.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        viewType = intent.getIntExtra("type", 1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        PermissionUtils.requestStoragePermission(this);
        //初始化播放器
        initPlayer();
        //加载音效资源
        loadSounds();
        //初始化
        initPages();
        // Pages and popups must both exist before the branches below, because updateViewMode and
        // updateOrientation change views in both.
        initPopWindows();

        // The 360 demo starts with ceiling mounting (orientation 0) and initial model -1. The 180
        // demo starts with side mounting (orientation 1) and initial model 5. Both start with the
        // first display icon selected.
        if (viewType == 1) {
            mVideoView.setInitialModel(-1);
            orientation = 0;
            setTitleText("VR-360");
            presenter.downloadFile(demoServer + "/H264/kk_stream_chn0_5.h264", "360.h264");
            updateViewMode(1);
            updateOrientation(0);
        } else {
            mVideoView.setInitialModel(5);
            orientation = 1;
            setTitleText("VR-180");
            presenter.downloadFile(demoServer + "/H264/stream_chn0_1.h264", "180.h264");
            updateViewMode(1);
            updateOrientation(1);
        }

        // Runs last because it attaches listeners to icons on both the pages and the popups.
        initTouchListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vr_demo;
    }

    @Override
    public void setSource(String url) {
        // Opens and plays the given file, then enables the cruise and show buttons that initPages
        // disabled, so they can only be used once playback has begun.
        player.openFile(url, true, 110);
        player.start(110);
        cruiseTv.setEnabled(true);
        showTv.setEnabled(true);
        mVideoView.setVisibility(View.VISIBLE);
    }

    public void initPlayer() {
        player = new GosMediaPlayer();
        player.init();
        // Decoded frames come back to this activity through decCallBack.
        player.setOnDecCallBack(this);
        //设置解码器类型
        player.setDecodeMode(false, 0);
    }

    @Override
    public void decCallBack(PixelFormat fmt, byte[] data, int len, int width,
                            int height, int stamp, int offset, int data_size, int msec, String key) {
        if (data == null) {
            Log.e("vrplayer", "decCallBack: 这里解码完成了");
        }
        // Only YUV420 frames are drawn. Their size goes into VrVideoView's static fields, which
        // the touch handlers use to size their blank buffers.
        if (PixelFormat.YUV420 == fmt) {
            VrVideoView.frameWidth = width;
            VrVideoView.frameHeight = height;
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // The last argument is false here and true in the touch redraws.
            mVideoView.drawFrame(buffer, width, height, viewMode, cruiseEnabled, false);

        }
    }

    @Override
    public void recCallBack(RecEventType evt, long len, long curSec) {

    }

    @Override
    public void release() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_tv:
                // Ceiling mounting (0) opens the mode popup; any other value opens the side popup.
                // The negative y offset lifts the popup above the button by the button height plus
                // the popup height plus 40 px. For example, a 100 px button and a 300 px popup
                // give -440.
                if (orientation == 0) {
                    modePopWindow.showAsDropDown(showTv, 0, -(showTv.getHeight() + modePopWindow.getHeight() + 40));
                } else {
                    sidePopWindow.showAsDropDown(showTv, 0, -(showTv.getHeight() + sidePopWindow.getHeight() + 40));
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and closes playback, removes this activity as the decode callback and destroys the
        // player, then releases the video view.
        player.stop();
        player.close();
        player.setOnDecCallBack(null);
        player.destroy();
        mVideoView.release();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video view follows the activity lifecycle: it is paused here and resumed in
        // onResume.
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    private void initPopWindows() {
        CustomPopWindow.PopupWindowBuilder popupWindowBuilder;
        // Mode popup: four touchable display mode icons.
        View modePopView = getLayoutInflater().inflate(R.layout.show_pop, null);
        popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(this)
                .setTouchable(true)
                .setView(modePopView);
        modePopWindow = popupWindowBuilder.create();

        modeOneImg = ButterKnife.findById(modePopView, R.id.mode_one);
        modeTwoImg = ButterKnife.findById(modePopView, R.id.mode_two);
        modeThreeImg = ButterKnife.findById(modePopView, R.id.mode_three);
        modeFourImg = ButterKnife.findById(modePopView, R.id.mode_four);

        // Side popup: two display icons.
        View sidePopView = getLayoutInflater().inflate(R.layout.side_pop, null);
        popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(sidePopView);
        sidePopWindow = popupWindowBuilder.create();
        showOneImg = ButterKnife.findById(sidePopView, R.id.show_one);
        showTwoImg = ButterKnife.findById(sidePopView, R.id.show_two);

        // This layout supplies the hoist and side mounting icons.
        View popView = getLayoutInflater().inflate(R.layout.mode_pop, null);
        popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(this).setView(popView);
        popupWindowBuilder.create();

        hoistImg = ButterKnife.findById(popView, R.id.hoist_img);
        sideImg = ButterKnife.findById(popView, R.id.side_img);
    }

    private void initTouchListeners() {
        cruiseTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On DOWN, redraws a blank frame with the current cruise value, then flips that
                // value and swaps the icon to match. On UP, resets viewMode to -1 and redraws.
                // Returning true consumes every event.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The zeroed buffer is sized for YUV420 at width × height × 3 / 2 bytes;
                        // for example, 1920 × 1080 gives 3,110,400.
                        ByteBuffer buffer = ByteBuffer.allocate(VrVideoView.frameWidth * VrVideoView.frameHeight * 3 / 2);
                        mVideoView.drawFrame(buffer, VrVideoView.frameWidth, VrVideoView.frameHeight, viewMode, cruiseEnabled, true);
                        if (cruiseEnabled) {
                            cruiseTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_close_the_cruise_normal, 0, 0);
                            cruiseEnabled = false;
                        } else {
                            cruiseTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_open_the_cruise_normal, 0, 0);
                            cruiseEnabled = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        viewMode = -1;
                        ByteBuffer buffer2 = ByteBuffer.allocate(VrVideoView.frameWidth * VrVideoView.frameHeight * 3 / 2);
                        mVideoView.drawFrame(buffer2, VrVideoView.frameWidth, VrVideoView.frameHeight, viewMode, cruiseEnabled, true);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // Every popup icon uses the shared onTouch below.
        modeOneImg.setOnTouchListener(this);
        modeTwoImg.setOnTouchListener(this);
        modeThreeImg.setOnTouchListener(this);
        modeFourImg.setOnTouchListener(this);

        hoistImg.setOnTouchListener(this);
        sideImg.setOnTouchListener(this);

        showOneImg.setOnTouchListener(this);
        showTwoImg.setOnTouchListener(this);
    }

    private void loadSounds() {
        // Allows up to 10 streams on the music stream; four raw clips are loaded at priority 1.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        soundPool.load(this, R.raw.cam_shot, 1);
        soundPool.load(this, R.raw.record, 1);
        soundPool.load(this,R.raw.fw,1);
        soundPool.load(this,R.raw.gj,1);
    }

    private void initPages() {
        View viewOne = getLayoutInflater().inflate(R.layout.vr_page_one, null);
        View viewTwo = getLayoutInflater().inflate(R.layout.vr_page_two, null);
        pageViews.add(viewOne);
        pageViews.add(viewTwo);

        ButterKnife.bind(viewOne);
        ButterKnife.bind(viewTwo);
        // Looked up on the inflated pages because these controls are not in the activity layout
        // that VrDemoActivity_ViewBinding binds.
        voiceTv = ButterKnife.findById(viewOne, R.id.voice_tv);
        cruiseTv = ButterKnife.findById(viewOne, R.id.cruise_tv);
        modeTv = ButterKnife.findById(viewOne, R.id.mode_tv);
        showTv = ButterKnife.findById(viewOne, R.id.show_tv);

        playbackTv = ButterKnife.findById(viewTwo, R.id.playback_tv);
        definitionTv = ButterKnife.findById(viewTwo, R.id.definition_tv);
        qualityTv = ButterKnife.findById(viewTwo, R.id.quality_tv);

        voiceTv.setOnClickListener(this);
        modeTv.setOnClickListener(this);
        showTv.setOnClickListener(this);
        playbackTv.setOnClickListener(this);
        definitionTv.setOnClickListener(this);


        //设置viewpager
        pageAdapter = new PagerViewAdapter(pageViews);
        mViewpager.setAdapter(pageAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swaps the slider graphic to match the first or second page.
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

        // Disabled until setSource opens a stream.
        cruiseTv.setEnabled(false);
        showTv.setEnabled(false);

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // The highlight index and the viewMode often differ. mode_one highlights 1 but sets 0, and
        // show_one highlights 1 but sets 5. show_two sets 6 when side mounted and 2 when ceiling
        // mounted.
        switch (view.getId()) {
            case R.id.mode_one:
                updateViewMode(1);
                viewMode = 0;
                break;
            case R.id.mode_two:
                updateViewMode(2);
                viewMode = 1;
                break;
            case R.id.mode_three:
                updateViewMode(3);
                viewMode = 3;
                break;
            case R.id.mode_four:
                updateViewMode(4);
                viewMode = 4;
                break;
            case R.id.hoist_img:
                updateOrientation(0);
                orientation = 0;//吊顶
                break;
            case R.id.side_img:
                updateOrientation(1);
                orientation = 1;//侧装
                break;
            case R.id.show_one:
                updateViewMode(1);
                viewMode = 5;
                break;
            case R.id.show_two:
                updateViewMode(5);
                viewMode = orientation == 1 ? 6 : 2;
                break;
        }
        // viewMode is set above on every event. A tap therefore draws the chosen mode on DOWN,
        // then on UP sets it again and overwrites it with -1 before drawing. Other actions, such
        // as MOVE, return without drawing. Example: tapping mode_three draws with 3, then with -1.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                viewMode = -1;
                break;
            default:
                return true;
        }
        // Same blank YUV420-sized buffer as the cruise handler, built from the last decoded frame
        // size.
        ByteBuffer buffer2 = ByteBuffer.allocate(VrVideoView.frameWidth * VrVideoView.frameHeight * 3 / 2);
        mVideoView.drawFrame(buffer2, VrVideoView.frameWidth, VrVideoView.frameHeight, viewMode, cruiseEnabled, true);

        return true;
    }

    private void updateOrientation(int orientationType) {
        // Both icons are reset first, so only the chosen one shows as selected. Values other than
        // 0 and 1 leave both unselected and the mode button's icon unchanged.
        hoistImg.setImageResource(R.drawable.btn_lifting_2_normal);
        sideImg.setImageResource(R.drawable.btn_lateral_loading_2_normal);
        switch (orientationType) {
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

    private void updateViewMode(int mode) {
        // All six icons are reset first. Mode 1 then highlights the first icon in both popups,
        // modes 2 to 4 each highlight one mode popup icon, and mode 5 highlights the second side
        // popup icon, with the show button taking the matching icon. Other values leave every icon
        // unselected.
        modeOneImg.setImageResource(R.drawable.btn_circular_2_normal);
        modeTwoImg.setImageResource(R.drawable.btn_the_bucket_2_normal);
        modeThreeImg.setImageResource(R.drawable.btn_the_two_pictures_2_normal);
        modeFourImg.setImageResource(R.drawable.btn_four_images_2_normal);

        showOneImg.setImageResource(R.drawable.btn_circular_2_normal);
        showTwoImg.setImageResource(R.drawable.btn_visual_angle_2_normal);
        switch (mode) {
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
}
