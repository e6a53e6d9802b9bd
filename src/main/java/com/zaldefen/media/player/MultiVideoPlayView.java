/*
 * Holds four video player children and shows them either one at full size (screenType 11) or in a
 * 2x2 grid (10). singleView is the focused child. In single mode it fills the view and the other
 * children are shrunk to 1x1, and most player callbacks reach the PlayListener only when they come
 * from it. Taps and double taps move the focus and toggle the talk and loading flags.
 * setScreenType switches modes, starting or stopping the other players, renumbering their grid
 * tags and requesting a new layout. Each child's tag holds its grid cell, which onLayout and
 * getViewIndexByUid read.
 */
package com.zaldefen.media.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;

import support.core.player.types.PixelFormat;
import support.core.player.types.RecEventType;
import app.device.session.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class MultiVideoPlayView extends ViewGroup {

    /**
     * Keeps the four children in creation order. Grid position comes from each child's tag, not
     * from its place in this list.
     */
    private List<VideoPlayer2> views = new ArrayList<VideoPlayer2>();
    public VideoPlayer2 singleView;
    public VideoPlayer2 addDevSelectedView;

    private PlayListener playListener;

    // 11: single view, 10: 2x2 grid
    public int screenType = 11;
    
    public MultiVideoPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onFinishInflate() {
		for (int i = 0; i < 4; i++) {

			// Each child is an anonymous subclass, so its callbacks can read and change this
			// view's singleView, screenType and listener.
			VideoPlayer2 playView = new VideoPlayer2(getContext()){
				@Override
				public void onVideoStateChanged(VideoPlayer2 playView) {
                    // Remembered so getAddDevSelectedView can return the child whose video state
                    // last changed.
                    addDevSelectedView = playView;

					updateActive(playView);
					// Passing null hides the loading flag on every child in grid mode.
					updateSelection(null);

					if (playListener != null) {
						playListener.onViewSelected();
					}
				}


				@Override
				public void onProgress(VideoPlayer2 playView, int process) {
                    // Events from children other than singleView are dropped here and in the
                    // handlers below.
                    if (singleView.equals(playView)) {
						if (playListener != null) {
							playListener.onDevStatus(playView.getDevice().deviceUid,process);
						}
					}
				}
				@Override
				public void onPlayerEvent(VideoPlayer2 playView, PixelFormat pix,
						byte[] data, String veIp) {
                    if (singleView.equals(playView)) {
						if (playListener != null && playView.getDevice() != null) {
							playListener.onDevData(playView.getDevice()
									.deviceUid, pix, data, veIp);
						}
					}
				}

				@Override
				public void onRecordEvent(VideoPlayer2 playView, RecEventType event,
						long sec, long usec) {
                    if (singleView.equals(playView)) {
						if (playListener != null) {
							playListener.onDevProgress(playView.getDevice().deviceUid,event,sec,usec);
						}
					}
				}
				
				@Override
				public void onDevResult(VideoPlayer2 playView, DevResult result) {
                    if(singleView.equals(playView)){
						if (playListener != null) {
							playListener.onDevResult(result);
						}
					}
				}
				
				@Override
				public void onDevCap(VideoPlayer2 playView, DevCap cap) {
                    if(singleView.equals(playView)){
						// Capabilities are forwarded only in single mode, so a grid child's
						// onDevCap is ignored even when it is the focused one.
						if (playListener != null && MultiVideoPlayView.this.screenType == 11) {
							if (playView.getDevice() != null) {
								playListener.onDevCap(playView.getDevice()
										.deviceUid, cap);
							}
						}
					}
				}
				
				@Override
				public void onPlayStateChanged(VideoPlayer2 playView,
						boolean isPlaying) {
					Logger.log("play", "onDevPlay:"+(singleView.equals(playView))+"::"+(playListener!=null));
                    if(singleView.equals(playView)){
						if (playListener != null) {
							playListener.onDevPlayState(isPlaying);
						}
					}
				}
				
				@Override
				public void onPlayClicked(VideoPlayer2 playView) {
					updateActive(playView);
					updateSelection(null);
				}
				
				@Override
				public void onPtzMove(VideoPlayer2 playView,int code) {
                    if(singleView.equals(playView)){
						if (playListener != null) {
							playListener.onDevErrorCode(code);
						}
					}
				}
				
				@Override
				public boolean isReadyToPlay(VideoPlayer2 playView) {
					// Returns true as soon as any other child holds a device. For example, if only
					// child 2 has a device, child 2 gets false and child 0 gets true.
					for(VideoPlayer2 play : views){
						if(!play.equals(playView)){
							Device dev = play.getDevice();
							if(dev!=null)
								return true;
						}
					}
					return false;
				}
				
				@Override
				public void onDoubleTapped(VideoPlayer2 playView) {
					updateSelection(null);
					// Acts only in grid mode on a child with a device. Making it singleView means
					// it fills the view when the mode later switches to 11.
					if (playListener != null && MultiVideoPlayView.this.screenType == 10 && playView.getDevice() != null) {
						singleView = playView;
						playListener.onDevPlayStart(playView.getDevice().deviceUid);
					}
				}

				@Override
				public void onSingleTap(VideoPlayer2 playView) {
					// The listener is told of the release before focus moves. The tapped child
					// then gets talk and loading in grid mode and becomes singleView.
					if (playListener != null) {
						playListener.onViewReleased();
					}
					updateActive(playView);
					updateSelection(playView);
                    singleView = playView;
				}
			};
			views.add(playView);
			// The initial tags 0 to 3 follow creation order, so child 0 starts in the top-left
			// cell.
			playView.setTag(i);
			addView(playView);
			playView.setStatus(4);
		}

		// The first child starts as the focused view.
		singleView = views.get(0);
		singleView.setStatus(4);
		super.onFinishInflate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		Logger.log("Multi", "onLayout :: " + screenType+"::visible="+getVisibility());
		
		// While invisible, every child is placed as a 1x1 box at the origin, matching the 1x1
		// sizes given in onMeasure.
		if(getVisibility()==View.INVISIBLE){
			for(VideoPlayer2 view : views){
				view.layout(0, 0, 1, 1);
			}
			return;
		}

		if (screenType == 11) {
			// The focused child covers the view's full width (r - l) and height (b - t).
			singleView.layout(0, 0, r - l, b - t);

			for (VideoPlayer2 view : views) {
				if (!singleView.equals(view)) {
					view.layout(0, 0, 1, 1);
				}
			}
		} else if (screenType == 10) {

			// In grid mode onMeasure gives every child exactly half the size, rounded down. For a
			// 1081x721 view that makes m=540 and n=360, and the right and bottom cells stretch to
			// r - l and b - t, so they get 541 and 361 pixels.
			int m = singleView.getMeasuredWidth();
			int n = singleView.getMeasuredHeight();

			// the tag is the view's cell in the 2x2 grid
			for (VideoPlayer2 view : views) {
				int index = (Integer) view.getTag();

				if (index == 0) {
                    // Children are placed in this view's own coordinates, so the grid starts at 0
                    // and ends at the view's width and height.
                    view.layout(0, 0, m, n);
					index = 0;
				} else if (index == 1) {
                    view.layout(m, 0, r - l, n);
				} else if (index == 2) {
                    view.layout(0, n, m, b - t);
				} else if (index == 3) {
                    view.layout(m, n, r - l, b - t);
				}else{
					continue;
				}
				view.setTag(index);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int mWidth = MeasureSpec.getSize(widthMeasureSpec);
		int mHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Children are still measured at 1x1 while invisible so that they hold a defined size.
		if(getVisibility()==View.INVISIBLE){
			int width1x1 = MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY);
			int height1x1 = MeasureSpec.makeMeasureSpec(1,
					MeasureSpec.EXACTLY);
			for(VideoPlayer2 view : views){
				view.measure(width1x1, height1x1);
			}
			return;
		}
		
		if (screenType == 11) {

			// The focused child takes the parent's specs unchanged, while the rest are forced to
			// exactly 1x1.
			singleView.measure(widthMeasureSpec, heightMeasureSpec);

			int width1x1 = MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY);
			int height1x1 = MeasureSpec.makeMeasureSpec(1,
					MeasureSpec.EXACTLY);
			for (VideoPlayer2 view : views) {
				if (!singleView.equals(view)) {
					view.measure(width1x1, height1x1);
				}
			}

		} else if (screenType == 10) {
			
			// Shifting right by one halves the size and rounds down, so odd sizes lose one pixel
			// here and onLayout gives it back to the right and bottom cells.
			int halfWidth = MeasureSpec.makeMeasureSpec(mWidth>>1, MeasureSpec.EXACTLY);
			int halfHeight = MeasureSpec.makeMeasureSpec(mHeight>>1, MeasureSpec.EXACTLY);
			
			for(VideoPlayer2 view:views){
				view.measure(halfWidth, halfHeight);
			}
		}
		
		
	}

	public void setOnAddDevPlayListener(PlayListener l) {
		this.playListener = l;
	}

	private void updateSelection(VideoPlayer2 selView) {
		if (screenType == 10) {
			for (VideoPlayer2 view : views) {
				// Only selView shows its loading flag; null clears the flag on every child. This
				// has no effect outside grid mode.
				view.setLoadingVisible(selView != null && view.equals(selView));
			}
		}
	}

	private void updateActive(VideoPlayer2 active){
		if (screenType == 10) {
			for (VideoPlayer2 view : views) {
				// Talk is enabled only on the active child, and only in grid mode.
				view.setTalkEnabled(view.equals(active));
			}
		}
	}

	/**
	 * Returns the tag, which is the grid cell, of the first child whose device uid matches. It
	 * returns -1 when no child matches or the tag is null. TextUtils.equals also matches when both
	 * uids are null.
	 */
	public int getViewIndexByUid(String did) {
		for(VideoPlayer2 view : views){
			Device dev = view.getDevice();
			if(dev!=null&& TextUtils.equals(did, dev.deviceUid)){
				Object tag = view.getTag();
				return tag!=null?(Integer)tag:-1;
			}
		}
		return -1;
	}
	
	/**
	 * Each child is destroyed and its UI released before all of them are detached. The views list
	 * still refers to them afterwards.
	 */
	public void releaseAllViews(){
		for (VideoPlayer2 view : views) {
			view.destroy();
			view.releaseUi();
		}
		
		this.removeAllViews();
	}
	
	public VideoPlayer2 getAddDevSelectedView() {
		return addDevSelectedView;
	}
	
	/**
	 * Devices are listed in child order, and children without a device are skipped.
	 */
	public List<Device> getPlayDevices(){
		List<Device> devices = new ArrayList<Device>();
		for (VideoPlayer2 view : views) {
			Device dev = view.getDevice();
			if(dev!=null)
			{
				devices.add(dev);
			}
		}
		
		return devices;
	}

	public int getScreenType() {
		return screenType;
	}

	public void setScreenType(int screenType) {
		// Setting the current mode again returns early, with no restart of players and no layout
		// request.
		if(screenType==this.screenType){
			return;
		}
		this.screenType = screenType;
		// Switching to grid starts video on every child except the focused one, sets every child
		// to status 0, then enables talk only on singleView.
		if (10 == screenType) {
			for (VideoPlayer2 view : views) {
				view.setScreenType(screenType);
				if (!view.equals(singleView)) {
					view.startVideo();
				}
				view.setStatus(0);
			}
			this.updateActive(singleView);
		} else if (11 == screenType) {
			// The focused child becomes cell 0 and the others are renumbered in list order. With
			// children [A,B,C,D] and C focused, the tags become C=0, A=1, B=2, D=3.
			singleView.setTag(0);

			int index = 1;
			for (VideoPlayer2 view : views) {
				if (!view.equals(singleView)) {
					view.setTag(index++);
                    view.stopVideo();
				}
				view.setScreenType(screenType);
				view.setStatus(4);
			}

			// Capabilities are reloaded for the focused child after the mode is set to 11, so its
			// onDevCap callback is forwarded.
			singleView.loadDevCap();
		}

		// Requests a new measure and layout so the children are sized and placed for the new mode.
		requestLayout();
	}

	@Override
	public void setVisibility(int visibility) {
		Logger.log("Multi", "setVisibility :: " + screenType+"::visible="+getVisibility());
		super.setVisibility(visibility);
		// Requests a layout so the 1x1 invisible branch or the normal sizing applies straight
		// after the change.
		requestLayout();
	}

	public VideoPlayer2 getSingleView(){
		return this.singleView;
	}

	/**
	 * Receives player events, most of them only when they come from singleView;
	 * setOnAddDevPlayListener installs it.
	 */
	public interface PlayListener {

		void onDevCap(String did, DevCap cap);

		void onDevData(String did, PixelFormat pix, byte[] data, String veIp);

		void onDevStatus(String did, int process);

		void onDevProgress(String did, RecEventType event, long sec, long usec);

		void onDevResult(DevResult result);

		void onViewReleased();

		void onViewSelected();

		void onDevErrorCode(int result);

		void onDevPlayState(boolean isPlaying);

		void onDevPlayStart(String did);
	}

}
