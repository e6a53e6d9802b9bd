/*
 * GL surface view that plays video by delegating every VideoPlayer call to an inner
 * GosCloudMediaPlayer, with a null check on each call. It registers itself as the player's decode
 * and record callback. It pushes YUV420 frames into its YuvRenderer and forwards both callbacks to
 * listeners set from outside. Attaching to a window creates the player, and detaching releases it.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import support.core.player.types.PixelFormat;
import support.core.player.types.RecEventType;
import app.gl.GestureSurfaceView;
import app.gl.YuvRenderer;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.zaldefen.media.player.GosCloudMediaPlayer;
import com.zaldefen.media.player.VideoPlayer;

import java.nio.ByteBuffer;

public class GosCloudVideoView extends GestureSurfaceView implements VideoPlayer {
	private VideoPlayer      player;
	private YuvRenderer      renderer;
	/**
	 * The outside listeners live on the view, not the player, so they carry over to the player
	 * created on the next attach.
	 */
	private AvPlayerCodec.OnDecCallBack  decListener;
	private AvPlayerCodec.OnRecCallBack recListener;

	public GosCloudVideoView(Context context) {
		super(context);
	}

	public GosCloudVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The player is created on every window attach, the renderer on the first one only. Before
	 * attach, and after a release, the methods below use the null or released player.
	 */
	private void initPlayer() {
		player = new GosCloudMediaPlayer();
		// The renderer guard keeps setRenderer to a single call across repeated attaches.
		if (renderer == null) {
			this.setEGLContextClientVersion(2); /* Pick an OpenGL ES 2.0 context. */
			this.setRenderer(renderer = new YuvRenderer(this)); /* Set the renderer associated with this view. */
		}
		// Registering the view itself lets it draw each frame before passing the callback on.
		player.setOnRecCallBack(this);
		player.setOnDecCallBack(this);
	}

	@Override
	public void startPlay() {
		if (player != null) {
			player.startPlay();
		}
	}

	@Override
	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	@Override
	public void openStream(String deviceId, int index, String token) {
		if (player != null) {
			player.openStream(deviceId, index, token);
		}
	}

	@Override
	public void playFile(String filePath, String deviceId, int quality, int isPlayOther) {
		if (player != null) {
			player.playFile(filePath, deviceId, quality, isPlayOther);
		}
	}

	@Override
	public void setStreamMode(String deviceId, int mode) {
		if (player != null) {
			player.setStreamMode(deviceId, mode);
		}
	}

	@Override
	public void decCallBack(PixelFormat pixelFormat, byte[] buffer, int length, int w, int h, int type, int errorType, int sampRate, int devid, String devUid) {
		// Only YUV420 frames are drawn. ByteBuffer.wrap shares the decoder's array instead of
		// copying it, limited to length bytes.
		if (PixelFormat.YUV420 == pixelFormat) {
			ByteBuffer bb = ByteBuffer.wrap(buffer, 0, length);
			if (renderer != null) {
				renderer.pushFrame(bb, w, h);
			}
		}
		if (decListener != null) {
			// Forwarded with devUid replaced by null, whatever value arrived.
			decListener.decCallBack(pixelFormat, buffer, length, w, h, type, errorType, sampRate, devid, null);
		}

	}

	@Override
	public int getPlayerStatus() {
		if (player != null) {
			return player.getPlayerStatus();
		}

		// 0 is returned while no player exists.
		return 0;
	}

	@Override
	public void clearCache(String devUid) {
		if (player != null) {
			player.clearCache(devUid);
		}
	}

	@Override
	public void setDeviceUid(String devUid) {
		if (player != null) {
			player.setDeviceUid(devUid);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		// The player is created before the superclass attach runs.
		initPlayer();
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		release();
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The superclass still sees the event, but returning false declines it. Once a DOWN is
		// declined, the rest of that gesture is not delivered here.
		super.onTouchEvent(event);
		return false;
	}

	@Override
	public void pause() {
		if (player != null) {
			player.pause();
		}
	}

	@Override
	public void recCallBack(RecEventType recEventType, long arg1, long arg2) {
		if (recListener != null) {
			recListener.recCallBack(recEventType, arg1, arg2);
		}
	}

	@Override
	public void release() {
		if (player != null) {
			player.release();
		}
	}

	@Override
	public void setOnDecCallBack(AvPlayerCodec.OnDecCallBack listener) {
		decListener = listener;
	}

	@Override
	public void setOnRecCallBack(AvPlayerCodec.OnRecCallBack listener) {
		recListener = listener;
	}

	public boolean isQuiet() {
		// Reads the player's quiet field directly; it is false while no player exists.
		return player instanceof GosCloudMediaPlayer && ((GosCloudMediaPlayer) player).quiet;
	}

	@Override
	public void setQuiet(boolean quite) {
		if (player != null) {
			player.setQuiet(quite);
		}
	}

	@Override
	public void stop() {
		if (player != null) {
			player.stop();
		}
	}

	@Override
	public boolean isDeviceOpened(String devUid) {
		if (player != null) {
			return player.isDeviceOpened(devUid);
		}
		// False while no player exists.
		return false;
	}

}
