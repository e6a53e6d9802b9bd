/*
 * Shows up to four PlayerView children for one Device, either as a single full-size view
 * (screenType 11) or as a 2x2 grid (screenType 10). onFinishInflate builds the four players and
 * forwards their tap and channel callbacks to a PlayListener. setOneScreenType and
 * setFourScreenType store the device, swap the attached children and request a new layout. Only
 * the one-screen path starts playback itself, through playSingle. onMeasure and onLayout must read
 * the same screenType, because the layout uses the child sizes the measure step set.
 */
package com.zaldefen.media.player.nvr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.entity.Device;

import java.util.ArrayList;
import java.util.List;

public class FourNvrPlayView extends ViewGroup {

	// 11: one screen, 10: four screens
	public int screenType = 11;
	/**
	 * Filled with exactly four players in onFinishInflate. A view's position in this list is the
	 * channel it is played and stopped with, so nothing here may be called before inflation
	 * finishes.
	 */
	private List<PlayerView> views = new ArrayList<PlayerView>();
	public PlayerView singleView;
	private Device device;
	private PlayListener listener;
	/**
	 * Channel passed to startPreview in playSingle. It is set from outside and defaults to 0.
	 */
	public int index;

	public FourNvrPlayView(Context context,AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * Unlike stopAll, this stops each view without saving a thumbnail first.
	 */
	public void stopPlayAll() {
		int index = 0;
		for (PlayerView playView : views) {
			playView.stopPlay(index++);
		}
	}

	public void playAll() {
		for(int i = 0; i < views.size(); i++) {
			PlayerView pv = views.get(i);
			// play must come first: it binds the connection and creates the decoder that
			// startPlayback returns early without or dereferences. It also needs device, so
			// setFourScreenType must have run.
			pv.play(device, i);
			pv.startPlayback(i);
			pv.setScreenType(screenType);
		}
	}
	
	/**
	 * The player is bound to channel 0, but the preview subscribes on the channel in index.
	 */
	public void playSingle() {
		PlayerView pv = views.get(0);
		pv.setStreamQuality(0);
		pv.play(device, 0);
		pv.startPreview(index);
		pv.setScreenType(screenType);
	}

	public void stopAll() {
		int index = 0;
		for (PlayerView playView : views) {
			// The frame is saved first: it is the thumbnail that the NVR's rows show.
			playView.snapshot(index);
			playView.stopPlay(index++);
		}
	}

	public PlayerView getSingleView() {
		return singleView;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		for(int i = 0; i < 4; i++) {
			// A single tap (onViewClosed) reaches the listener as onViewSelected, and a double tap
			// (onPlayStopped) reaches it as onViewClosed.
			PlayerView view = new PlayerView(getContext()) {

				@Override
				public void onViewChanged(PlayerView playView, int type) {

				}

				@Override
				public void onViewClosed(PlayerView playView) {
					if (listener != null) {
						listener.onViewSelected(playView);
					}

				}

				@Override
				public void onPlayStopped(PlayerView playView) {
					if (listener != null) {
						listener.onViewClosed(playView);
					}
				}

				@Override
				public void onDevResult(PlayerView playView, DevResult res) {

				}

				@Override
				public void onChannelChange(PlayerView playView, int channel) {
					// Only the first view reports channel changes. singleView is assigned after
					// this loop, but the callback runs later, once it is set.
					if (singleView.equals(playView)) {
						if (listener != null) {
							listener.onChannelChanged(playView.getDevice().deviceUid, channel);
						}
					}
				}

				@Override
				public void onPlaying(PlayerView playView, boolean done) {

				}
			};
			views.add(view);
		}
		singleView = views.get(0);
		// Only the first child is attached at first, which matches the default one-screen type.
		this.addView(singleView);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if(screenType == 11) {
			singleView.layout(0, 0, r - l, b - t);
			singleView.setTag(0);
		} else if (screenType == 10) {
			// The first view's measured size is the split point, and the right and bottom cells
			// take the rest. For example, a width of 1081 is measured as 540, so the cells are 540
			// and 541 wide.
			int mh = singleView.getMeasuredWidth();
			int mv = singleView.getMeasuredHeight();
			int i = 0;
			for(PlayerView view : views) {
				if(i == 0) {
					view.layout(0, 0, mh, mv);
					view.setTag(0);
				} else if (i == 1) {
					view.layout(mh, 0, r - l, mv);
					view.setTag(1);
				} else if (i == 2) {
					view.layout(0, mv, mh, b - t);
					view.setTag(2);
				} else if (i == 3) {
					view.layout(mh, mv, r - l, b - t);
					view.setTag(3);
				}
				i++;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// In one-screen mode the other three players are detached, so only singleView is measured.
		if (screenType == 11) {
			singleView.measure(widthMeasureSpec, heightMeasureSpec);
		} else if (screenType == 10) {
			// For example, 1080x1920 gives four exact 540x960 specs.
			int widthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY);
			int heightSpec = MeasureSpec.makeMeasureSpec((height / 2), MeasureSpec.EXACTLY);

			for(PlayerView view : views) {
				view.measure(widthSpec, heightSpec);
			}
		}
	}
	
	public void setDevPlayListener(PlayListener listener) {
		this.listener = listener;
	}

	public void setFourScreenType(Device device) {
		this.device = device;
		this.screenType = 10;
		// All four are re-added in list order, so child order matches grid position. Playback is
		// left to playAll.
		this.removeAllViews();
		for(int i = 0; i < views.size(); i++) {
			this.addView(views.get(i));
		}
		this.requestLayout();
	}

	public void setOneScreenType(Device device) {
		this.device = device;
		this.screenType = 11;
		this.removeAllViews();
		this.addView(views.get(0));
		this.requestLayout();
		// requestLayout only schedules a pass, so playback starts before the new size has been
		// applied.
		this.playSingle();
	}

	public interface PlayListener {
		
		public void onViewSelected(PlayerView view);

		public void onChannelChanged(String devUid, int channel);

		public void onViewClosed(PlayerView view);
	}
}
