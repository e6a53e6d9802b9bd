/*
 * A GLSurfaceView that passes taps, double taps, long presses and flings to a listener set by the
 * caller. When zoom is enabled and the renderer is a YuvRenderer, it also lets the user pinch to
 * scale and drag with one finger to pan. Every touch goes first to the scale detector, then to the
 * pan tracking, then to the gesture detector. The lastX and lastY fields hold the previous finger
 * position, which is what makes panning relative.
 */
package app.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * GLSurfaceView that hands taps and flings to a gesture listener and, when zoom is enabled,
 * scales and pans a YuvRenderer with pinch and drag.
 */
public class GestureSurfaceView extends GLSurfaceView {
	/**
	 * Pinch zoom is held between 1 and this value.
	 */
	private static final float MAX_SCALE = 4f;

	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector.SimpleOnGestureListener gestureListener;
	private YuvRenderer yuvRenderer;
	private boolean enableZoom = false;
	private float lastX, lastY;

	public GestureSurfaceView(Context context) {
		super(context);
		init(context);
	}

	public GestureSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Wraps the caller's listener so it can be swapped or left null at any time; each callback
		// checks for null when it fires.
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// With no listener set, a down is still reported as handled.
				return gestureListener == null || gestureListener.onDown(e);
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return gestureListener != null && gestureListener.onSingleTapConfirmed(e);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				return gestureListener != null && gestureListener.onDoubleTap(e);
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A zoomed picture is dragged, not flung.
				if (isZoomed()) {
					// Consuming the fling here keeps the listener from, for example, switching
					// views while the user is moving around a zoomed picture.
					return true;
				}
				return gestureListener != null && gestureListener.onFling(e1, e2, velocityX, velocityY);
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if (gestureListener != null) {
					gestureListener.onLongPress(e);
				}
			}
		});
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				if (yuvRenderer == null) {
					return false;
				}
				float scale = yuvRenderer.getScale();
				// The new scale is clamped to the range 1 to MAX_SCALE. For example, scale 3.5
				// with factor 1.5 gives 5.25, which is cut to 4, so scaleBy receives 0.5.
				float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
				yuvRenderer.scaleBy(target - scale);
				if (target == 1f) {
					// Once fully zoomed out, any pan offset is dropped so the picture is centred
					// again.
					yuvRenderer.setTranslation(0, 0);
				}
				// Returning true makes ScaleGestureDetector measure the next factor from this
				// event, so the steps do not add up twice.
				return true;
			}
		});
	}

	@Override
	public void setRenderer(Renderer renderer) {
		super.setRenderer(renderer);
		// Only a YuvRenderer is kept; with any other renderer yuvRenderer stays null, and pinching
		// and panning do nothing.
		if (renderer instanceof YuvRenderer) {
			yuvRenderer = (YuvRenderer) renderer;
		}
	}

	public void setEnableZoom(boolean enableZoom) {
		this.enableZoom = enableZoom;
	}

	public void setOnGestureListener(GestureDetector.SimpleOnGestureListener listener) {
		this.gestureListener = listener;
	}

	private boolean isZoomed() {
		// Zoom counts as active only when it is enabled, a YuvRenderer is known and its scale is
		// above 1.
		return enableZoom && yuvRenderer != null && yuvRenderer.getScale() > 1f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (enableZoom) {
			scaleDetector.onTouchEvent(event);
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				lastX = event.getX();
				lastY = event.getY();
			} else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
				// When one of two fingers lifts, the anchor moves to the finger that stays, so the
				// next move does not jump. If pointer 0 lifts, pointer 1 is used; otherwise
				// pointer 0 is used.
				int remaining = event.getActionIndex() == 0 ? 1 : 0;
				lastX = event.getX(remaining);
				lastY = event.getY(remaining);
			} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
					&& !scaleDetector.isInProgress() && isZoomed()) {
				// Pixels are turned into GL units, where the full width or height spans 2.
				float dx = (event.getX() - lastX) * 2f / Math.max(1, getWidth());
				// Screen y grows downward while GL y grows upward, hence the reversed order.
				// Taking the maximum with 1 avoids dividing by zero before layout; a 540-pixel
				// drag on a 1080-pixel view gives 1.0.
				float dy = (lastY - event.getY()) * 2f / Math.max(1, getHeight());
				yuvRenderer.panBy(dx, dy);
				lastX = event.getX();
				lastY = event.getY();
			}
		}
		gestureDetector.onTouchEvent(event);
		// Always returning true keeps the view receiving the rest of each gesture after the down.
		return true;
	}
}
