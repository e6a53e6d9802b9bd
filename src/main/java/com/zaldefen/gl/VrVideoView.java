package com.zaldefen.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import app.gl.YuvRenderer;

import java.nio.ByteBuffer;

/**
 * GL view for fisheye (VR) cameras. Decoded YUV420 frames go to a YuvRenderer; the display model
 * and the cruise (auto-pan) state are kept with the view for the fisheye program, which is not
 * rebuilt here.
 */
public class VrVideoView extends GLSurfaceView {
	/** Size of the last decoded frame, used by callers to build redraw buffers. */
	public static int frameWidth;
	/**
	 * Static, so one value is shared by every instance in the process.
	 */
	public static int frameHeight;

	private YuvRenderer renderer;
	/**
	 * -1 selects the 360 model until setInitialModel is called.
	 */
	private int model = -1;
	private int cruiseMode = -1;
	private boolean cruiseOn = true;

	public VrVideoView(Context context) {
		super(context);
		init();
	}

	public VrVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Must come before setRenderer; GLSurfaceView rejects it afterwards.
		setEGLContextClientVersion(2);
		renderer = new YuvRenderer(this);
		setRenderer(renderer);
	}

	/** -1 is the 360 (ceiling/wall) model; other values pick the 180 models. */
	public void setInitialModel(int model) {
		this.model = model;
		// Redraws the current picture with the new model.
		requestRender();
	}

	public int getModel() {
		return model;
	}

	/**
	 * @param refresh true when yuv is only a blank buffer sent to redraw with a new cruise state;
	 *                the picture itself is then kept
	 */
	public void drawFrame(ByteBuffer yuv, int width, int height, int cruiseMode, boolean cruiseOn, boolean refresh) {
		// Stored even for refreshes and bad sizes, so the getters always reflect the latest call.
		this.cruiseMode = cruiseMode;
		this.cruiseOn = cruiseOn;
		// A refresh, or a size of zero or less, pushes no frame and only redraws.
		if (refresh || renderer == null || width <= 0 || height <= 0) {
			requestRender();
			return;
		}
		renderer.pushFrame(yuv, width, height);
	}

	public int getCruiseMode() {
		return cruiseMode;
	}

	public boolean isCruiseOn() {
		return cruiseOn;
	}

	/**
	 * Must be forwarded from the host's onPause so the GL thread stops.
	 */
	public void pause() {
		onPause();
	}

	/**
	 * Must be forwarded from the host's onResume so the GL context is recreated.
	 */
	public void resume() {
		onResume();
	}

	public void release() {
		if (renderer != null) {
			renderer.release2();
		}
	}
}
