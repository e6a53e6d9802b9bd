/*
 * Plays one channel of a Device's connection into a GL surface, with an overlay for status and
 * touch gestures reported through abstract callbacks. play binds the device, connection and
 * channel and creates a StreamDecoder, whose callbacks update videoStatus and post onPlaying and
 * onChannelChange to the UI thread. startPreview or startPlayback then attach the GL view, bind
 * the renderer and either subscribe or connect. A Handler sends a keep-alive every 15 seconds
 * while active. Once, about 8.5 seconds after construction, it also turns a still-initial video
 * status into loading. stopPlay takes apart what play set up.
 */
package com.zaldefen.media.player.nvr;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.device.session.base.BaseConnection;
import app.device.session.listen.OnResultListener;
import app.gl.GestureSurfaceView;
import app.gl.YuvRenderer;
import support.core.player.types.RecEventType;

import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.media.player.view.PlayerOverlay;
import com.zaldefen.media.player.audio.AudioStream;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.util.TimeZone;

public abstract class PlayerView extends RelativeLayout implements OnResultListener {

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this view, so both
	 * timers run there.
	 */
	private Handler messageHandler;
	private PlayerOverlay playController;
	private Context context;
	private GestureSurfaceView glView;
	private YuvRenderer renderer;
	/**
	 * Last value from onScreenTypeChanged: 0 for wide frames, 1 for narrow ones.
	 */
	public int lastStatus;
	private BaseConnection connection;
	private int channel;
	private StreamDecoder streamDecoder;
	private Device device;
	// video: 20 initial, 22 playing, 24 loading; audio: 30 on, 31 off; record: 40 on, 41 off
	private int videoStatus = 20;
	private int audioStatus = 31;
	private int recordStatus = 41;
	private int talkStatus = 53;
	/**
	 * These what codes must differ, because removeMessages(keepAliveMsg) must not cancel a
	 * delayMsg.
	 */
	private int keepAliveMsg = -1001;
	private int delayMsg = -1000;
	private boolean connected;
	/**
	 * True from play until stopPlay. It gates both sending the keep-alive and rescheduling it.
	 */
	private boolean active;
	private long lastTimestamp;
	private GestureDetector.SimpleOnGestureListener gestureListener;
	private AudioStream streamSession;

	public PlayerView(Context context) {
		super(context);

		initView(context);
	}
	
	private void initView(Context context) {
		this.context =context;
		setBackgroundColor(0xFF000000);
		
		messageHandler = new Handler() {
			public void handleMessage(Message msg) {
                if (msg.what == keepAliveMsg) {
                    // Refreshed on every tick, because the connection may drop between ticks.
                    connected = connection != null && connection.isConnected();
                    if (active && connected && connection != null) {
                        connection.sendCmd4100(0);
                    }
                    // Rescheduling only while active means that stopPlay, which clears active and
                    // removes pending ticks, ends the loop.
                    if (active) {
                        messageHandler.sendEmptyMessageDelayed(keepAliveMsg, 15000);
                    }
                } else if (msg.what == delayMsg) {
                    // This only moves initial (20) to loading (24). If the first frame has already
                    // set 22, the status is left alone.
                    if (videoStatus == 20) {
                        videoStatus = 24;
                        playController.onPlayStatusChanged(videoStatus);
                    }
                }
			}
		};
		
		// Posted once, not repeated. It fires 8 s after construction and queues delayMsg 500 ms
		// later.
		messageHandler.postDelayed(statusPoller, 8000);

		gestureListener = new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true from onDown lets GestureDetector go on to report flings and taps
				// for this touch.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

				// The larger axis wins, and it must move at least 50 px. For example, dx=120 and
				// dy=-30 is horizontal and to the right, so it reports direction 3. Left is 2,
				// down is 1 and up is 0.
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				float absX = Math.abs(dx);
				float absY = Math.abs(dy);

				if (absX >= absY) {
					if (absX >= 50) {
						if (dx > 0) {
							onViewChanged(PlayerView.this, 3);
						} else {
							onViewChanged(PlayerView.this, 2);
						}
					}
				} else {
					if (absY > absX) {
						if (absY >= 50) {
							if (dy > 0) {
								onViewChanged(PlayerView.this, 1);
							} else {
								onViewChanged(PlayerView.this, 0);
							}
						}
					}
				}
				return true;
			}
			
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				onViewClosed(PlayerView.this);
				return true;
			}
			
            @Override
            public boolean onDoubleTap(MotionEvent e) {    
            	onPlayStopped(PlayerView.this);
            	return true;
            }

		};
		
		playController = new PlayerOverlay(context, this, messageHandler) {

			@Override
			public void onDeleteClick() {
			}

			@Override
			public void onRetryClick() {
				// snapshot ends with streamDecoder.stopPlayer, which clears rendering, so the
				// startPlayer inside startPlayback sets the player up again. The one-second sleep
				// blocks the calling thread.
				snapshot(channel);
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				startPlayback(channel);
			}

			@Override
			public void onAddClick() {
			}

			@Override
			public void onSwitchOn() {
			}

		};
		playController.onPlayStatusChanged(videoStatus);
	}

	public abstract void onChannelChange(PlayerView playView, int channel);

	public void createGlView() {
		// Only one GL view exists at a time. releaseGlView nulls it, so the next start builds a
		// fresh surface and renderer.
		if (glView == null) {
			glView = new GestureSurfaceView(context);
			android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			glView.setLayoutParams(params);
			glView.setEGLContextClientVersion(2);
			renderer = new YuvRenderer(glView);
			glView.setRenderer(renderer);
			glView.setOnGestureListener(gestureListener);
			// Index 0 puts it at the bottom of the child order, so children added earlier draw
			// over it.
			addView(glView, 0);
		}
	}

	public abstract void onViewClosed(PlayerView PlayerView);

	public abstract void onPlayStopped(PlayerView playView);

	public abstract void onViewChanged(PlayerView PlayerView, int direction);

	public abstract void onDevResult(PlayerView playView, DevResult res);

	public void stopPlay(int channel) {
		// Cleared before the null check, so the keep-alive stops even when nothing was playing.
		active = false;
		messageHandler.removeMessages(keepAliveMsg);
		if (connection == null) {
			return;
		}
		// The result listener is detached first. stopRecord and stopAudio still need streamDecoder
		// and connection, so they run before connection is nulled.
		connection.removeOnResultListener(this);
		stopRecord();
		connection.removeStreamListener(streamDecoder);
		stopAudio();
		if (null != streamDecoder) {
			streamDecoder.release();
		}
		if(null != streamSession) {
			streamSession.stop();
		}
		releaseGlView();
		device = null;
		connection = null;
	}

	public void play(Device device, int channel) {
		this.device = device;
		// device and its connection must be non-null, or the next line throws.
		this.connection = device.getConnection();
		this.channel = channel;
		connection.addOnResultListener(this);
		// Each call builds a new decoder. startPlayback, startPreview and captureFrame use
		// whichever was made last.
		streamDecoder = new StreamDecoder() {
			@Override
			public void onFirstFrame() {
				videoStatus = 22;
				playController.onPlayStatusChanged(videoStatus);
				// post hands the callback to the view's UI thread.
				post(new Runnable() {

					public void run() {
						onPlaying(PlayerView.this, true);
					}
				});
			}

			@Override
			public void onFrameTimestamp(int timeStamp) {
			}

			@Override
			public void onRecEvent(RecEventType eventType, long beginTime, long endTime) {
				lastTimestamp = beginTime;
			}

			@Override
			public void onScreenTypeChanged(int screenType) {
				lastStatus = screenType;
				post(new Runnable() {
					@Override
					public void run() {
						onChannelChange(PlayerView.this, screenType);
					}
				});
			}
		};
		// Statuses reset for the new stream. removeMessages keeps a second play from starting a
		// second keep-alive loop.
		videoStatus = 20;
		audioStatus = 31;
		active = true;
		messageHandler.removeMessages(keepAliveMsg);
		messageHandler.sendEmptyMessageDelayed(keepAliveMsg, 15000);
	}

	@Override
	public void onResult(String connId, DevResult res) {

		// Ignores results for other connections, and any result arriving after stopPlay has nulled
		// connection.
		if (connection == null || !TextUtils.equals(connection.getConnId(), connId)) {
			return;
		}

		DevResult.DevCmd devCmd = res.getDevCmd();
		if (DevResult.DevCmd.connect == devCmd) {
			if (null != streamDecoder) {
				// After a connect result, the next matching frame fires onFirstFrame again.
				streamDecoder.resetFirstFrame();
			}
			ConnectResult cRes = (ConnectResult) res;
			if (cRes.getConnectStatus() == 0) {

			}
		} else if (DevResult.DevCmd.getDevChnNum == devCmd) {

		} else if (DevResult.DevCmd.startVideo == devCmd) {

		} else if (DevResult.DevCmd.stopVideo == devCmd) {

		} else if (DevResult.DevCmd.getDevCapability == devCmd) {

		} else if (DevResult.DevCmd.getDevTemperature == devCmd) {

		}

		// 不管调用哪个命令都回调此方法
		onDevResult(this, res);
	}

	public int getRecordStatus() {
		return recordStatus;
	}

	public boolean capture(String token) {
		// A picture is captured only once video is playing (22).
		if(videoStatus != 22) {
			return false;
		} else {
			streamDecoder.capture(token);
			return true;
		}
	}

	public int getVideoStatus() {
		return videoStatus;
	}

	public int getTalkStatus() {
		return talkStatus;
	}

	public int getAudioStatus() {
		return audioStatus;
	}

	public void releaseGlView() {
		if (glView != null) {
			removeView(glView);
		}
		glView = null;
	}

	/**
	 * The GL view is created first because it builds the renderer bound on the next line.
	 * resetFirstFrame makes onFirstFrame fire for the new stream.
	 */
	public void startPlayback(int channel) {
		if (connection == null) {
			return;
		}
		createGlView();
		streamDecoder.bindRenderer(renderer, channel);
		streamDecoder.onVisibilityChanged(true);
		streamDecoder.resetFirstFrame();
		if (connection.isConnected()) {
			long currentTimeMillis = System.currentTimeMillis() / 1000;
			// The raw offset is truncated to whole hours. For example, UTC+8 gives 28,800,000 /
			// 3,600,000 = 8, so timeOffset is 32, and UTC-5 gives 19.
			int timeZone = TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
			int timeOffset = 24 + timeZone;
			connection.subscribeEvents(channel, 4, timeOffset, streamDecoder);
		} else {
			// When not connected nothing is subscribed here. The connect result handled in
			// onResult resets the first frame.
			connection.connect(0);
		}
		streamDecoder.startPlayer();
	}

	public boolean stopRecord() {
		// Returns true only when a recording was actually stopped.
		if (recordStatus == 40) {
			streamDecoder.stopRecord();
			recordStatus = 41;
			return true;
		}
		return false;
	}

	public boolean startRecord(String fileName) {
    	// Starts only when no recording is running and video is playing.
    	if (recordStatus == 41 && videoStatus == 22) {
    		recordStatus = 40;
    		streamDecoder.startRecord(fileName);
    		return true;
    	}
    	return false;
	}
	
	public void stopAudio() {
		if(null == connection) {
			return;
		}
		if (audioStatus == 30) {
			audioStatus = 31;
			connection.enableAudio(0);
			streamDecoder.stopAudio();
		}
	}

	/**
	 * Same sequence as startPlayback, except that it subscribes with 1 instead of 4.
	 */
	public void startPreview(int channel) {
		if(null == connection) {
			return;
		}
		createGlView();
		streamDecoder.bindRenderer(renderer, channel);
		streamDecoder.onVisibilityChanged(true);
		streamDecoder.resetFirstFrame();
		if (connection.isConnected()) {
			long currentTimeMillis = System.currentTimeMillis() / 1000;
			int timeZone = TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
			int timeOffset = 24 + timeZone;
			connection.subscribeEvents(channel, 1, timeOffset, streamDecoder);
		} else {
			connection.connect(0);
		}
		streamDecoder.startPlayer();
	}
	
	public void snapshot(int channel) {
		captureFrame(channel);
	}

	public void captureFrame(int channel) {
		if(null == connection) {
			return;
		}
		// An image is saved only while playing. Its path uses the user name, or a fallback without
		// user info, plus connId and channel joined as text, for example "abc" and 2 give "abc2".
		if(videoStatus == 22) {
			UserInfo userDo = UlifeplusApp.instance.userInfo;
			String userId = "exampleco";
			if (userDo != null) {
				userId = userDo.userName;
			}
			String connId = connection.getConnId();
			String token = FileUtils.getCaptureImgPath(userId, connId + channel);
			capture(token);
		}
		if(connection.isConnected()) {
			connection.requestList(channel, streamDecoder);
		}
		// Always runs, so rendering stops. The caller must call startPlayback or startPreview to
		// resume.
		streamDecoder.stopPlayer();
	}

	public abstract void onPlaying(PlayerView playerView, boolean played);

	public void setStreamQuality(int quality) {
		
	}

	public Device getDevice() {
		return device;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (glView != null) {
			android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) glView
					.getLayoutParams();

			// A size of 0, as an UNSPECIFIED spec gives, leaves that dimension of the GL view
			// unchanged.
			if (width > 0) {
				layoutParams.width = width;
			}
			if (height > 0) {
				layoutParams.height = height;
			}
			glView.setLayoutParams(layoutParams);
		}
	}
	
	public void setScreenType(int screenType) {
		if(null == device) {
			return;
		}
		// Acts only with a bound device and playing video. The four-screen type asks for quality
		// 1.
		if(22 == videoStatus) {
			if(screenType == 10) {
				setStreamQuality(1);
			}
		}
	}
	
	/**
	 * Field initializers run before the constructor body that calls initView, so this is set when
	 * it is posted.
	 */
	Runnable statusPoller = new Runnable() {
        @Override
        public void run() {
            messageHandler.sendEmptyMessageDelayed(delayMsg, 500);
        }    
    };
}
