/*
 * Displays one camera channel inside a layout by stacking a GL surface under a control overlay,
 * and drives that channel's stream, audio, talk, recording and status polling through its device
 * connection. setDevice must run before the play methods, because it supplies the connection and
 * builds the playback controller that receives the stream. startVideo and stopVideo open and close
 * the stream, and device replies come back through onResult, which moves integer status fields
 * that the overlay mirrors. A handler loop polls temperature, link signal and battery once the
 * capabilities report them, and subclasses receive every outward event through the abstract
 * callbacks.
 */
package com.zaldefen.media.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import support.core.player.types.PixelFormat;
import support.core.player.types.RecEventType;
import app.gl.GestureSurfaceView;
import app.gl.YuvRenderer;
import app.device.session.base.BaseConnection;
import app.device.session.data.TempInfo;
import app.device.session.listen.OnResultListener;
import app.device.session.conn.ConnectStatus;
import app.callback.ResultCallback;

import com.annke.annkelight1.R;
import com.zaldefen.media.player.audio.AacFileRecorder;
import com.zaldefen.media.player.audio.AudioStream;
import com.zaldefen.media.player.audio.TalkPlayer;
import com.zaldefen.media.player.view.PlayerOverlay;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.api.result.PlatResult.PlatCmd;
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.DevResult.DevCmd;
import com.obravia.platform.device.result.GetBatteryLevelResult;
import com.obravia.platform.device.result.GetDevCapabilityResult;
import com.obravia.platform.device.result.GetDevSwitchResult;
import com.obravia.platform.device.result.GetNetlinkSignalResult;
import com.obravia.platform.device.result.GetTempResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.data.PlatModule;
import com.zaldefen.ulifeplus.util.DevCapParser;
import com.zaldefen.ulifeplus.util.FileUtils;

import app.device.session.log.Logger;

import java.io.File;
import java.util.Date;
import java.util.TimeZone;

public abstract class VideoPlayer2 extends RelativeLayout implements OnResultListener,
		ResultCallback {

	private Context context;

	private BaseConnection connection;
	private Device device;
	/**
	 * Sent with every connection request and read at call time; it defaults to 0, and setDevice
	 * also uses it to find the sub device, so setChannel has to come first.
	 */
	private int channel = 0;
	/**
	 * Index received by setDevice and handed to the talk players that setPlayMode builds.
	 */
	private int sourceIndex;

	/**
	 * Built by setDevice; passed as the stream listener to openStream and closeStream, and it
	 * reports frame, record and first-frame events back to this view.
	 */
	private VideoPlayerBase playbackController;

	private PlayerOverlay controlView;
	private GestureSurfaceView glSurface;
	public YuvRenderer renderer;
	private int playMode;
	public DevCap devCap;
	private Device.SubDevice currentSubDevice;

	/**
	 * Its code is sent to openStream and closeStream while the live stream is open; setStreamType
	 * changes it.
	 */
	private StreamType streamType = StreamType.LiveStream;

	private long recordTime;

	/**
	 * Start point for the TF card stream; startVideo only seeks when this is above zero, so -1
	 * means no seek.
	 */
	private long tfRecTimeStamp = -1;

	/**
	 * While true, both onResult overloads drop every result.
	 */
	private boolean playingCloud;

	public static enum StreamType {

		/**
		 * 监控流
		 */
		LiveStream(0x02),

		/**
		 * TF卡流
		 */
		TFRecStream(0x04);

		private int value = 0;

		private StreamType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * True from the moment startVideo opens a stream until stopVideo closes it; start-video
	 * replies that arrive while it is false are ignored.
	 */
	private boolean playing = false;

	/*
	 * 播放的Controller的状态
	 */
	private int videoStatus = 23;

	/**
	 * 31 means audio off and 30 means on; 32 is held only while startAudio's calls run.
	 */
	private int audioStatus = 31; // 是否正在播放Audio
	/**
	 * 41 means not recording and 40 means recording.
	 */
	private int recordStatus = 41;
	/**
	 * 53 means not talking; startTalking sets 51, and stopTalking accepts 51 or 52.
	 */
	private int talkStatus = 53;
	/**
	 * Built by setPlayMode and only for modes 10 and 11, so the talk methods require a prior
	 * setPlayMode.
	 */
	private AudioStream talkPlayer;

	/**
	 * Only 10 and 11 are acted on, by setScreenType and by the orientation callback.
	 */
	private int screenType;

	private int savedQualityHigh;

	/**
	 * -1 means nothing is saved yet; it is filled by the controller's orientation callback while
	 * screenType is 11 and restored by setScreenType(11).
	 */
	private int savedQualityLow = -1;

	/**
	 * 是否打开直播流(默认直播流) false:为看录像视频
	 */
	private boolean openLiveStream = true;

	/**
	 * Clearing the enabled flags (pausePlayback) skips the requests but keeps the timer running;
	 * the two message codes are distinct negative values so they can be told apart in
	 * handleMessage.
	 */
	private boolean netlinkPollEnabled = true;
	private int netlinkPollMessage = -1000;

	private boolean tempPollEnabled = true;

	private int tempPollMessage = -1001;

	/**
	 * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
	 * constructs the view; the overlay gets the same handler.
	 */
	private Handler handler = new Handler() {

		// 温度每15秒、网络信号和电量每60秒轮询一次
		@Override
		public void handleMessage(Message msg) {

			Logger.log("DevCmd", msg.what + ":" + tempPolling + ":" + tempPollEnabled + "||"
					+ netlinkPolling + ":" + netlinkPollEnabled);

			// Each tick first sends the request when both flags hold and a connection exists, then
			// re-arms itself unless polling was turned off. A missing connection therefore skips
			// one request without ending the loop, and only clearing tempPolling stops it.
			if (msg.what == tempPollMessage) {
				if (tempPolling && tempPollEnabled) {
					if (connection != null) {
						connection.getDevTemperature(channel);
					}
				}
				if (!tempPolling) {
					return;
				}
				sendEmptyMessageDelayed(tempPollMessage, 15 * 1000);
			} else if (msg.what == netlinkPollMessage) {
				if (netlinkPolling && netlinkPollEnabled) {
					if (connection != null) {
						connection.getNetlinkSignal(channel);
						connection.getBatteryLevel(channel);
					}
				}
				// Same pattern as temperature: one tick requests both the link signal and the
				// battery level.
				if (!netlinkPolling) {
					return;
				}
				sendEmptyMessageDelayed(netlinkPollMessage, 60 * 1000);
			}
		}

	};
	/**
	 * Set true when the capabilities report support and cleared only by destroy.
	 */
	private boolean tempPolling;
	private boolean netlinkPolling;
	/**
	 * The camera switch state last requested or reported; the setDevSwitch reply either commits it
	 * or reverts it.
	 */
	private boolean camSwitchOn;


	/**
	 * initViews must run before initSurface, because initSurface attaches the gesture listener
	 * that initViews creates.
	 */
	public VideoPlayer2(Context context) {
		super(context);
		initViews(context);
		initSurface();
	}

	/*
	 * 初始化UI
	 */
	private void initViews(Context context) {
		this.context = context;
		setBackgroundColor(0xff000000);

		this.gestureListener = new GestureDetector.SimpleOnGestureListener() {

			public boolean onDown(MotionEvent paramMotionEvent) {
				return true;
			};

			public boolean onFling(MotionEvent paramMotionEvent1,
					MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
				// Flings drive PTZ only when the capabilities report PTZ and the picture is at
				// scale 1; a zoomed picture is left to pan instead.
				if (devCap == null || !devCap.hasPtz
						|| (renderer != null && renderer.getScale() != 1F)) {
					return false;
				}
				float f1 = paramMotionEvent2.getX() - paramMotionEvent1.getX();
				float f2 = paramMotionEvent2.getY() - paramMotionEvent1.getY();
				float f3 = Math.abs(f1);
				float f4 = Math.abs(f2);
				// The longer axis wins and must cover at least 50 px. For example, dx=80 and dy=30
				// gives 3, dx=-80 gives 2, dy=90 with dx=10 gives 1, and dy=-90 gives 0.
				if ((f3 >= f4) && (f3 >= 50.0F)) {
					if (f1 > 0F)
						onPtzMove(VideoPlayer2.this, 3);
					else
						onPtzMove(VideoPlayer2.this, 2);
					return true;
				}
				if ((f4 > f3) && (f4 >= 50.0F)) {
					if (f2 > 0) {
						onPtzMove(VideoPlayer2.this, 1);
					} else {
						onPtzMove(VideoPlayer2.this, 0);
					}
				}
				// Returns true even when neither axis reaches 50, so the fling is consumed without
				// a move.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				onSingleTap(VideoPlayer2.this);
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				onDoubleTapped(VideoPlayer2.this);
				controlView.setDeleteButtonVisible(false);
				return true;
			}
		};

		controlView = new PlayerOverlay(this.context, this, handler) {

			@Override
			public void onAddClick() {
				((Integer) VideoPlayer2.this.getTag()).intValue();
				onVideoStateChanged(VideoPlayer2.this);
			}

			@Override
			public void onDeleteClick() {
				// Tears the stream down, shows the idle overlay and the closed camera, and only
				// then tells the subclass.
				release();
				showIdle();
				setCameraClosed(true);
				onPlayClicked(VideoPlayer2.this);
			}

			@Override
			public void onSwitchOn() {
				if (device != null) {
					// Turns the camera switch on before starting video, and does nothing without a
					// device.
					setSoundOn(channel, true);
					VideoPlayer2.this.startVideo();
				}
			}

			@Override
			public void onRetryClick() {
				Logger.log("retry", "--------000--------");
				// An active stream is stopped first so that videoStatus returns to 23 and
				// startVideo's guard lets it start again.
				if (videoStatus != 23 && playing) {
					VideoPlayer2.this.stopVideo();
				}
				VideoPlayer2.this.startVideo();
			}

		};
	}

	/**
	 * 处理温度
	 * 
	 * @param getTempResult
	 */
	private void handleTempResult(GetTempResult getTempResult) {
		// Only successful replies change the tip; failed ones leave the last reading on screen.
		if (getTempResult.getResponseCode() == 0) {
			TempInfo tempInfo = getTempResult.getTempInfo();
			boolean isAlarm = false;
			// An alarm is considered only when a Celsius limit is non-zero; with both at 0 the
			// reading is shown without an alarm.
			if (tempInfo.maxTempCelsius != 0 || tempInfo.minTempCelsius != 0) {
				// alarmSwitch 3 enables both limits, 1 only the high one and 2 only the low one.
				boolean isHighOpen = (tempInfo.alarmSwitch == 3 || tempInfo.alarmSwitch == 1) ? true
						: false;
				boolean isLowOpen = (tempInfo.alarmSwitch == 3 || tempInfo.alarmSwitch == 2) ? true
						: false;
				// tempType 0 compares against the Celsius limits and any other value against the
				// Fahrenheit limits. For example, currTemp 31 with a maximum of 30 and alarmSwitch
				// 1 raises the alarm.
				if (tempInfo.tempType == 0) {
					if ((tempInfo.currTemp > tempInfo.maxTempCelsius && isHighOpen)
							|| (tempInfo.currTemp < tempInfo.minTempCelsius && isLowOpen)) {
						isAlarm = true;
					}
				} else {
					if ((tempInfo.currTemp > tempInfo.maxTempFahrenheit && isHighOpen)
							|| (tempInfo.currTemp < tempInfo.minTempFahrenheit && isLowOpen)) {
						isAlarm = true;
					}
				}
			}

			// The cast truncates the reading, so 31.7 is shown as 31 followed by the unit for
			// tempType.
			controlView.showTip((int) (tempInfo.currTemp)
					+ (tempInfo.tempType == 0 ? "℃" : "℉"), isAlarm);
		}
	}

	private void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public abstract void onDevCap(VideoPlayer2 videoPlayer, DevCap cap);

	public abstract void onDevResult(VideoPlayer2 videoPlayer, DevResult devResult);

	public abstract boolean isReadyToPlay(VideoPlayer2 videoPlayer);

	public abstract void onPlayClicked(VideoPlayer2 videoPlayer);

	/*
	 * 释放ui
	 */
	public void releaseUi() {

		// The overlay and the surface are released and then nulled, so the play methods that use
		// controlView must not run after this.
		if (controlView != null) {
			controlView.release();
			controlView = null;
		}

		if (glSurface != null) {
			// The gesture listener is detached before the renderer stops, so no fling reaches a
			// released renderer.
			glSurface.setOnGestureListener(null);
			renderer.stopReceiving(true);
			renderer.release2();
			glSurface = null;
			renderer = null;
		}
	}

	public void setPlayMode(int playMode) {
		// Repeating the current mode is a no-op, so an active talk player is not rebuilt.
		if (playMode == this.playMode) {
			return;
		}
		// The previous player is stopped and released before it is replaced; modes other than 10
		// and 11 build no new player.
		if (talkPlayer != null) {
			talkPlayer.stop();
			talkPlayer.release();
		}
		// Mode 11 builds the AAC file recorder and mode 10 the live talk player; both share the
		// channel, connection and source index.
		if (11 == playMode) {
			talkPlayer = new AacFileRecorder(channel, connection, sourceIndex) {
				@Override
				public void onResult(DevResult result) {
				}
			};

			// Product types 2 and 3 use the 8000 setting with 21, and a user_type resource of 16
			// then overrides that with (20, 0).
			if (device.productType == 2 || device.productType == 3) {
				talkPlayer.setAudioParam(21, 8000);
			}
			if (16 == UlifeplusApp.instance.getResources().getInteger(
					R.integer.user_type)) {
				talkPlayer.setAudioParam(20, 0);
			}
		} else if (10 == playMode) {
			talkPlayer = new TalkPlayer(channel, connection, sourceIndex) {

				@Override
				public void onResult(DevResult result) {

				}
			};
			if (device.productType == 2 || device.productType == 3) {
				talkPlayer.setAudioParam(21, 8000);
			}
		}
		this.playMode = playMode;

	}

	public void setSoundOn(int channel, boolean soundOn) {
		// Despite the name, this sends the camera switch through setDevSwitch on this.channel,
		// ignoring the channel argument. The requested state is stored before the reply so
		// onResult can commit or undo it, and nothing is sent or stored without a connection.
		if (connection != null) {
			camSwitchOn = soundOn;
			connection.setDevSwitch(this.channel, (soundOn ? 1 : 0));
		}

	}

	public abstract void onPlayStateChanged(VideoPlayer2 videoPlayer, boolean status);

	public abstract void onProgress(VideoPlayer2 videoPlayer, int progress);

	@Override
	public void onResult(PlatResult paramPlatResult) {
		// Results are ignored before setDevice and while cloud video plays.
		if (device == null || playingCloud) {
			return;
		}
		if (paramPlatResult.getPlatCmd() == PlatCmd.NotifyDeviceStatus) {
			if (!device.isPlatDevOnline()) {
				// 设备处于离线状态
				device.setOnline(false);
				// Feeds a connect result with status 11 through the device-result path, where
				// status 11 stops the video just as a failed connection does; it passes the filter
				// only if deviceUid equals the connection's id.
				onResult(device.deviceUid, new ConnectResult(channel,
						11, 0, ConnectStatus.UNKNOW.getValue(),
						null));
			}
		}
	}

	private GestureDetector.SimpleOnGestureListener gestureListener;

	public void setPlayingCloudVideoStatus(boolean isPlayingCloudVideo) {
		this.playingCloud = isPlayingCloudVideo;

	}

	public abstract void onPlayerEvent(VideoPlayer2 videoPlayer2, PixelFormat frameEvent,
			byte[] frameData, String screenShotPath);

	public abstract void onVideoStateChanged(VideoPlayer2 videoPlayer2);

	public abstract void onRecordEvent(VideoPlayer2 videoPlayer2, RecEventType recordingStarted,
			long l, long time);

	/**
	 * device must be non-null. The connection listener and the platform callback are both
	 * registered here and removed in destroy.
	 */
	public void setDevice(Device device, int sourceIndex) {
		this.device = device;
		if(this.device.isMultiSplit) {
			currentSubDevice = this.device.findSubDeviceByChannel(channel);
		}
		this.connection = device.getConnection();
		this.sourceIndex = sourceIndex;
		// 连接监听
		connection.addOnResultListener(this);

		// Cleared so that loadDevCap reads the new device's cached capabilities rather than the
		// previous ones.
		devCap = null;
		// 平台回调监听
		PlatModule.getInstance().addCallback(this);
		Logger.log("setSource", "----::" + this.device.getCamSwitchStatus());
		// Each call builds a fresh controller bound to the device's product type, and the status
		// fields are reset to 23 and 31 below.
		playbackController = new VideoPlayerBase(device.productType) {

			@Override
			public void onOrientationChanged(final int orientation) {
				// Posted so that the saved quality and the onProgress callback run on the
				// handler's thread; the value is stored under whichever screenType is current.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (screenType == 10) {
							savedQualityHigh = orientation;
						} else if (screenType == 11) {
							savedQualityLow = orientation;
						}
						onProgress(VideoPlayer2.this, orientation);
					}
				});
			}

			@Override
			public void onVideoHeader(int width, int height, int arg0) {
				// The audio parameters are chosen from the header height. When no talk player
				// exists yet, the header is ignored.
				AudioStream player = talkPlayer;
				if (player == null) {
					return;
				}
				if (height == 52 || height == 53) {
					player.setAudioParam(21, 8000);
				} else {
					player.setAudioParam(20, 16000);
				}

			}

			@Override
			public void onFrameEvent(PixelFormat frameEvent, byte[] frameData, String screenShotPath) {
				// Cache full and idle events only set the device cache flag while the TF card
				// stream is selected; on a live stream they are dropped.
				if (PixelFormat.TF_CACHE_BUF_IDLE == frameEvent) {
					if (connection != null && streamType == StreamType.TFRecStream) {
						connection.setCacheFull(channel, false);
					}
				} else if (PixelFormat.TF_CACHE_BUF_FULL == frameEvent) {
					if (connection != null && streamType == StreamType.TFRecStream) {
						connection.setCacheFull(channel, true);
					}
				}else {
					// Recording load events update only the overlay (20 while loading, 22 when
					// loaded); every other event goes to onPlayerEvent.
					if (PixelFormat.REC_LOADING == frameEvent) {
						controlView.onPlayStatusChanged(20);
					} else if (PixelFormat.REC_LOAD_SUCCESS == frameEvent) {
						controlView.onPlayStatusChanged(22);
					} else {
						
						onPlayerEvent(VideoPlayer2.this, frameEvent, frameData, screenShotPath);
					}
				}
			}

			@Override
			public void onRecordEvent(RecEventType type, long data, long time) {
				Logger.log("RecordCallback", "type=" + type + ",data=" + data);
				recordTime = data;
				VideoPlayer2.this.onRecordEvent(VideoPlayer2.this, type, data, time);
			}

			@Override
			public void onFirstFrame() {
				Logger.log(
						"play",
						"onViewPlay:videoStatus=" + videoStatus + ","
								+ (device == null ? "NO DEV" : device.getCamSwitchStatus()));
				// A first frame counts only after startVideo (20) or a successful start reply (21)
				// and while the camera switch is 1; it then moves to 22 and notifies on the
				// handler thread, and otherwise the controller's first-frame state is reset.
				if ((videoStatus == 20 || videoStatus == 21)
						&& device != null && device.getCamSwitchStatus() == 1) {
					videoStatus = 22;
					controlView.onPlayStatusChanged(videoStatus);
					handler.post(new Runnable() {
						@Override
						public void run() {
							onPlayStateChanged(VideoPlayer2.this, true);
						}
					});
				} else {
					playbackController.resetFirstFrame();
				}
			}
		};
		videoStatus = 23;
		audioStatus = 31;
	}

	public void sendCommand(String command, int key) {
		playbackController.setFilePath(command, key);
	}

	@Override
	public void onResult(String connId, DevResult devResult) {
		// Drops results from other connections and everything while cloud video plays, so
		// onDevResult never sees them.
		if ((connection == null || !TextUtils.equals(connection.getConnId(), connId))
				|| playingCloud) {
			return;
		}
		DevCmd devCmd = devResult.getDevCmd();
		Logger.log("VIEO_PLAY", "onDevEvent::" + devCmd + ",videoStatus=" + videoStatus);
		if (DevCmd.connect == devCmd) {
			ConnectResult connectResult = (ConnectResult) devResult;
			int status = connectResult.getConnectStatus();
			Logger.log("VIEO_PLAY", "-----1111-----," + status);
			// Statuses 1 and 11 stop the video, and the overlay shows 24 only if live video was
			// started or showing. Status 0 forces 23 so that startVideo's guard passes even though
			// the earlier call left 20 while it waited for the connection.
			if (status == 1
					|| status == 11) {
				if (controlView != null) {
					if (openLiveStream && (videoStatus == 21 || videoStatus == 22)) {
						controlView.onPlayStatusChanged(24);
					}
				}
				stopVideo();
				Logger.log("VIEO_PLAY", "-----2222-----," + status);
			} else if (status == 0) {
				videoStatus = 23;
				startVideo();
			}
			if (playbackController != null) {
				playbackController.resetFirstFrame();
			}
		} else if (DevCmd.startVideo == devCmd) {
			// Replies that come after stopVideo are ignored, and they are not forwarded to
			// onDevResult.
			if (!playing) {
				return;
			}
			if (playbackController != null) {
				playbackController.resetFirstFrame();
			}
			int responseCode = devResult.getResponseCode();
			if (responseCode == 0) {
				// The first frame can arrive before this reply, so 22 is kept rather than lowered
				// to 21.
				if (videoStatus != 22) {
					videoStatus = 21;
				}
			} else {
				videoStatus = 24;
				if (controlView != null) {
					if (openLiveStream) {
						controlView.onPlayStatusChanged(24);
					}
				}
				// Any failure sets 24, but the toast is skipped for response code -1029.
				if (responseCode != -1029) {
					this.showToast(context.getString(R.string.stream_open_failed));
				}
			}

		} else if (DevCmd.stopVideo == devCmd) {
			if (playbackController != null) {
				playbackController.resetFirstFrame();
			}
		} else if (DevCmd.getDevCapability == devCmd) {
			Logger.log("DevCmd", devCmd + "::" + devResult.getResponseCode());
			if (devResult.getResponseCode() == 0) {
				GetDevCapabilityResult getDevCapabilityResult = (GetDevCapabilityResult) devResult;
				Logger.log("DevCmd",
						devCmd + "::getCapabilityType=" + getDevCapabilityResult.getCapabilityType());
				DevCap cap = DevCapParser.parseDevCap2(connId,
						getDevCapabilityResult);
				if (cap != null) {
					Logger.log("DevCmd", "onDevEvent::" + cap.toString());
					// Polling starts at once (no delay) when the capability is present, except
					// when the user_type resource is 7; both loops need their support flags.
					if (cap.hasTemp
							&& getResources().getInteger(R.integer.user_type) != 7) {
						tempPolling = true;
						handler.removeMessages(tempPollMessage);
						handler.sendEmptyMessage(tempPollMessage);
					}
					if (cap.isSupportNetlinkSignal && cap.isSupportBatteryLevel) {
						netlinkPolling = true;
						handler.removeMessages(netlinkPollMessage);
						handler.sendEmptyMessage(netlinkPollMessage);
					}
					// The parsed capabilities are cached on the device, so a later loadDevCap uses
					// them without another request.
					this.devCap = cap;
					device.saveDevCap(this.devCap);
					onDevCap(this, cap);
				}
			}

		} else if (DevCmd.getDevTemperature == devCmd) {
			// Temperature, battery and signal replies are dropped outside live mode and are not
			// forwarded.
			if (!openLiveStream) {
				return;
			}
			handleTempResult((GetTempResult) devResult);

		} else if (DevCmd.getBatteryLevel == devCmd) {
			// 读取设备电量
			if (!openLiveStream) {
				return;
			}
			GetBatteryLevelResult getBatteryLevelResult = (GetBatteryLevelResult) devResult;
			Logger.log(
					"DevCmd",
					"DevCmd=" + devCmd + ",level=" + getBatteryLevelResult.getLevel() + ",code="
							+ getBatteryLevelResult.getResponseCode());
			// A failed reading cancels the pending 60 s tick and retries the poll in 3 s.
			if (getBatteryLevelResult.getResponseCode() != 0) {
				handler.removeMessages(netlinkPollMessage);
				handler.sendEmptyMessageDelayed(netlinkPollMessage, 3000L);
			}
		} else if (DevCmd.getNetlinkSignal == devCmd) {
			// 读取设备网络信号
			if (!openLiveStream) {
				return;
			}
			GetNetlinkSignalResult getNetlinkSignalResult = (GetNetlinkSignalResult) devResult;
			Logger.log(
					"DevCmd",
					"DevCmd=" + devCmd + ",level=" + getNetlinkSignalResult.getLevel() + ",code="
							+ getNetlinkSignalResult.getResponseCode());
			if (getNetlinkSignalResult.getResponseCode() == 0) {

				controlView.setNetlinkLevel(getNetlinkSignalResult.getLevel());
			} else {
				handler.removeMessages(netlinkPollMessage);
				handler.sendEmptyMessageDelayed(netlinkPollMessage, 3000L);
			}
		} else if (DevCmd.setDevSwitch == devCmd) {
			// 设置摄像头开关
			if (devResult.getResponseCode() != 0) {
				device.setCamSwitchStatus(!camSwitchOn ? 1 : 0);
				controlView.setCameraClosed(!camSwitchOn);
				camSwitchOn = !camSwitchOn;
			} else {
				device.setCamSwitchStatus(camSwitchOn ? 1 : 0);
				controlView.setCameraClosed(camSwitchOn);
				// Switching the camera off clears the renderer so the last frame doesn't stay on
				// screen.
				if (!camSwitchOn) {
					renderer.reset();
				}
			}
		} else if (DevCmd.getDevSwitch == devCmd) {
			if (devResult.getResponseCode() == 0) {
				GetDevSwitchResult getDevSwitchResult = (GetDevSwitchResult) devResult;
				camSwitchOn = getDevSwitchResult.getDevSwitch() == 1;
				device.setCamSwitchStatus(getDevSwitchResult.getDevSwitch());
				controlView.updateCameraState(camSwitchOn, !device.isOwn);
				// 如果摄像头关闭 直接清屏
				if (device.getCamSwitchStatus() == 0) {
					renderer.reset();
				}
			}
		}
		// Every result that got past the filters and early returns above reaches the subclass
		// last, after local state is updated.
		onDevResult(this,devResult);
	}

	public void setLoadingVisible(boolean loadingVisible) {
		// Hiding always passes; showing needs both a connection and isReadyToPlay.
		if (!loadingVisible || connection != null && isReadyToPlay(this)) {
			controlView.showDeleteButtonTimed(loadingVisible);
		}
	}

	public boolean capture(String filePath) {
		// A snapshot is taken only while frames are showing (22); otherwise nothing happens and
		// false is returned.
		if (videoStatus == 22) {
			playbackController.capture(filePath);
			return true;
		}
		return false;
	}

	public void initSurface() {
		if (null == glSurface) {
			glSurface = new GestureSurfaceView(context);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			glSurface.setLayoutParams(layoutParams);
			// Index 0 places the surface beneath the overlay; the null check means the surface and
			// renderer are created only once.
			this.addView(glSurface, 0);
			// The GLSurfaceView client version must be set before setRenderer, which starts the GL
			// thread.
			glSurface.setEGLContextClientVersion(2);
			renderer = new YuvRenderer(glSurface);
			glSurface.setRenderer(renderer);
			glSurface.setEnableZoom(true);
			glSurface.setOnGestureListener(gestureListener);
		}
	}

	/**
	 * 改变开始播放按钮的状态
	 * 
	 * @param state
	 */
	public void showStatus(int state) {
		controlView.onPlayStatusChanged(state);
	}

	public abstract void onPtzMove(VideoPlayer2 videoPlayer, int arg);

	public void setTalkEnabled(boolean enabled) {
		controlView.setFocused(enabled);
	}

	public boolean startRecording(String filePath) {
		// Requires an idle recorder (41) and frames showing (22). The recorded length is reset
		// before the check.
		recordTime = 0;
		// 开始播放后才能有权利录制视频
		if (41 == recordStatus
				&& 22 == videoStatus) {
			recordStatus = 40;
			playbackController.startRecording(filePath);
			controlView.setRecordingIndicator(0, true);
			return true;
		}
		return false;
	}

	public void pausePlayback() {
		// Stops only the polling requests, not the polling timers, and pauses the controller;
		// resumePlayback reverses both.
		tempPollEnabled = false;
		netlinkPollEnabled = false;
		playbackController.pause();
	}

	public void setStatus(int status) {
		controlView.setBackgroundVisibility(status);
	}

	public void muteAudio() {
		playbackController.muteAudio();
	}

	public abstract void onDoubleTapped(VideoPlayer2 videoPlayer);

	public abstract void onSingleTap(VideoPlayer2 videoPlayer);

	public void destroy() {
		netlinkPolling = false;
		tempPolling = false;
		// Polling is stopped and all queued handler work is dropped before the connection is
		// touched, so no tick runs against a nulled connection.
		handler.removeCallbacksAndMessages(null);
		// 平台回调监听
		PlatModule.getInstance().removeCallback(this);
		if (controlView != null) {
			controlView.showIdle();
		}
		// Without a connection the stream teardown below is skipped entirely.
		if (connection == null) {
			return;
		}
		// The listener is removed before stopVideo, so replies to the close don't come back into
		// onResult.
		connection.removeOnResultListener(this);
		stopRecording();
		stopVideo();
		connection.removeStreamListener(playbackController);
		stopAudio();

		if (playbackController != null) {
			playbackController.release();
		}
		if (talkPlayer != null) {
			talkPlayer.release();
		}
		// Subclass hook; runs after the players are released and before the references are nulled.
		onCleanup();
		if (renderer != null) {
			renderer.reset();
		}
		devCap = null;
		this.device = null;
		this.connection = null;
		context = null;
		System.gc();
	}

	public void onCleanup() {

	}

	public void loadDevCap() {
		// Uses the capabilities cached on the device when present and starts polling after 500 ms;
		// otherwise it requests them, and the getDevCapability reply starts polling instead.
		// Requires a device.
		DevCap devCap = device.getDevCap();
		this.devCap = devCap;
		if (devCap != null) {
			if (devCap.hasTemp
					&& getResources().getInteger(R.integer.user_type) != 7) {
				tempPolling = true;
				handler.removeMessages(tempPollMessage);
				handler.sendEmptyMessageDelayed(tempPollMessage, 500);
			}

			if (this.devCap.isSupportNetlinkSignal && this.devCap.isSupportBatteryLevel) {
				netlinkPolling = true;
				handler.removeMessages(netlinkPollMessage);
				handler.sendEmptyMessageDelayed(netlinkPollMessage, 500);
			}

			onDevCap(this, this.devCap);
		} else {
			connection.getDevCapability(channel);
		}
	}

	public int getAudioStatus() {
		return audioStatus;
	}

	public Device getDevice() {
		return device;
	}

	public int getRecordStatus() {
		return recordStatus;
	}

	public long getRecordTime() {
		return recordTime;
	}

	public StreamType getStreamType() {
		return streamType;
	}

	public long getTFRecStreamTimeStamp() {
		return tfRecTimeStamp;
	}

	public AudioStream getTalkPlay() {
		return talkPlayer;
	}

	public int getTalkStatus() {
		return talkStatus;
	}

	public int getVideoStatus() {
		return videoStatus;
	}

	public void resumePlayback() {
		tempPollEnabled = true;
		netlinkPollEnabled = true;
		playbackController.resumeVideo();
	}

	public void unmuteAudio() {
		playbackController.unmuteAudio();
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void startAudio() {
		if (connection == null) {
			return;
		}
		// Only acts from 31: alarms are disabled on the channel while audio plays, and stopAudio
		// re-enables audio and returns the status to 31.
		if (31 == audioStatus) {
			audioStatus = 32;
			connection.disableAlarm(channel);
			playbackController.startAudio();
			audioStatus = 30;
		}
	}

	public boolean startTalking() {
		// Requires the talk player from setPlayMode, and returns whatever the player's start
		// returns.
		if (53 == talkStatus) {
			talkStatus = 51;
			return talkPlayer.start();
		}
		return false;
	}

	public synchronized void startVideo() {
		Logger.log("retry", "startVideo >>> --------111--------  ::  mOpenLiveStream="
				+ openLiveStream);
		// Does nothing before setDevice or after destroy.
		if (connection == null) {
			return;
		}
		Logger.log("retry", "startVideo >>> --------222--------::" + videoStatus);

		// Runs only from 23 or 24, so repeated calls while starting or playing are ignored.
		if (23 == videoStatus || 24 == videoStatus) {
			videoStatus = 20;
			playbackController.setGlRenderer(renderer);
			playbackController.resetFirstFrame();

			if (controlView != null) {
				// Non-live playback other than the TF card stream shows 22 at once; otherwise the
				// overlay shows the starting value 20.
				if (!openLiveStream && streamType != StreamType.TFRecStream) {
					controlView.onPlayStatusChanged(22);
				} else {
					controlView.onPlayStatusChanged(videoStatus);
				}
			}

			// Without a connection only connect is sent and the status stays at 20; a connect
			// reply with status 0 then resets it and calls this method again.
			if (connection.isConnected()) {
				Logger.log("retry", "startVideo >>> --------333--------::" + videoStatus);
				int startTime = (int) (System.currentTimeMillis() / 1000);
				// The raw UTC offset in whole hours plus 24, plus 1 during daylight time. For
				// example, UTC+8 gives 32, and UTC-5 in daylight time gives -5+24+1=20; integer
				// division turns UTC+5:30 into 5, giving 29.
				int timezone = TimeZone.getDefault().getRawOffset() / 3600000 + 24;
				if(TimeZone.getDefault().inDaylightTime(new Date())) {
					timezone += 1;
				}
				playbackController.startStream();
				Logger.log(
						"retry",
						"startVideo >>> --------3-11--------::" + videoStatus + ",timezone="
								+ timezone + ",TimeZone="
								+ TimeZone.getDefault().getRawOffset() / 3600000);

				Logger.log("retry", "startVideo >>> mChannel=" + channel + " >>> mStreamType="
						+ streamType + " >>> mTFRecStreamTimeStamp=" + tfRecTimeStamp);
				playing = true;
				if (openLiveStream) {
					// Live mode opens the selected stream type, while non-live mode always opens
					// the TF card stream, with forced caching turned off.
					connection.openStream(channel, streamType.getValue(), device.getStreamPsw(), startTime,
							timezone, playbackController);
				} else {
					playbackController.setForceCache(false);
					connection.openStream(channel, StreamType.TFRecStream.getValue(), device.getStreamPsw(),
							startTime, timezone, playbackController);
				}

				// A TF stream seeks only with a positive timestamp, which is narrowed to int
				// seconds; the sub device id is sent as "" when there is none.
				if (streamType == StreamType.TFRecStream && tfRecTimeStamp > 0) {
					sendCommand("", 2);
					connection.setAlarmRule(channel, (int) tfRecTimeStamp, 1, 0, currentSubDevice == null ? "" : currentSubDevice.subId);
				}
				Logger.log("retry", "startVideo >>> --------3-22--------::" + videoStatus);

				// Each successful start reloads capabilities, and with them polling.
				this.loadDevCap();

				// Product type 2 mutes channel audio instead of requesting channel info and
				// checking the camera switch.
				if (2 != device.productType) {
					// 如果摄像头关闭 直接清屏
					if (controlView != null) {
						if (device.getCamSwitchStatus() == 0) {
							renderer.reset();
						}
					}

					connection.requestChannelInfo(channel);
				} else {
					connection.muteAudio(channel);
				}
				// Screen type 10 asks for quality 1 on every start.
				if (screenType == 10) {
					setStreamQuality(1);
				}
			} else {
				Logger.log("retry", "startVideo >>> --------4-11--------::" + videoStatus);
				connection.connect(channel);
				Logger.log("retry", "startVideo >>> --------4-22--------::" + videoStatus);
			}
		}
	}

	public void stopAudio() {
		if (connection == null) {
			return;
		}
		// Only acts from 30, and then returns audioStatus to 31 after re-enabling device audio.
		if (30 == audioStatus) {
			audioStatus = 31;
			connection.enableAudio(channel);
			playbackController.stopAudio();
		}
	}

	public boolean stopRecording() {
		recordTime = 0;
		// recordTime is cleared even when no recording was running.
		if (40 == recordStatus) {
			controlView.setRecordingIndicator(0, false);
			playbackController.stopRecording();
			recordStatus = 41;
			return true;
		}
		return false;
	}

	public boolean stopTalking() {
		// Only 51 or 52 lead to a stop, which sets the status back to 53.
		if (talkStatus == 52
				|| 51 == talkStatus) {
			talkStatus = 53;

			talkPlayer.stop();
		}
		return false;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Bottom icon margin is 30 in portrait and 60 otherwise.
		controlView.setIconBottomMargin(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? 30
				: 60);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (glSurface != null) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) glSurface
					.getLayoutParams();
			// A spec size of 0 leaves the surface's previous width or height in place.
			if (width > 0) {
				layoutParams.width = width;
			}
			if (height > 0) {
				layoutParams.height = height;
			}
			glSurface.setLayoutParams(layoutParams);
		}
	}

	public synchronized boolean stopVideo() {
		if (connection == null) {
			return false;
		}
		Logger.log("retry", "stopVideo >>> videoStatus=" + videoStatus + " ::  mOpenLiveStream="
				+ openLiveStream);
		// Teardown runs only while playing and not already at 23, so a repeated call skips it.
		if (23 != videoStatus && playing) {// 避免重复调用
			// When frames are showing, a snapshot is saved first, under the user name (or appuser
			// when there is none) and the connection id, plus the sub device id when one is set.
			if (videoStatus == 22) {
				String name = "appuser";
				if (null != UlifeplusApp.instance.userInfo) {
					name = UlifeplusApp.instance.userInfo.userName;
				}
				String path = FileUtils.getCaptureImgPath(name, connection.getConnId()+(currentSubDevice == null ? "" : (File.separator + currentSubDevice.subId)));
				capture(path);
			}
			// Re-enables alarms that the TF stream's setAlarmRule changed.
			if (streamType == StreamType.TFRecStream) {
				connection.enableAlarm(channel);
			}
			Logger.log("retry", "stopVideo >>> mStreamType=" + streamType);

			// Closes the same stream type that startVideo opened: the selected type when live, the
			// TF type otherwise.
			if (openLiveStream) {
				connection.closeStream(channel, streamType.getValue(), playbackController);
			} else {
				connection.closeStream(channel, StreamType.TFRecStream.getValue(), playbackController);
			}
			videoStatus = 23;
			audioStatus = 31;
			playing = false;
		}

		// The controller stream is stopped even when the guard skipped the close; the return value
		// is true whenever a connection exists.
		playbackController.stopStream();

		// Non-live playback clears the picture; live playback keeps the last frame on screen.
		if (!openLiveStream) {
			if (renderer != null) {
				renderer.reset();
			}
		}
		return true;
	}

	public void setOpenLiveStream(boolean openLiveStream) {
		this.openLiveStream = openLiveStream;
	}

	public void setScreenType(int screenType) {
		this.screenType = screenType;
		// The type is stored even before setDevice, but no quality is sent then. Type 10 asks for
		// quality 1, type 11 restores the saved quality only if one exists, and any other type
		// sends nothing.
		if (device == null) {
			return;
		}
		int quality = -1;
		if (screenType == 10) {
			quality = 1;
		} else if (screenType == 11) {
			if (savedQualityLow != -1) {
				quality = savedQualityLow;
			} else {
				return;
			}

		} else {
			return;
		}
		setStreamQuality(quality);
	}

	public void setStreamQuality(int quality) {
		if (connection != null) {
			connection.setStreamQuality(channel, quality);
		}
	}

	/**
	 * StreamType 有如下值 LiveStream = 0x02 //实时流 TFRecStream = 0x04 //TF卡流
	 * 
	 * @param streamType
	 */
	public void setStreamType(StreamType streamType) {
		// Switching from another type to the TF stream while live restarts the stream at once with
		// the timestamp cleared, so no seek is sent. Every other change only takes effect at the
		// next startVideo.
		if (this.streamType != StreamType.TFRecStream && streamType == StreamType.TFRecStream
				&& openLiveStream) {
			stopVideo();
			this.streamType = streamType;
			tfRecTimeStamp = -1;
			startVideo();
		} else {
			this.streamType = streamType;
		}
	}

	/**
	 * 设置TF卡流输出的时间戳
	 * 
	 * @param time
	 */
	public void setTFRecStreamTimeStamp(long time) {
		this.tfRecTimeStamp = time;
	}

}
