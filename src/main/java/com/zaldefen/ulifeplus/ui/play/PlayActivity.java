/*
 * Runs the live-view screen for one camera. initData binds the widgets, loads the button sounds,
 * sizes the video area from the screen width, and asks the presenter to load other devices and
 * apply the current orientation. The presenter then drives the screen through the view methods
 * (showDevice, setPlaying, setSpeakerOn, setPtzVisible, setRecording, setOnline), and the
 * multi-view player reports taps, selection and play start through its listener callbacks. Control
 * panels are hidden on a timer: the activity posts itself as a Runnable on a main-thread handler
 * with a 3000 ms delay, and run hides the panels and matches the system bars to the screen type.
 * Device capability reports decide which buttons are enabled, and the lifecycle methods stop video
 * and release sounds, views and pending callbacks.
 */
package com.zaldefen.ulifeplus.ui.play;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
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
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.media.player.MultiVideoPlayView;
import com.zaldefen.ulifeplus.adapter.recycler.BaseRecyclerAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.DeviceListAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.WindowUtils;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.ui.backplay.date.BackPlayDatesActivity;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivity;
import com.zaldefen.ulifeplus.views.EnableLinearLayout;
import com.zaldefen.ulifeplus.views.PtzWheelView;
import com.zaldefen.ulifeplus.views.StateButton;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;
import com.zaldefen.ulifeplus.views.VideoQualityView;
import com.zaldefen.ulifeplus.views.ConfirmDialog;

import app.device.session.base.BaseConnection;
import app.device.session.log.Logger;

import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

public class PlayActivity extends BaseActivity<PlayPresenter> implements
        PlayView, MultiVideoPlayView.PlayListener, PtzWheelView.OnPtzEventListener,
        View.OnTouchListener, Runnable {

    @BindView(R.id.sb_capture)
    StateButton mSbCapture;
    @BindView(R.id.sb_audio)
    StateButton mSbAudio;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.tv_video_quality)
    VideoQualityView mTvVideoQuality;
    @BindView(R.id.ll_video_quality)
    EnableLinearLayout mLlVideoQuality;
    @BindView(R.id.ll_play_callback)
    EnableLinearLayout mLlPlayCallback;

    @BindView(R.id.tv_cameraStatus)
    TextView mTvCameraStatus;
    @BindView(R.id.rl_dev_switch)
    RelativeLayout mRlDevSwitch;
    @BindView(R.id.ll_add_dev_content)
    LinearLayout mLlAddDevContent;
    @BindView(R.id.iv_soothingMusic)
    ImageView mIvSoothingMusic;
    @BindView(R.id.mutilview_play_view)
    MultiVideoPlayView mMutilViewPlayView;
    @BindView(R.id.iv_change_screen)
    ImageView mIvChangeScreen;
    @BindView(R.id.fl_play_bottomContent)
    FrameLayout mFlPlayBottomContent;
    @BindView(R.id.ibtn_play_record)
    ImageButton mIbtnPlayRecord;
    @BindView(R.id.ibtn_play_ptz)
    ImageButton mIbtnPlayPtz;
    @BindView(R.id.ibtn_play_back_file)
    ImageButton mIbtnPlayBackFile;
    @BindView(R.id.ll_play_speak_content)
    LinearLayout mLlPlaySpeakContent;
    @BindView(R.id.rl_playPtzContent)
    PtzWheelView mRlPlayPtzContent;
    @BindView(R.id.ll_ptzRooter)
    LinearLayout mLlPtzRooter;
    @BindView(R.id.ll_play_ptz)
    EnableLinearLayout mLlPlayPtz;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.ll_play_ctrl)
    LinearLayout mLlPlayCtrl;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.rv_add_dev)
    RecyclerView mRvAddDev;
    @BindView(R.id.ll_right_music)
    LinearLayout mLlRightMusic;
    @BindView(R.id.ll_right_ctrl)
    LinearLayout mLlRightCtrl;
    @BindView(R.id.sb_speaker)
    StateButton mSbSpeaker;
    @BindView(R.id.talk_status_view)
    TalkSendStatusView mTalkStatusView;

	/**
	 * Built in showDeviceList. setAddDevPanelVisible calls notifyDataSetChanged on it, so the
	 * device list must be shown before that panel is toggled.
	 */
	private BaseRecyclerAdapter<Device> adapter;
    /**
     * Sound ids returned by SoundPool.load in initData. They are played for snapshot, recording,
     * and the start and end of talking.
     */
    private int shotSoundId;
    private int recordSoundId;
    private int fwSoundId;
    private int gjSoundId;
    /**
     * Stays 0 unless initData finds on-screen navigation. setSpeakerOn(false) uses it as the end
     * margin of the right-side panels.
     */
    private int navBarHeight;//虚拟按键高度
    private ConfirmDialog confirmDialog;
    /**
     * Created in initData and released in onDestroy. Every play call in this class goes through
     * it.
     */
    private SoundPool soundPool;
    /**
     * Bound to the main looper so delayed hide runs touch views on the UI thread. It must exist
     * before setPlaying or onViewReleased post to it.
     */
    private Handler handler;
    /**
     * Portrait video height is screen width times this ratio, so a 1080 px wide screen gives
     * (int)(1080*0.6666667) = 720 px.
     */
    float aspectRatio = 0.6666667F;

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        // Applied while the layout id is returned, so the screen stays on for as long as this
        // activity is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_play;
    }

    @Override
	protected void initData(Bundle savedInstanceState) {
		// Created first in initData because later callbacks post the hide timer through it.
		handler = new Handler(Looper.getMainLooper());
		mRightImg.setVisibility(View.VISIBLE);
		mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
		mRightImg.setImageResource(R.drawable.slt_tool_bar_setting_bg);

		// A device with productType 2 loses the settings icon, the PTZ and quality rows, and the
		// change-screen icon. The rows are locked hidden rather than only set invisible.
		Device findDeviceById = DeviceManager.getInstance().findDeviceById(presenter.deviceId);
		if (findDeviceById != null) {
			if (findDeviceById.productType == 2) {
				mRightImg.setVisibility(View.INVISIBLE);
				mLlPlayPtz.lockHidden();
				mLlVideoQuality.lockHidden();
				mIvChangeScreen.setVisibility(View.INVISIBLE);
			}
		}
		// These two checks read the same build flag resource: one hides the change-screen icon,
		// the other hides the settings icon and the play-callback row.
		if (getResources().getBoolean(R.bool.is_emerson)) {
			mIvChangeScreen.setVisibility(View.INVISIBLE);
		}
		if (getResources().getBoolean(R.bool.is_emerson)) {
			mRightImg.setVisibility(View.GONE);
			Logger.error("lm", "here1");
			mLlPlayCallback.setVisibility(View.GONE);
		}

		// The navigation bar height is measured only when on-screen navigation exists; otherwise
		// navBarHeight keeps its default of 0.
		boolean status = WindowUtils.hasOnScreenNavigation(this);
		Logger.debug("playactivity status","status="+status);
		if (status){
			navBarHeight = WindowUtils.getNavigationBarHeight(this);
			Logger.debug("status","mDhHeight="+navBarHeight);
		}

		Point sPoint = AppUtils.getScreenSize(PlayActivity.this);

		// Fixes the video container to the aspect-ratio height for the initial layout.
		// setSpeakerOn(true) recomputes it the same way.
		mRlPlay.getLayoutParams().height = (int)(sPoint.x*aspectRatio);
		// Stays disabled until onDevCap finds hasPtz on the single view's capabilities.
		mIbtnPlayPtz.setEnabled(false);

		mRlDevSwitch.setVisibility(View.INVISIBLE);
		mLlPlaySpeakContent.setVisibility(View.VISIBLE);
		mLlPtzRooter.setVisibility(View.INVISIBLE);
		mRlPlayPtzContent.setOnPtzEventListener(this);
		mSbSpeaker.setOnTouchListener(this);

		// Allows up to 10 simultaneous streams on the music stream. SoundPool.load is
		// asynchronous, so a play call made before a sound has loaded may be silent.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
		shotSoundId = soundPool.load(this, R.raw.cam_shot, 1);
		recordSoundId = soundPool.load(this, R.raw.record, 1);
		fwSoundId = soundPool.load(this, R.raw.fw, 1);
		gjSoundId = soundPool.load(this, R.raw.gj, 1);

		// Both bitmaps are decoded only so their heights can size the state buttons, and they are
		// recycled once the sizes are set.
		Bitmap rawBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_play_audio_off_nor);
		Bitmap ptzBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_play_speak_nor);
		mSbAudio.setIconResources(R.drawable.slt_play_audio_off, R.drawable.slt_play_audio_on);
		mSbAudio.updateSize(rawBmp.getHeight(), 6, -2);
		mSbAudio.setText(R.string.sheng_ying);
		mSbAudio.setNeedLoading(false);

		mSbCapture.setIconResources(R.drawable.slt_play_capture, R.drawable.slt_play_capture);
		mSbCapture.updateSize(rawBmp.getHeight(), 6, -2);
		mSbCapture.setText(R.string.pai_zhao);
		mSbCapture.setNeedLoading(false);

		mSbSpeaker.setIconResources(R.drawable.slt_play_speaker , R.drawable.slt_play_speaker);
		mSbSpeaker.updateSize(ptzBmp.getHeight(), 6, -2);
		mSbSpeaker.setText(R.string.dui_jiang);

		rawBmp.recycle();
		ptzBmp.recycle();

		mIvSoothingMusic.setVisibility(View.INVISIBLE);
		mMutilViewPlayView.setOnAddDevPlayListener(this);
		// The screen starts in the not-playing state, so every control begins disabled. The
		// presenter then loads the switchable devices and applies the orientation-dependent stream
		// state.
		presenter.setPlayingState(false);
		presenter.loadOtherDevices();
		presenter.applyStreamState(getResources().getConfiguration().orientation);
	}

    @Override
    public void showDeviceInfo(Device device) {
        mTextTitle.setText(device.deviceName);
    }

    @Override
    public void showDevice(Device device) {
        // The device goes into slot 0 of the single view, and both the container and the view get
        // screen type 11.
        mMutilViewPlayView.getSingleView().setDevice(device, 0);
        mMutilViewPlayView.setScreenType(11);
        mMutilViewPlayView.getSingleView().setScreenType(11);
        // The talk player, which the player also reads the stream's audio format into.
        mMutilViewPlayView.getSingleView().setPlayMode(11);
        // Video starts only for an online device. An offline one shows the offline banner instead.
        if (device.isPlatDevOnline()) {
            mMutilViewPlayView.getSingleView().startVideo();
            mRlDevSwitch.setVisibility(View.INVISIBLE);
        } else {
            mRlDevSwitch.setVisibility(View.VISIBLE);
            mTvCameraStatus.setText(R.string.dev_camera_already_offline);
        }
    }

    @Override
    public void onDevData(String uid, PixelFormat pix, byte[] data, String ext) {
    }

    @Override
    public void onDevStatus(String uid, int status) {
        // The status number is passed straight through as the quality value shown on the quality
        // toggle.
        mTvVideoQuality.setVideoQuality(status);
    }

    @Override
    public void onDevResult(DevResult result) {
		DevResult.DevCmd cmd = result.getDevCmd();
		int resultCode = result.getResponseCode();

		// A startTalk result is ignored while the single view's talk status is 53. Otherwise code
		// 0 starts the talk countdown and any other code shows a toast.
		if (DevResult.DevCmd.startTalk == cmd && mMutilViewPlayView.getSingleView().getTalkStatus() != 53) {
			if (resultCode == 0) {
				mTalkStatusView.startCountdown();
			} else {
				showToast(getString(R.string.talk_open_falied));
			}
		} else if (DevResult.DevCmd.sendSpeakFile == cmd) {
			if (resultCode != 0) {
				showToast(getString(R.string.send_talk_file_failed));
			}
		} else if (DevResult.DevCmd.startVideo == cmd) {
			// Only result code -1029 on startVideo opens the dialog. It is created once and
			// reused, and saving in it dismisses it and asks the presenter to refresh the device
			// status.
			if (resultCode == -1029) {
				if (confirmDialog == null) {
					confirmDialog = new ConfirmDialog(this, presenter.deviceId) {
						@Override
						public void onPswSaved() {
                            confirmDialog.dismiss();
                            presenter.refreshDeviceStatus();
                        }
					};
				}
				confirmDialog.show();
			}
		}
    }

    @Override
    public void onDevProgress(String uid, RecEventType fileEventType, long curTime, long totalTime) {
    }

    @Override
    public void showDeviceList(final List<Device> deviceList) {
        // A new adapter replaces the old one on every call, so items are rebound from the given
        // list.
        adapter = new BaseRecyclerAdapter<Device>(this, R.layout.item_play_add_dev_list, deviceList) {

            @Override
            protected void convert(ViewHolder viewHolder, Device device, int position) {
                // The index is -1 when the device is not on any play view. Both branches bind the
                // name in white, so the index only feeds the log.
                int p = mMutilViewPlayView.getViewIndexByUid(device.deviceUid);
                Logger.debug("convert", "p=" + p + ";" + device.deviceName);
                if (p != -1) {
					viewHolder.setTextAndColor(R.id.tv_device_name, device.deviceName, getResources().getColor(R.color.white));
                } else {
					viewHolder.setTextAndColor(R.id.tv_device_name, device.deviceName, getResources().getColor(R.color.white));
                }
            }
        };
        mRvAddDev.setLayoutManager(new LinearLayoutManager(this));
        mRvAddDev.setAdapter(adapter);
        adapter.setOnItemClickListener(new DeviceListAdapter.ItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // An offline device only shows a toast. A device not yet on screen is loaded into
                // the selected add-device view, started, and the panel slides away. A device
                // already on screen shows a toast instead.
                Device device = adapter.getItems().get(position);
                if (!device.isPlatDevOnline()) {
                    showToast(getString(R.string.dev_off_line));
                    return;
                }
                if (mMutilViewPlayView.getViewIndexByUid(device.deviceUid) == -1) {
                    mMutilViewPlayView.getAddDevSelectedView().setDevice(device, 0);
                    mMutilViewPlayView.getAddDevSelectedView().setScreenType(11);
                    mMutilViewPlayView.getAddDevSelectedView().setPlayMode(11);
                    mMutilViewPlayView.getAddDevSelectedView().startVideo();
                    setAddDevPanelVisible(false);
                } else {
                    showToast(getString(R.string.dev_already_in_screen));
                }
            }

            @Override
            public void onItemChildClick(View view, int i) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guards against callbacks arriving before binding or presenter setup.
        if (mMutilViewPlayView != null && presenter != null) {
            Device device = mMutilViewPlayView.getSingleView().getDevice();
            if (device != null) {
                // PTZ is switched off first, then playback is paused and video stopped.
                if (presenter.isPtzEnabled) {
                    presenter.setPtzEnabled(false);
                }
                mMutilViewPlayView.getSingleView().pausePlayback();
                mMutilViewPlayView.getSingleView().stopVideo();

                // Unless the record status is 41, the presenter is asked to handle recording with
                // both flags true.
                if (mMutilViewPlayView.getSingleView().getRecordStatus() != 41) {
                    presenter.handleRecording(true, true);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // The device status is refreshed on every return to the foreground.
            presenter.refreshDeviceStatus();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            // Marks playback stopped so the presenter does not treat the stream as running while
            // hidden.
            presenter.setPlayingState(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            // The SoundPool and all play views are released here.
            soundPool.release();
        }
        if (mMutilViewPlayView != null) {
            mMutilViewPlayView.releaseAllViews();
        }

		if (handler != null) {
			// Removes a pending hide run so it cannot touch views after destroy. Only this
			// activity's Runnable is removed.
			handler.removeCallbacks(this);
		}
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the presenter reports that the new intent's device does not match, all play views
        // are released and the device list is reloaded.
        if (!presenter.checkIntentDevice()) {
            mMutilViewPlayView.releaseAllViews();
            presenter.loadOtherDevices();
        }
    }

    @Override
    public void onDevPlayState(boolean needRetry) {
        // The player's retry flag becomes the presenter's playing state.
        presenter.setPlayingState(needRetry);
    }

    @Override
    public void onViewReleased() {
        // A tap on the video first slides the add-device panel away and cancels any pending hide,
        // so the 3000 ms timer restarts from this tap.
        setAddDevPanelVisible(false);
        handler.removeCallbacks(this);
		boolean isCtrlVisible = mLlPlayCtrl.getVisibility() == View.VISIBLE;
        int orientation = getResources().getConfiguration().orientation;
		// Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. At screen type 11 the system bars
		// follow the inverse of the controls' visibility.
		if (orientation == 2) {
            if (11 == mMutilViewPlayView.getScreenType()) {
				AppUtils.setImmersiveMode(this, !isCtrlVisible);
            }

            // At screen type 10 only the system bars change: the flag holds true when
            // HIDE_NAVIGATION is clear. A hide run is posted if the controls are hidden, and the
            // panel toggle below is skipped.
            if (10 == mMutilViewPlayView.getScreenType()) {
                int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
                boolean isImmersiveModeEnabled = ((uiOptions & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0);
                AppUtils.setImmersiveMode(this, !isImmersiveModeEnabled);

				if (!isCtrlVisible) {
                    handler.postDelayed(this, 3000);
                }

                return;
            }

        }

		// In the other cases the tap toggles the control panels. Hiding keeps the music panel only
		// while lullaby is selected, and showing brings the panels to the front and schedules a
		// hide.
		if (mLlPlayCtrl.getVisibility() == View.VISIBLE) {
            mLlPlayCtrl.setVisibility(View.INVISIBLE);
            mLlRightCtrl.setVisibility(View.INVISIBLE);
            if (mIvSoothingMusic.getVisibility() == View.VISIBLE)
                mLlRightMusic.setVisibility(mIvSoothingMusic.isSelected() ? View.VISIBLE : View.INVISIBLE);

        } else {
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
    }

    @Override
    public void onViewSelected() {
        setAddDevPanelVisible(true);
    }

    @Override
    public void setLandscapeLayout() {
		// Screen type 10 is set here and onBackPressed leaves it. The controls start hidden, and
		// the music panel is INVISIBLE when the lullaby icon is visible, otherwise GONE.
		mMutilViewPlayView.setScreenType(10);
		mLlPlayCtrl.setVisibility(View.INVISIBLE);
        mLlRightCtrl.setVisibility(View.INVISIBLE);
        mLlRightMusic.setVisibility(mIvSoothingMusic.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.GONE);
    }

	public void setAddDevPanelVisible(boolean isOn) {
		adapter.notifyDataSetChanged();
		// translationX is set to an absolute target: with a measured width of 300 the panel goes
		// to 300 when shown and to -300 when hidden. Before the first measure the width is 0 and
		// the panel does not move.
		int w = mLlAddDevContent.getMeasuredWidth();
		if (!isOn) {
			w = -w;
		}
		// slide the panel horizontally by its own width
		ObjectAnimator propertyAnimator = ObjectAnimator.ofFloat(mLlAddDevContent, "translationX", w);
		propertyAnimator.setDuration(200);
		propertyAnimator.start();
	}

    @Override
    public void showTimeoutTip() {
    }

    public void showNotWifiDialog() {
    }

    @Override
    public void onBackPressed() {
        // At screen type 10 with a device playing, Back asks the presenter to leave landscape and
        // stays here. Otherwise it opens the main screen and finishes.
        if (mMutilViewPlayView.getScreenType() == 10
                && mMutilViewPlayView.getSingleView().getDevice() != null) {
            presenter.setLandscape(false);
            return;
        }
		navigateAndFinish(MainActivityCM.class);
    }

    @Override
    public void hideControls() {
        // Slides the add-device panel away and returns the container to screen type 11.
        setAddDevPanelVisible(false);
        mMutilViewPlayView.setScreenType(11);
    }

    @Override
    public void setSpeakerOn(boolean isOn) {
		RelativeLayout.LayoutParams lp;
		// true restores the windowed layout: video at the aspect-ratio height, toolbar, bottom
		// content and PTZ row shown, and right panels with zero end margin.
		if (isOn) {
			AppUtils.setFullscreen(PlayActivity.this, false);
			AppUtils.setImmersiveMode(PlayActivity.this, true);
			Point sPoint = AppUtils.getScreenSize(PlayActivity.this);
			mRlPlay.getLayoutParams().height = (int)(sPoint.x*aspectRatio);
			mToolBar.setVisibility(View.VISIBLE);
			mFlPlayBottomContent.setVisibility(View.VISIBLE);
			mLlPlayPtz.setVisibility(View.VISIBLE);

			lp = (RelativeLayout.LayoutParams) mLlRightMusic.getLayoutParams();
			lp.setMarginEnd(0);
			mLlRightMusic.setLayoutParams(lp);
			lp = (RelativeLayout.LayoutParams) mLlRightCtrl.getLayoutParams();
			lp.setMarginEnd(0);
		}
		else{
			// false goes fullscreen: video fills the parent, the toolbar and bottom rows are gone,
			// and the right panels get navBarHeight as end margin so they clear the navigation
			// bar.
			AppUtils.setFullscreen(PlayActivity.this, true);
			AppUtils.setImmersiveMode(PlayActivity.this, false);
			mRlPlay.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
			mToolBar.setVisibility(View.GONE);
			mFlPlayBottomContent.setVisibility(View.GONE);
			mLlPlayPtz.setVisibility(View.GONE);

			lp = (RelativeLayout.LayoutParams) mLlRightMusic.getLayoutParams();
			lp.setMarginEnd(navBarHeight);
			mLlRightMusic.setLayoutParams(lp);
			lp = (RelativeLayout.LayoutParams) mLlRightCtrl.getLayoutParams();
			lp.setMarginEnd(navBarHeight);
		}
		// In both branches lp ends up holding mLlRightCtrl's params, so they are applied once
		// after the branch.
		mLlRightCtrl.setLayoutParams(lp);
        Logger.debug("daohan","mDhHeight="+navBarHeight);
    }

	@Override
	public void onDevErrorCode(int error) {
        BaseConnection connection;
		switch (error) {
		// Error codes 0 to 3 map to connection.ptz arguments 1, 2, 3 and 6; any other code is
		// ignored. The device in the single view must not be null here.
		case 0:
			// Each case sends connection.ptz with first argument 0 to the single view's device
			// connection.
			connection = mMutilViewPlayView.getSingleView().getDevice().getConnection();
            connection.ptz(0, 1);
			break;
		case 1:
			connection = mMutilViewPlayView.getSingleView().getDevice().getConnection();
            connection.ptz(0, 2);
			break;
		case 2:
			connection = mMutilViewPlayView.getSingleView().getDevice().getConnection();
            connection.ptz(0, 3);
			break;
		case 3:
			connection = mMutilViewPlayView.getSingleView().getDevice().getConnection();
            connection.ptz(0, 6);
			break;
		}
	}

    @Override
    public void setPlaying(boolean isPlaying) {
        Logger.debug("s_play", "play=" + isPlaying);
		if (isPlaying) {
			// 设备播放成功之后，表示其他功能按钮可用
			Device device = DeviceManager.getInstance().findDeviceById(presenter.deviceId);
			DevCap cap = device == null ? null : device.getDevCap();
			mSbAudio.setEnabled(cap == null ? false : cap.hasMic);
			mSbSpeaker.setEnabled(cap == null ? false : cap.hasSpeaker);
			boolean enable = cap == null ? false : cap.isSupportLullaby;
			mIvSoothingMusic.setEnabled(enable);
			mSbCapture.setEnabled(true);
			mRlPlayPtzContent.setEnabled(true);
			mIbtnPlayRecord.setEnabled(true);
			mTvVideoQuality.setEnabled(true);

			// Without PTZ support the speak panel replaces the PTZ panel.
			if (cap == null || !cap.hasPtz) {
				mLlPtzRooter.setVisibility(View.GONE);
				mLlPlaySpeakContent.setVisibility(View.VISIBLE);
			}

			mRlDevSwitch.setVisibility(View.INVISIBLE);

			// The control panels are shown, and their hide is scheduled, only at screen type 11.
			if (mMutilViewPlayView.getScreenType() == 11) {

				// The build flag removes the lullaby icon entirely. Otherwise it is visible only
				// when lullaby is supported.
				if (getResources().getBoolean(R.bool.is_voxx)) {
					mIvSoothingMusic.setVisibility(View.GONE);
				} else {
					mIvSoothingMusic.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
				}

				mLlRightMusic.setVisibility(enable ? View.VISIBLE : View.GONE);
				mLlPlayCtrl.setVisibility(View.VISIBLE);
				mLlRightCtrl.setVisibility(View.VISIBLE);
				handler.postDelayed(this, 3000);
			}

            // Audio restarts automatically when the presenter has talk enabled.
            if (presenter.isTalkEnabled) {
                setAudioEnabled(true);
            }
        } else {
            // When not playing, every action control is disabled and the speak panel replaces the
            // PTZ panel.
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
    public void showSnapshot(String picPath) {
        // Plays the shutter sound at full volume with no loop and normal rate. It then captures to
        // the given path and runs a media scan so the file shows up in galleries.
        soundPool.play(shotSoundId, 1, 1, 0, 0, 1);
        mSbCapture.setLoading(false);
        mMutilViewPlayView.getSingleView().capture(picPath);
        FileUtils.scanFile(PlayActivity.this, picPath);
        showToast(getString(R.string.save_pic_path) + picPath);
    }

    @OnClick({R.id.iv_soothingMusic, R.id.back_img, R.id.ibtn_play_ptz, R.id.ibtn_play_record,
            R.id.sb_audio, R.id.right_img, R.id.sb_capture, R.id.iv_change_screen,
            R.id.ibtn_play_back_file, R.id.tv_video_quality})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_change_screen:
                // Talk is disabled before the presenter switches to landscape.
                presenter.setTalkEnabled(false);
                presenter.setLandscape(true);
                break;
            case R.id.back_img:
				navigateAndFinish(MainActivityCM.class);
                break;
            case R.id.right_img:
				DevSettingActivity.start(this, presenter.deviceId);
                break;
            case R.id.sb_capture:
                presenter.loadSnapshot();
                break;
            case R.id.sb_audio:
                // The presenter receives true only when the single view's audio status is 31.
                int audioStatus = mMutilViewPlayView.getSingleView().getAudioStatus();
                presenter.setTalkEnabled(audioStatus == 31);
                break;

            case R.id.ibtn_play_record:
                // The presenter receives true only when the record status is 40.
                int status = mMutilViewPlayView.getSingleView().getRecordStatus();
                presenter.startRecording(status == 40);
                break;
            case R.id.ibtn_play_ptz:
				// Exactly one of the PTZ panel and the speak panel is visible after each press.
				if (mLlPtzRooter.getVisibility() == View.VISIBLE) {
					mLlPtzRooter.setVisibility(View.GONE);
					mLlPlaySpeakContent.setVisibility(View.VISIBLE);
				} else {
					mLlPlaySpeakContent.setVisibility(View.GONE);
					mLlPtzRooter.setVisibility(View.VISIBLE);
				}
                break;

            case R.id.ibtn_play_back_file:
				BackPlayDatesActivity.start(this, this.presenter.deviceId);
                break;
            case R.id.iv_soothingMusic:
                // The command is chosen from the current selected state, and the state is flipped
                // only afterwards. The device in the single view must not be null.
                if (mIvSoothingMusic.isSelected()) {
                    // When lullaby is on, its stop (959) is sent, otherwise its start (ring, 957);
                    // the selected state is flipped only after the command.
                    mMutilViewPlayView.getSingleView().getDevice().getConnection()
							.sendCmd959(0);
                } else {
                    mMutilViewPlayView.getSingleView().getDevice().getConnection()
							.ring(0);
                }

                mIvSoothingMusic.setSelected(!mIvSoothingMusic.isSelected());
                // After deselecting, the hide timer is restarted so the music panel can be hidden
                // 3000 ms later.
                if (!mIvSoothingMusic.isSelected()) {
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 3000);
                }

                break;

            case R.id.tv_video_quality:
                // Toggles between qualities 0 and 1 on both the label and the stream. Any other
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

    @Override
    public void setPtzVisible(boolean isOn) {
        // true locks portrait, plays the start sound and starts talking. A true return from
        // startTalking starts the countdown at once; a false one shows loading until the startTalk
        // result arrives in onDevResult.
        if (isOn) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            soundPool.play(fwSoundId, 1, 1, 0, 0, 1);
            mSbSpeaker.setLoading(true);
            if (mMutilViewPlayView.getSingleView().startTalking()) {
                mTalkStatusView.startCountdown();
            } else {
                mTalkStatusView.showLoading();
            }

            // Live audio is muted while talking unless the audio status is 31.
            if (mMutilViewPlayView.getSingleView().getAudioStatus() != 31) {
                mSbAudio.setLoading(false);
                mMutilViewPlayView.getSingleView().muteAudio();
            }
        } else {
            // Stopping is delayed 1000 ms. Then talking stops, and audio either goes back through
            // the presenter at status 31 or is unmuted. Finally the end sound plays and sensor
            // orientation returns.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mSbSpeaker.setLoading(false);
                    mTalkStatusView.hideAll();
                    mMutilViewPlayView.getSingleView().stopTalking();

                    if (mMutilViewPlayView.getSingleView().getAudioStatus() == 31) {
                        presenter.setTalkEnabled(true);
                    } else {
                        mSbAudio.setLoading(true);
                        mMutilViewPlayView.getSingleView().unmuteAudio();
                    }
                    soundPool.play(gjSoundId, 1, 1, 0, 0, 1);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                }
            }, 1000);
        }
    }

    @Override
    public void setAudioEnabled(boolean isOn) {
        // The audio button shows loading while audio starts and clears it when audio stops.
        if (isOn) {
            mSbAudio.setLoading(true);
            mMutilViewPlayView.getSingleView().startAudio();
        } else {
            mSbAudio.setLoading(false);
            mMutilViewPlayView.getSingleView().stopAudio();
        }
    }

    @Override
    public boolean setRecording(boolean isStart, String recPath, boolean isSdcardFullStrop) {
			if (isStart) {
				// The button is selected only when startRecording succeeds, and the same result is
				// returned to the caller.
				soundPool.play(recordSoundId, 1, 1, 0, 0, 1);
				boolean isOk = mMutilViewPlayView.getSingleView().startRecording(recPath);
				mIbtnPlayRecord.setSelected(isOk);
				if (!isOk) {
					showToast(getString(R.string.record_start_failed));
				}
				return isOk;
			} else {
				mIbtnPlayRecord.setSelected(false);
				// Success is read from the record time before stopRecording runs. The sound and
				// the path toast are skipped when the stop came from a full SD card or nothing was
				// recorded.
				boolean isOK = mMutilViewPlayView.getSingleView().getRecordTime() > 0;
				mMutilViewPlayView.getSingleView().stopRecording();
				if (!isSdcardFullStrop && isOK) {
					soundPool.play(recordSoundId, 1, 1, 0, 0, 1);
					showToast(getString(R.string.save_video_path) + recPath);
				}
				return isOK;
			}
    }

    @Override
    public void onDevCap(String string, DevCap cap) {
		Logger.debug("Cap", "devCap:" + cap);
        // The capability argument is only logged; the decisions use the single view's devCap, and
        // nothing changes while that is null.
        DevCap cap1 = mMutilViewPlayView.getSingleView().devCap;

		if (cap1 != null) {
			mIbtnPlayPtz.setEnabled(cap1.hasPtz);

			if (!cap1.hasPtz) {
				// Without PTZ the PTZ row is locked hidden, not just hidden.
				mLlPlayPtz.lockHidden();
			}

			// The quality toggle is enabled only between setPlaying(true) and setPlaying(false),
			// so feature buttons are updated only while playing.
			if (mTvVideoQuality.isEnabled()) {
				mSbSpeaker.setEnabled(cap1.hasSpeaker);
				mSbAudio.setEnabled(cap1.hasMic);
				mIvSoothingMusic.setEnabled(cap1.isSupportLullaby);
			}

			// The music panel is updated only while the controls are showing, so a hidden panel is
			// not shown again here.
			if (mLlPlayCtrl.getVisibility() == View.VISIBLE) {
				if (getResources().getBoolean(R.bool.is_voxx)) {
					mLlRightMusic.setVisibility(View.GONE);
				} else {
					mLlRightMusic.setVisibility(cap1.isSupportLullaby ? View.VISIBLE : View.GONE);
				}
			}

			if (getResources().getBoolean(R.bool.is_voxx)) {
				mIvSoothingMusic.setVisibility(View.GONE);
			} else {
				mIvSoothingMusic.setVisibility(cap1.isSupportLullaby ? View.VISIBLE : View.INVISIBLE);
			}
        }
    }

    @Override
    public void showDevCap(DevCap cap) {
    }

    @Override
    public void updateDevice(Device device) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Holding the speaker button enables the presenter's PTZ state, and release or cancel
        // disables it. Returning true consumes every touch on the button.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                presenter.setPtzEnabled(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                presenter.setPtzEnabled(false);
                break;
        }
        return true;
    }

    @Override
    public void onNotWifiDismissed() {
    }

    @Override
    public void setOnline(boolean isOnline, boolean hasDevInfo) {
        // Online with device info restarts video and refreshes the view. Offline shows the banner.
        // Online without info calls showNotWifiDialog, whose body is empty.
        if (isOnline && hasDevInfo) {
            mMutilViewPlayView.getSingleView().stopVideo();
            mMutilViewPlayView.getSingleView().startVideo();
            presenter.refreshDeviceView();
            return;
        }
        if (!isOnline) {
            mRlDevSwitch.setVisibility(View.VISIBLE);
            mTvCameraStatus.setText(R.string.dev_camera_already_offline);
            return;
        }
        if (!hasDevInfo) {
            showNotWifiDialog();
        }
    }

    // Hides the controls after the delay and syncs the system bars with the screen type.
    @Override
    public void run() {
        // Each run posted from setPlaying, onViewReleased or the lullaby toggle ends here, 3000 ms
        // after posting.
        int screenType = mMutilViewPlayView.getScreenType();
        if (mMutilViewPlayView != null && 11 == screenType) {
            mLlPlayCtrl.setVisibility(View.INVISIBLE);
            mLlRightCtrl.setVisibility(View.INVISIBLE);
            // The music panel stays visible while lullaby is selected.
            if (mIvSoothingMusic.getVisibility() == View.VISIBLE)
                mLlRightMusic.setVisibility(mIvSoothingMusic.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }

        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // The flag holds true when HIDE_NAVIGATION is clear. Screen type 10 then calls
        // setImmersiveMode(false), and type 11 with the flag set calls setImmersiveMode(true).
        boolean isImmersiveModeEnabled = ((uiOptions & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0);
        if (10 == screenType && isImmersiveModeEnabled) {
            AppUtils.setImmersiveMode(this, false);
		} else if (11 == screenType && !isImmersiveModeEnabled) {
            AppUtils.setImmersiveMode(this, true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the new orientation to the same presenter call initData makes, so the stream
        // state follows rotation.
        presenter.applyStreamState(newConfig.orientation);
    }

    @Override
    public void onDevPlayStart(String uid) {
        // Acts only at screen type 10: it slides the panel away, switches to type 11, and binds
        // the device with a full-screen flag that is true at video status 22. It then restores
        // sensor orientation and turns talk and audio back on.
        if (mMutilViewPlayView.getScreenType() == 10) {
            setAddDevPanelVisible(false);
            mMutilViewPlayView.setScreenType(11);
            boolean isFullScreen = mMutilViewPlayView.getSingleView().getVideoStatus() == 22;

            presenter.bindDevice(uid, isFullScreen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            presenter.setTalkEnabled(true);
            setAudioEnabled(true);
        }
    }
}
