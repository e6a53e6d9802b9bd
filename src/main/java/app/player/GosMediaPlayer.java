package app.player;

import com.obravia.avplayer.jni.AvPlayerCodec;

import support.core.player.types.CacheType;
import support.core.player.types.PixelFormat;
import support.core.player.types.RecEventType;

/**
 * The one concrete AvPlayerCodec: a native decoder port that is fed stream frames or opens files.
 * It registers itself in avCodecMap under its port so that the static native callbacks reach
 * decCallBack/recCallBack, which hand the data to the listeners set with setOnDecCallBack and
 * setOnRecCallBack. init()/unInit() are the codec library's global start-up and shut-down
 * inherited from AvPlayerCodec.
 */
public class GosMediaPlayer extends AvPlayerCodec {
	/** Video frames are passed on only in this format; null means audio and events only. */
	private PixelFormat decodeFormat = PixelFormat.YUV420;

	public GosMediaPlayer() {
		ensurePort();
	}

	/**
	 * Takes a native port and registers this instance under it. The set-up calls below run it too,
	 * so a player can be opened again after destroy.
	 */
	private synchronized void ensurePort() {
		// A negative port means none is held. Taking a port only then keeps one port and one map
		// entry per instance. If nativeGetPort fails, port stays negative and every native call
		// below is skipped.
		if (port < 0) {
			port = nativeGetPort();
			if (port >= 0) {
				avCodecMap.put(port, this);
			}
		}
	}

	/** decType 0 is software decoding; with hardware on, type picks the hardware decoder. */
	public void setDecodeMode(boolean hardware, int type) {
		ensurePort();
		if (port >= 0) {
			// Software decoding sends 0, whatever type holds.
			nativeSetDecType(port, hardware ? type : 0);
		}
	}

	public void setDecodeFormat(PixelFormat format) {
		this.decodeFormat = format;
	}

	/** Opens a frame cache of frameCount frames of at most frameSize bytes each. */
	public void openCache(CacheType type, int frameCount, int frameSize) {
		ensurePort();
		// Only StreamCache sets a native buffer; other cache types are ignored. The native call
		// takes frameSize before frameCount.
		if (port >= 0 && type == CacheType.StreamCache) {
			nativeSetBuffSize(port, frameSize, frameCount, 0);
		}
	}

	public void start(int winId) {
		ensurePort();
		if (port >= 0) {
			nativePlay(port, winId);
		}
	}

	/** Returns the native result; -20 means the cache is full. */
	public int putFrame(byte[] data, int len, int encType) {
		// Unlike the set-up calls, this never takes a port, so after destroy it returns -1.
		if (port < 0) {
			return -1;
		}
		return (int) nativePutFrame(port, data, len, encType);
	}

	public void setPause(boolean pause) {
		if (port >= 0) {
			nativeRecPause(port, pause ? 1 : 0);
		}
	}

	/** Saves the current picture to filePath. */
	public void capture(String filePath) {
		if (port >= 0) {
			nativeCapture(port, filePath);
		}
	}

	public void startRecord(String recordFile, int type) {
		if (port >= 0) {
			nativeStartRecord(port, recordFile, type);
		}
	}

	public void stopRecord() {
		if (port >= 0) {
			nativeStopRecord(port);
		}
	}

	public void openRecordFile(int type, String fileName, int millisec) {
		ensurePort();
		if (port >= 0) {
			nativeSetFileName(port, type, fileName, millisec);
		}
	}

	/** Starts decoding an H264 file; loop is passed as type 1. */
	public void openFile(String filePath, boolean loop, int secondTimes) {
		ensurePort();
		if (port >= 0) {
			nativeStartDecH264File(port, filePath, loop ? 1 : 0, secondTimes);
		}
	}

	public boolean addPlayPath(String filePath) {
		ensurePort();
		return port >= 0 && nativeAddDecH264File(port, filePath) >= 0;
	}

	/** Stops the H264 file decoding started by openFile. */
	public void close() {
		if (port >= 0) {
			nativeStopDecH264File(port);
		}
	}

	public void seekTo(int frame, String timestamp) {
		if (port >= 0) {
			nativeRecSeek(port, frame, timestamp);
		}
	}

	public void setRecordParams(boolean enable, String recFile, int recFormat, int recMode) {
		if (port >= 0) {
			// The native call takes recMode before recFormat, the reverse of this method's
			// parameters.
			nativeSetH264FileRecParam(port, enable ? 1 : 0, recFile, recMode, recFormat);
		}
	}

	public void stop() {
		if (port >= 0) {
			nativeStop(port);
		}
	}

	/** Frees the port; the instance can be used again only after init. */
	public synchronized void destroy() {
		if (port >= 0) {
			// The map entry goes first so no later lookup by this port finds a destroyed player.
			// With port at -1, the remaining calls are skipped until a set-up call takes a new
			// port.
			avCodecMap.remove(port);
			nativeFreePort(port);
			port = -1;
		}
	}

	@Override
	protected void decCallBack(PixelFormat pixelFormat, byte[] out, int type, int w, int h, int frame_rate, int channel, int sampelRate, int encType, String timestamp) {
		// YUV420 frames are dropped unless decodeFormat is YUV420, so a null decodeFormat drops
		// video. Other formats, such as audio, always pass.
		if (pixelFormat == null || (pixelFormat == PixelFormat.YUV420 && decodeFormat != PixelFormat.YUV420)) {
			return;
		}
		// The read lock is held for the whole call, so any holder of decLock's write lock waits
		// until the listener returns.
		decLock.readLock().lock();
		try {
			if (mDecCallBack != null) {
				mDecCallBack.decCallBack(pixelFormat, out, type, w, h, frame_rate, channel, sampelRate, encType, timestamp);
			}
		} finally {
			decLock.readLock().unlock();
		}
	}

	/** Playback and recording events reach the listener on the main thread, since listeners move views. */
	@Override
	protected void recCallBack(final RecEventType eventType, final int timeStamp, final int recTime) {
		// Events with a null type are dropped before posting.
		if (eventType == null) {
			return;
		}
		postMainThread(new Runnable() {
			@Override
			public void run() {
				// The lock is taken when run executes on the main thread, so the listener used is
				// the one set at delivery time, not when the event was raised.
				recLock.readLock().lock();
				try {
					if (mRecCallBack != null) {
						mRecCallBack.recCallBack(eventType, timeStamp, recTime);
					}
				} finally {
					recLock.readLock().unlock();
				}
			}
		});
	}
}
