/*
 * Overlay for talk status that stacks a background image, a start image, a progress ring, a
 * loading spinner and a countdown label at its center, all created in onFinishInflate, so the
 * state methods need inflation to have finished. hideAll, showLoading and startCountdown switch
 * which children are visible. The countdown is driven by handler messages every 100 ms from 50 s
 * down to zero, updating the label each whole second and the ring from 0 to 500, and then reports
 * completion to the listener. Once forceGone is set, the state methods and setVisibility do
 * nothing.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annke.annkelight1.R;

public class TalkSendStatusView extends RelativeLayout {

    public interface OnTalkStatusListener {
        void onTalkFinished(int status,int errorCode);
    }

    OnTalkStatusListener statusListener;

    private TalkProgressRing progressRing;
    private ImageView backgroundImage, startImage;
    private ProgressBar loadingBar;
    private TextView countdownText;


    private int remainingMs;

    /**
     * Created with the no-argument constructor, so ticks run on the Looper of the thread that
     * built the view.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                remainingMs -= 100;
                // The label changes only on whole seconds: at 49900 ms it keeps "50s", at 49000 ms
                // it shows "49s".
                if (remainingMs % 1000 == 0) {
                    countdownText.setText((remainingMs / 1000) + "s");
                }
                // Maps elapsed time onto 0 to 500: at 25000 ms remaining, (25000 / 50000) * 500 =
                // 250.
                int progress = (int) (((50000 - remainingMs) * 1f / 50000f) * 500f);

                if (progress != progressRing.getProgress()) {
                    progressRing.setProgress(progress);
                }

                // Exactly 0 is reached because the countdown starts at 50000 and drops by 100 per
                // tick; no further tick is queued after this.
                if (remainingMs == 0) {
                    tickHandler.removeMessages(100);

                    if(statusListener!=null){
                        statusListener.onTalkFinished(100,0);
                    }

                } else {
                    tickHandler.sendEmptyMessageDelayed(100, 100);
                }
            }
        }
    };

    public TalkSendStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removing pending ticks stops a running countdown without notifying the listener.
     */
    public void hideAll(){
        if (forceGone) {
            return;
        }
        startImage.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.INVISIBLE);
        countdownText.setVisibility(View.INVISIBLE);
        progressRing.setVisibility(View.INVISIBLE);
        setVisibility(View.INVISIBLE);
        tickHandler.removeMessages(100);

    }
    public void showLoading(){
        if (forceGone) {
            return;
        }
        startImage.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.INVISIBLE);
        progressRing.setVisibility(View.INVISIBLE);
        setVisibility(View.VISIBLE);

    }

    /**
     * The countdown runs only when a listener is registered; otherwise the start image is shown
     * instead.
     */
    public void startCountdown() {
        if (forceGone) {
            return;
        }
        if (statusListener != null) {
            loadingBar.setVisibility(View.INVISIBLE);
            // Clearing queued ticks first keeps a restart from running two tick chains at once.
            tickHandler.removeMessages(100);
            progressRing.setMax(500);
            progressRing.setProgress(0);
            progressRing.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.VISIBLE);
            remainingMs = 50 * 1000;
            countdownText.setText((remainingMs / 1000) + "s");
            tickHandler.sendEmptyMessageDelayed(100, 100);
        } else {
            startImage.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.INVISIBLE);
        }
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are added from back to front, so the countdown label is drawn on top and the
        // background image at the bottom.
        backgroundImage = new ImageView(getContext());
        LayoutParams backgroundImageParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backgroundImageParam.addRule(CENTER_IN_PARENT);
        backgroundImage.setLayoutParams(backgroundImageParam);
        backgroundImage.setImageResource(R.drawable.ic_play_speak_bg);
        addView(backgroundImage);


        startImage = new ImageView(getContext());
        LayoutParams startImageParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        startImageParam.addRule(CENTER_IN_PARENT);
        startImage.setLayoutParams(startImageParam);
        startImage.setImageResource(R.drawable.ic_play_speak_start);
        addView(startImage);


        progressRing = new TalkProgressRing(getContext());
        // 200 by 200 pixels, not dp.
        LayoutParams ringParam = new LayoutParams(200, 200);
        ringParam.addRule(CENTER_IN_PARENT);
        progressRing.setLayoutParams(ringParam);
        addView(progressRing);

        loadingBar = new ProgressBar(getContext());
        LayoutParams loadingParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingParam.addRule(CENTER_IN_PARENT);
        loadingBar.setLayoutParams(loadingParam);
        addView(loadingBar);

        countdownText = new TextView(getContext());
        LayoutParams countdownParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countdownParam.addRule(CENTER_IN_PARENT);
        countdownText.setLayoutParams(countdownParam);
        countdownText.setTextColor(getResources().getColor(R.color.white));

        addView(countdownText);


        startImage.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.INVISIBLE);
        countdownText.setVisibility(View.INVISIBLE);
        progressRing.setVisibility(View.INVISIBLE);
        setVisibility(View.INVISIBLE);
    }

    /**
     * Once set, setVisibility calls are ignored; clearing it does not make the view visible again
     * by itself.
     */
    boolean forceGone;

    public void setForceGone(boolean forceGone) {
        this.forceGone = forceGone;
        if (forceGone) {
            // The view is hidden through super, as the override below already blocks further
            // visibility changes.
            super.setVisibility(View.GONE);
        }
    }

    public void setOnTalkStatusListener(OnTalkStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void setVisibility(int visibility) {
        if (forceGone) {
            return;
        }
        super.setVisibility(visibility);
    }
}
