/*
 * Draws planar YUV video frames into a GLSurfaceView with pan and zoom. pushFrame puts incoming
 * frames on a bounded queue and, whenever the frame size changes, resizes the plane buffers and
 * starts a new RenderThread. That thread copies each frame's Y, U and V planes into the shared
 * buffers and asks the view to redraw; onDrawFrame, on the GL thread, uploads them through
 * YuvProgram and draws with the current translation and scale. Both threads hold lock around the
 * buffers so a draw never sees a half-copied frame. stopReceiving, reset and release2 end intake
 * and let the consumer loop exit.
 */
package app.gl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import app.log.AppLog;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class YuvRenderer implements GLSurfaceView.Renderer {
	private YuvProgram renderer;
	/**
	 * A size of -1 means none yet, so the next pushFrame always resizes and starts a new consumer.
	 */
	private int frameWidth, frameHeight;
	/**
	 * Surface size from onSurfaceChanged, 1024x1280 until then; setFrameSize uses it to fit the
	 * frame's aspect ratio.
	 */
	private int viewWidth, viewHeight;
	private int viewPadding;

	/**
	 * Plane buffers read by onDrawFrame, and byte arrays used to stage each frame's planes;
	 * replaced on resize, with the buffers nulled by stopReceiving.
	 */
	private ByteBuffer yBuffer, uBuffer, vBuffer;
	private byte[] yData, uData, vData;
	private BlockingQueue<Frame> queue;

	private GLSurfaceView view;
	private RenderThread renderThread;
	private Object lock = new Object();

	/**
	 * Volatile because callers set them on their own threads while the GL and consumer threads
	 * read them.
	 */
	private volatile boolean clearRequested = false;
	private volatile boolean acceptingFrames = true;

	// Transformation matrix
	private float[] mvpMatrix;
	private float translateX, translateY;
	private float scale;

	/**
	 * The next onDrawFrame clears to transparent black once instead of drawing.
	 */
	public void clearScreen() {
		clearRequested = true;
		view.requestRender();
	}

	/**
	 * Additive: a scale of 1 with a delta of 0.5 becomes 1.5.
	 */
	public void scaleBy(float scaleDelta) {
		scale += scaleDelta;
		view.requestRender();
	}

	public void panBy(float xDelta, float yDelta) {
		translateX += xDelta;
		translateY += yDelta;
		view.requestRender();
	}

	/**
	 * Non-positive sizes are ignored; the quad is letterboxed so the frame keeps its aspect ratio
	 * inside the surface.
	 */
	public void setFrameSize(int width, int height) {
		if (width <= 0 || height <= 0)
			return;

		if (viewWidth > 0 && viewHeight > 0) {
			// Ratios are height over width; a 1024x1280 surface gives 1.25 and a 640x480 frame
			// 0.75.
			final float surfaceRatio = 1.0f * viewHeight / viewWidth;
			final float frameRatio = 1.0f * height / width;
			if (surfaceRatio == frameRatio) {
				renderer.setVertices(YuvProgram.squareVertices);
			} else if (frameRatio < surfaceRatio) {
				// With those numbers the frame is relatively wider, so the quad spans 0.75 / 1.25
				// = 0.6 of the height on each side of center.
				final float triHeight = frameRatio / surfaceRatio;
				renderer.setVertices(new float[]{
					-1, -triHeight, 1, -triHeight,
					-1, triHeight, 1, triHeight
				});
			} else {
				// Here the frame is relatively taller, so the quad spans the full height and
				// shrinks its width to fit.
				final float triWidth = surfaceRatio / frameRatio;
				renderer.setVertices(new float[]{
					-triWidth, -1, triWidth, -1,
					-triWidth, 1, triWidth, 1
				});
			}
		}

		// Planes are sized for 4:2:0 data: a 640x480 frame gets a 307200-byte Y plane and 76800
		// bytes each for U and V.
		if (width != frameWidth || height != frameHeight) {
			frameWidth = width;
			frameHeight = height;
			final int sizeY = width * height;
			final int sizeUV = sizeY / 4;
			synchronized (this) {
				yBuffer = ByteBuffer.allocate(sizeY);
				uBuffer = ByteBuffer.allocate(sizeUV);
				vBuffer = ByteBuffer.allocate(sizeUV);
				yData = new byte[sizeY];
				uData = new byte[sizeUV];
				vData = new byte[sizeUV];
			}
		}
		System.gc();
	}

	/**
	 * A size change stops the current consumer, flushes frames of the old size, resizes and starts
	 * a new consumer, all under lock so no draw runs mid-swap; offer then drops the frame if eight
	 * are already waiting.
	 */
	public void pushFrame(ByteBuffer frame, int nImgWidth, int nImgHeight) {
		if (released) {
			return;
		}
		AppLog.debug("Render", "update,isRelease=" + released);
		synchronized (lock) {
			if (nImgWidth != frameWidth || nImgHeight != frameHeight) {
				if (renderThread != null) {
					renderThread.requestStop();
					queue.clear(); // Flush working queue before reset.
				}
				setFrameSize(nImgWidth, nImgHeight);
				acceptingFrames = true;

				// Start the thread serving YUV frame queue.
				renderThread = new RenderThread();
				renderThread.start();
			}
		}
		// Pushing current frame into input queue.
		queue.offer(new Frame(frame));
	}

	/**
	 * Acts only on request and while intake is on; clearing acceptingFrames ends the consumer
	 * loop, and the -1 size makes the next pushFrame rebuild buffers and start a new consumer.
	 */
	public void stopReceiving(boolean isStopData) {
		if (isStopData && acceptingFrames) {
			synchronized (lock) {
				acceptingFrames = false;
				yBuffer = null;
				uBuffer = null;
				vBuffer = null;

				frameWidth = -1;
				frameHeight = -1;
				AppLog.debug("Render", "stopRenderData, isStop=" + isStopData + ",startReceiveBuf=" + acceptingFrames);
				if (queue != null) {
					queue.clear(); // Flush the queue
				}
			}
		}
	}

	/**
	 * Capacity eight bounds how many frames wait for the consumer; identity scale and zero
	 * translation leave the frame filling its quad.
	 */
	public YuvRenderer(GLSurfaceView view) {
		renderer = new YuvProgram(0);
		frameWidth = -1;
		frameHeight = -1;
		viewWidth = 1024;
		viewHeight = 1280;
		queue = new LinkedBlockingQueue<Frame>(8);
		mvpMatrix = new float[16];
		translateX = 0;
		translateY = 0;
		scale = 1;

		this.view = view;
	}

	public float getScale() {
		return scale;
	}

	public void setTranslation(float x, float y) {
		translateX = x;
		translateY = y;
		view.requestRender();
	}

	public float getTranslateX() {
		return this.translateX;
	}

	public float getTranslateY() {
		return this.translateY;
	}

	/**
	 * Once released, pushFrame ignores input and the consumer loop ends; nothing in this class
	 * sets the flag back.
	 */
	public void release2() {
		queue.clear();
		released = true;
		AppLog.debug("Render", "release(),isRelease=" + released);
	}

	public void reset() {
		stopReceiving(true);
		clearScreen();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// A requested clear wins, then a frame is drawn if all three planes exist, otherwise the
		// view is cleared to opaque black.
		synchronized (lock) {
			if (clearRequested) {
				GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
				clearRequested = false;
			} else if (yBuffer != null && uBuffer != null && vBuffer != null) {
				GLES20.glViewport(0, 0, viewWidth + viewPadding, viewHeight + viewPadding);
				yBuffer.position(0);
				uBuffer.position(0);
				vBuffer.position(0);

				// translateM then scaleM scales vertices first and shifts them afterwards, so pan
				// distances do not grow with zoom.
				Matrix.setIdentityM(mvpMatrix, 0);
				Matrix.translateM(mvpMatrix, 0, translateX, translateY, 0);
				Matrix.scaleM(mvpMatrix, 0, scale, scale, 0);

				renderer.buildTextures(yBuffer, uBuffer, vBuffer, frameWidth, frameHeight);
				// This clear color shows wherever the quad leaves the viewport uncovered, such as
				// letterbox bars.
				GLES20.glClearColor(0.0f, 1.0f, 0.0f, 1.0f);
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
				renderer.drawFrame(mvpMatrix);
			} else {
				GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			}
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The stored size only affects the fit when setFrameSize next runs, which happens on a
		// frame size change.
		GLES20.glViewport(0, 0, width, height);
		this.viewHeight = height;
		this.viewWidth = width;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (!renderer.isProgramBuilt()) {
			renderer.buildProgram();
		}
	}

	private boolean released;

	/**
	 * Wraps the caller's backing array without copying, so the buffer must be array-backed and
	 * must not be refilled before the consumer reads it.
	 */
	class Frame {
		public ByteBuffer data;

		public Frame(ByteBuffer data) {
			this.data = ByteBuffer.wrap(data.array());
		}
	}

	class RenderThread extends Thread {
		private Frame frame;
		private boolean stopRequested;

		public void requestStop() {
			stopRequested = true;
		}

		@Override
		public void run() {
			AppLog.debug("Render", "Runing");
			// Stop consumption when YuvRenderer gets destroyed.
			while (acceptingFrames && !released && !stopRequested) {
				// The 100 ms poll timeout lets the loop recheck its stop flags while no frames
				// arrive.
				try {
					AppLog.debug("Render", "Runing 0000000");
					frame = queue.poll(100, TimeUnit.MILLISECONDS);
					if (frame == null) {
						continue;
					}
					synchronized (lock) {
						AppLog.debug("Render", "Runing synchronized 00000,isStopThread=" + stopRequested);
						// A frame taken just before a size change is dropped rather than copied
						// into buffers of the new size.
						if (stopRequested) {
							continue;
						}
						if (yBuffer != null && uBuffer != null && vBuffer != null) {
							yBuffer.clear();
							uBuffer.clear();
							vBuffer.clear();
							frame.data.position(0);
							// The frame is read as consecutive Y, U and V planes; a frame shorter
							// than their total makes get throw BufferUnderflowException.
							frame.data.get(yData, 0, yData.length);
							frame.data.get(uData, 0, uData.length);
							frame.data.get(vData, 0, vData.length);
							frame.data.position(0);
							yBuffer.put(yData, 0, yData.length);
							uBuffer.put(uData, 0, uData.length);
							vBuffer.put(vData, 0, vData.length);
						}
						// dispatches the rendering, which, in turn, calls the render callback
						view.requestRender();
						frame = null;
					}
					AppLog.debug("Render", "Runing 1111111");
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			frame = null;
			AppLog.debug("Render", "Runing 2222222---------------------------------------------");
		}
	}
}
