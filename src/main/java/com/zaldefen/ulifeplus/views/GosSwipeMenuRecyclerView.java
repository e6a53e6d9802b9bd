/*
 * Records where each touch starts and, while the inherited mOldSwipedLayout is set and that item
 * has swiping disabled, swallows horizontal moves before the parent list sees them.
 * dispatchTouchEvent stores the press point on ACTION_DOWN, then on each ACTION_MOVE passes the
 * current point to shouldInterceptSwipe. A true result returns at once, so
 * super.dispatchTouchEvent never receives that move.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class GosSwipeMenuRecyclerView extends SwipeMenuRecyclerView {

    private int downX;
    private int downY;

    public GosSwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public GosSwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GosSwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * mOldSwipedLayout.isSwipeEnable() 有侧滑未消失的item，判断是否需要消费此次滑动
     * @param swipingX
     * @param swipingY
     * @param superResult
     * @return
     */
    private boolean shouldInterceptSwipe(int swipingX, int swipingY,boolean superResult) {
        int dx = downX - swipingX;  
        int dy = downY - swipingY; 
        // A move is claimed whenever horizontal distance beats vertical, e.g. down (100,50), move
        // (90,55): dx=10, dy=-5, so true.
        if(Math.abs(dx)>0&&Math.abs(dx)>Math.abs(dy)){
    	return true;//左右移动返回true 否则都返回super原始值  
        }else{
        	// Otherwise the caller's superResult decides once either axis passes the inherited
        	// touch slop; the only caller passes false.
        	if(Math.abs(dy)>=mScaleTouchSlop||Math.abs(dx)>=mScaleTouchSlop){
        		return superResult;
        	}
         return false;
        }
    }
    
    
    @Override
	public boolean dispatchTouchEvent(MotionEvent e) {
 	   switch (e.getAction()) {  
        case MotionEvent.ACTION_DOWN:  
            // The press point lives in fields because later MOVE events measure their distance
            // from it.
            downX = (int) e.getX();  
            downY = (int) e.getY();  
            break;  
        case MotionEvent.ACTION_MOVE:  
            int moveX = (int) e.getX();  
            int moveY = (int) e.getY();  
      	  if (mOldSwipedLayout != null) {
	                // 有侧滑未消失的item且不可侧滑时，拦截左右移动
	                if(!mOldSwipedLayout.isSwipeEnable()) {
	                	if (shouldInterceptSwipe(moveX,moveY,false)){
							// Returning true consumes the move, so neither the list nor its items
							// react to it.
							return true;
	                	}
	                }  
	                
	            }
	          break; 
      }  
 	    
		return super.dispatchTouchEvent(e);
	}

}
