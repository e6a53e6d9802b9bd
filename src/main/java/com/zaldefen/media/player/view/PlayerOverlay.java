/*
 * Builds a stack of overlay views on a player container and shows or hides them for playback
 * status, recording, network level and the camera on/off state. The constructor adds every view to
 * the container in a fixed order: background, cover, the bottom-right icon row, the loading
 * spinner, the button layer, the REC label and the switch panel. Later views draw above earlier
 * ones, and methods call bringToFront to raise one when it matters. Some methods post their work
 * to the supplied Handler; the others change views on the caller's thread. The object is itself
 * the Runnable that hides the delete button: showDeleteButtonTimed schedules it, and
 * removeCallbacks cancels it.
 */
package com.zaldefen.media.player.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.views.DeviceSwitchButton;
import com.zaldefen.ulifeplus.views.TipView;
import com.suke.widget.SwitchButton;

import app.device.session.log.Logger;

public abstract class PlayerOverlay implements Runnable, SwitchButton.OnCheckedChangeListener {

    private Handler handler;
    private RelativeLayout container;
    private View background;
    private ImageView coverView;
    private TipView tipView;
    private ImageView signalIcon,secondaryIcon;
    private LinearLayout loadingLayout;
    private Button retryButton, deleteButton, addButton;
    private TextView recIndicator;
    private RelativeLayout switchPanel;
    private SwitchButton switchButton;

    // 底层布局添加
    public PlayerOverlay(Context context, RelativeLayout container, Handler handler) {
        // The handler runs the posted UI updates and the delayed hide of the delete button;
        // release clears both fields, so nothing should be called after it.
        this.handler = handler;
        this.container = container;
        // Added first so it sits at the bottom of the stack; setBackgroundVisibility raises it
        // when showing it.
        background = new View(context);
        LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        background.setLayoutParams(bgParams);
        background.setBackgroundResource(R.drawable.shape_player_screen_bg);
        container.addView(background);

        coverView = new ImageView(context);
        coverView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(coverView);
        // Nothing else in this class touches coverView after this point.
        coverView.setVisibility(View.INVISIBLE);

        // 右下角的图标布局
        LinearLayout topLayout = new LinearLayout(context);
        // The icon row is anchored to the container's bottom-end corner with a 15 px bottom margin
        // and a 10 px right margin; the raw ints are pixels.
        LayoutParams topParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        topParams.bottomMargin = 15;
        topParams.rightMargin = 10;
        topLayout.setLayoutParams(topParams);
        container.addView(topLayout);

        // 提示信息
        tipView = new TipView(context);
        // LinearLayout params are used because the parent is the horizontal icon row, not the
        // RelativeLayout container.
        tipView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        topLayout.addView(tipView);
        tipView.setVisibility(View.INVISIBLE);

        // 网络信号强度指示
        signalIcon = new ImageView(context);
        // setIconBottomMargin later changes this same params object in place.
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        indicatorParams.setMarginStart(10);
        indicatorParams.bottomMargin = 30;
        signalIcon.setLayoutParams(indicatorParams);
        topLayout.addView(signalIcon);
        signalIcon.setVisibility(View.INVISIBLE);

        // 第二个状态图标（默认隐藏）
        secondaryIcon = new ImageView(context);
        LinearLayout.LayoutParams indicatorParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        indicatorParams2.setMarginStart(10);
        indicatorParams2.bottomMargin = 30;
        secondaryIcon.setLayoutParams(indicatorParams2);
        topLayout.addView(secondaryIcon);
        // GONE means the icon takes no space in the row, and no method in this class shows it.
        secondaryIcon.setVisibility(View.GONE);

        // 加载提示
        loadingLayout = new LinearLayout(context);
        // A vertical layout puts the spinner above the single-line white text, and the whole block
        // is centred in the container.
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingLayout.setLayoutParams(layoutParams);
        ProgressBar progressBar = new ProgressBar(context);
        LinearLayout.LayoutParams progreParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progreParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progreParams);
        TextView loadingText = new TextView(context);
        loadingText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setTextColor(Color.WHITE);
        loadingText.setSingleLine();
        loadingText.setText(context.getString(R.string.play_load_ing));
        loadingLayout.addView(progressBar);
        loadingLayout.addView(loadingText);
        container.addView(loadingLayout);
        // Stays hidden until onPlayStatusChanged receives status 20.
        loadingLayout.setVisibility(View.INVISIBLE);

        // 重试按钮
        RelativeLayout btnLayout = new RelativeLayout(context);
        // All three buttons are centred in this one RelativeLayout, so they overlap, and
        // visibility decides which one is seen.
        LayoutParams btnLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btnLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(btnLayout);
        btnLayout.setLayoutParams(btnLayoutParams);
        retryButton = new Button(context);
        LayoutParams retryParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        retryParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        retryButton.setLayoutParams(retryParams);
        retryButton.setText(R.string.retry);
        retryButton.setTextColor(context.getResources().getColor(R.color.color_main_add_txt));
        retryButton.setBackgroundResource(R.drawable.main_button_selector);
        // Each button only forwards its click to an abstract hook that the subclass implements.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick();
            }
        });
        btnLayout.addView(retryButton);
        retryButton.setVisibility(View.INVISIBLE);

        // 删除按钮
        deleteButton = new Button(context);
        LayoutParams deleteParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        deleteParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        deleteButton.setLayoutParams(deleteParams);
        deleteButton.setText(R.string.del_device);
        deleteButton.setTextColor(context.getResources().getColor(R.color.color_main_add_txt));
        deleteButton.setBackgroundResource(R.drawable.main_button_selector);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick();
            }
        });
        btnLayout.addView(deleteButton);
        deleteButton.setVisibility(View.INVISIBLE);

        // 添加设备按钮
        addButton = new Button(context);
        LayoutParams addParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addButton.setLayoutParams(addParams);
        addButton.setText(R.string.add_device);
        addButton.setTextColor(context.getResources().getColor(R.color.color_main_add_txt));
        addButton.setBackgroundResource(R.drawable.main_button_selector);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddClick();
            }
        });
        // Unlike retry and delete, the add button starts visible. showIdle shows it, while
        // setRecordingIndicator and onPlayStatusChanged hide it.
        btnLayout.addView(addButton);

        // 录像指示
        recIndicator = new TextView(context);
        LayoutParams recParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        recParams.topMargin = 5;
        recParams.rightMargin = 5;
        recParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        recIndicator.setLayoutParams(recParams);
        recIndicator.setTextColor(Color.RED);
        recIndicator.setText(" REC");
        // The record dot drawable sits to the left of the " REC" text.
        recIndicator.setCompoundDrawablesWithIntrinsicBounds(recIndicator.getResources().getDrawable(R.drawable.shape_record_rec), null, null, null);

        container.addView(recIndicator);
        recIndicator.setVisibility(View.INVISIBLE);

        // 设备开关面板
        switchPanel = new RelativeLayout(context);
        // The panel fills the container except for a 1 px margin on each side and paints it black.
        LayoutParams switchPanelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        switchPanelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        switchPanelParams.setMargins(1, 1, 1, 1);
        switchPanel.setBackgroundColor(context.getResources().getColor(R.color.black));
        // The empty listener makes the panel clickable, so it consumes taps and the views under it
        // do not receive them.
        switchPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        switchPanel.setLayoutParams(switchPanelParams);
        container.addView(switchPanel);


        // A 500 by 1 px centred anchor with id id_dev_switch_sb. The tip text is placed above it
        // and the switch below it, so the pair is grouped around the panel's middle.
        View fakeView = new View(context);
        RelativeLayout.LayoutParams fakeViewParams = new RelativeLayout.LayoutParams(500, 1);
        fakeViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        fakeView.setLayoutParams(fakeViewParams);
        fakeView.setPadding(0, 15, 0, 15);
        fakeView.setId(R.id.id_dev_switch_sb);
        switchPanel.addView(fakeView);

        TextView tip = new TextView(context);
        tip.setText(R.string.dev_camera_already_close);
        tip.setTextColor(context.getResources().getColor(R.color.white));
        switchPanel.addView(tip);
        // The params are read after addView because addView gives a child without params default
        // RelativeLayout params; the cast relies on that.
        RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) tip.getLayoutParams();
        tipParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tipParams.addRule(RelativeLayout.ABOVE, R.id.id_dev_switch_sb);
        tip.setLayoutParams(tipParams);

        // Checked-state changes go to this object's onCheckedChanged.
        switchButton = new DeviceSwitchButton(context);
        switchButton.setOnCheckedChangeListener(this);
        RelativeLayout.LayoutParams sbParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        sbParams.addRule(RelativeLayout.BELOW, R.id.id_dev_switch_sb);
        sbParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        switchButton.setLayoutParams(sbParams);
        switchPanel.addView(switchButton);


        switchPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置背景层是否可见
     *
     * @param v View的-可见状态
     */
    public void setBackgroundVisibility(final int v) {
        // Posted to the handler. When showing, the background is raised first so it covers the
        // other overlay views; hiding leaves the stacking order unchanged.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (v == View.VISIBLE) {
                    background.bringToFront();
                }
                background.setVisibility(v);
            }
        });
    }

    public void setRecordingIndicator(long second, final boolean recording) {
        // 显示录像状态
        handler.post(new Runnable() {

            @Override
            public void run() {
                recIndicator.bringToFront();
                recIndicator.setVisibility(recording ? View.VISIBLE : View.INVISIBLE);
                if (recording) {
                    // The alpha fades from 1.0 to 0.1 over 1500 ms and then reverses, repeating
                    // forever, so one full blink cycle takes 3000 ms.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
                    alphaAnimation.setDuration(1500);
                    alphaAnimation.setRepeatCount(Animation.INFINITE);
                    alphaAnimation.setRepeatMode(Animation.REVERSE);
                    recIndicator.startAnimation(alphaAnimation);
                } else {
                    // Clearing the animation stops the blinking, so the next recording starts a
                    // fresh animation on a label at full alpha.
                    recIndicator.clearAnimation();
                }
                // The add button is hidden whether recording starts or stops.
                addButton.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Not posted: this method runs on the caller's thread and makes the tip view visible before
     * showing the text.
     */
    public void showTip(String tip, boolean dimissLater) {
        if (tipView.getVisibility() != View.VISIBLE) {
            tipView.setVisibility(View.VISIBLE);
        }
        tipView.show(tip, dimissLater);
    }

    public void setCameraClosed(boolean closed) {
        updateCameraState(closed, false);
    }

    /**
     * Runs directly on the caller's thread. The switch panel is raised above the other views and
     * shown when closed is false, hidden when it is true.
     */
    public void updateCameraState(boolean closed, boolean forceShowSB) {
        switchPanel.bringToFront();
        switchPanel.setVisibility(closed ? View.INVISIBLE : View.VISIBLE);
        // When forced or when switching is disabled, the switch is removed from the panel. Nothing
        // in this class makes it visible again. For user_type 16 the whole panel is hidden as
        // well.
        if (forceShowSB || !AppUtils.isSwitchEnabled()) {
            switchButton.setVisibility(View.GONE);
            // 用户类型为16时整个面板都隐藏
            if (UlifeplusApp.instance.getResources().getInteger(R.integer.user_type) == 16) {
                switchPanel.setVisibility(View.INVISIBLE);
            }
        }
        // Example: closed=false enables and unchecks the switch and disables retry, add and
        // delete; closed=true checks and disables the switch and enables the three buttons.
        switchButton.setEnabled(!closed);
        switchButton.setClickable(!closed);
        switchButton.setChecked(closed);
        retryButton.setClickable(closed);
        retryButton.setEnabled(closed);
        addButton.setClickable(closed);
        addButton.setEnabled(closed);
        deleteButton.setClickable(closed);
        deleteButton.setEnabled(closed);
    }

    public abstract void onAddClick();

    public abstract void onDeleteClick();

    public abstract void onRetryClick();

    public abstract void onSwitchOn();

    @Override
    public void onCheckedChanged(SwitchButton view, boolean b) {
        Logger.log("dev_switch", "onCheckedChanged 2::" + b);
        // Only a change to checked calls onSwitchOn; unchecking is only logged.
        if (b) {
            onSwitchOn();
        }
    }

    public void setNetlinkLevel(int level) {
        // Runs on the caller's thread and makes the signal icon visible on the first call.
        if (signalIcon.getVisibility() != View.VISIBLE) {
            // 显示网络信号强度指示
            signalIcon.setVisibility(View.VISIBLE);
        }
        // Higher levels select lower-numbered drawables. Below 25, including negative values,
        // gives level_4; 25–49 gives level_3; 50–74 gives level_2; 75 and above gives level_1. For
        // example, 60 selects level_2.
        int drawableID = R.drawable.ic_dev_netlink_level_4;
        if (level >= 25 && level < 50) {
            drawableID = R.drawable.ic_dev_netlink_level_3;
        } else if (level >= 50 && level < 75) {
            drawableID = R.drawable.ic_dev_netlink_level_2;
        } else if (level >= 75) {
            drawableID = R.drawable.ic_dev_netlink_level_1;
        }
        signalIcon.setImageResource(drawableID);
    }

    public void setDeleteButtonVisible(boolean visible) {
        // Cancelling a pending auto-hide first keeps an explicit setting from being undone by run
        // three seconds later.
        handler.removeCallbacks(this);
        deleteButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void showIdle() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Resets the overlay to the idle state: loading, retry, REC and the tip are
                // hidden, the tip text is emptied, and only the add button is shown.
                loadingLayout.setVisibility(View.INVISIBLE);
                retryButton.setVisibility(View.INVISIBLE);
                recIndicator.setVisibility(View.INVISIBLE);
                tipView.setVisibility(View.INVISIBLE);
                tipView.show("", false);
                addButton.setVisibility(View.VISIBLE);
            }
        });
    }

    public void onPlayStatusChanged(final int status) {
        Logger.log("s_play", "status=" + status);
        handler.post(new Runnable() {

            @Override
            public void run() {
                // 20: 显示加载, 22: 隐藏加载和重试, 24: 显示重试
                if (20 == status) {
                    loadingLayout.bringToFront();
                    loadingLayout.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.INVISIBLE);
                } else if (22 == status) {
                    loadingLayout.setVisibility(View.INVISIBLE);
                    retryButton.setVisibility(View.INVISIBLE);
                } else if (24 == status) {
                    loadingLayout.setVisibility(View.INVISIBLE);
                    retryButton.bringToFront();
                    retryButton.setVisibility(View.VISIBLE);
                }
                // Every status, including values other than 20, 22 and 24, hides the REC label and
                // the add button.
                recIndicator.setVisibility(View.INVISIBLE);
                addButton.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void setFocused(boolean focused) {
        // Swaps only the background drawable, on the caller's thread without posting.
        background.setBackgroundResource(focused ? R.drawable.shape_player_screen_bg_focuse : R.drawable.shape_player_screen_bg);
    }

    @Override
    public void run() {
        // This is the delayed action that showDeleteButtonTimed schedules on the handler; it only
        // hides the delete button.
        if (null != deleteButton) {
            deleteButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setIconBottomMargin(int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) signalIcon.getLayoutParams();
        // The margin is changed in place and no layout is requested, so it takes effect the next
        // time the icon row is laid out.
        params.bottomMargin = bottom;
    }

    public void showDeleteButtonTimed(boolean duration) {
        // Each call cancels a pending hide first. true while the button is visible hides it; true
        // while it is hidden shows it and schedules run 3000 ms later; false hides it.
        handler.removeCallbacks(this);
        if (duration && deleteButton.getVisibility() == View.VISIBLE) {
            deleteButton.setVisibility(View.INVISIBLE);
        } else {
            deleteButton.setVisibility(duration ? View.VISIBLE : View.INVISIBLE);
            if (duration) {
                handler.postDelayed(this, 3000);
            }
        }

    }

    public void release() {
        // Removes every overlay view from the container and drops the handler and container, so
        // posting methods must not be called afterwards.
        container.removeAllViews();
        handler = null;
        container = null;
    }

}
