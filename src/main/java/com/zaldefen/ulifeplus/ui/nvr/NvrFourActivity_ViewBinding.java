/*
 * Wires the views of NvrFourActivity's layout into its fields and routes clicks on five of them to
 * onViewClicked. The constructor finds each required view by id in source and casts it to its
 * field's type. For each clickable view it also keeps a reference and sets a debouncing listener.
 * unbind nulls the fields and removes those listeners, and it may run only once: it clears target
 * first, so a second call throws IllegalStateException.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.media.player.nvr.FourNvrPlayView;

public class NvrFourActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is also the already-unbound flag.
     */
    private NvrFourActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View rightImgView;
    private View changeScreenView;
    private View playbackImgView;
    private View playbackImgOneView;
    private View changeScreenOneView;

    @UiThread
    public NvrFourActivity_ViewBinding(final NvrFourActivity target, View source) {
        this.target = target;

        // Scratch variable that holds each clickable view from its lookup until its listener is
        // set.
        View view;
        // Finds and casts in one step for views with no click handler; the quoted text names the
        // field in the error if the id is missing or the type is wrong.
        target.mNvrPlayView = Utils.findRequiredViewAsType(source, R.id.nvr_playView, "field 'mNvrPlayView'", FourNvrPlayView.class);
        // Clickable views are found first and cast separately, so the same View can be stored,
        // cast into the field and given a listener.
        view = Utils.findRequiredView(source, R.id.right_img, "field 'mRightImg' and method 'onViewClicked'");
        target.mRightImg = Utils.castView(view, R.id.right_img, "field 'mRightImg'", ImageView.class);
        rightImgView = view;
        // The debouncing listener drops rapid repeat taps; doClick passes the tapped View on so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_screen, "field 'mChangeScreen' and method 'onViewClicked'");
        target.mChangeScreen = Utils.castView(view, R.id.change_screen, "field 'mChangeScreen'", ImageView.class);
        changeScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.playback_img, "field 'mPlaybackImg' and method 'onViewClicked'");
        target.mPlaybackImg = Utils.castView(view, R.id.playback_img, "field 'mPlaybackImg'", ImageView.class);
        playbackImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", RelativeLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.playback_img_one, "field 'mPlaybackImgOne' and method 'onViewClicked'");
        target.mPlaybackImgOne = Utils.castView(view, R.id.playback_img_one, "field 'mPlaybackImgOne'", ImageView.class);
        playbackImgOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_screen_one, "field 'mChangeScreenOne' and method 'onViewClicked'");
        target.mChangeScreenOne = Utils.castView(view, R.id.change_screen_one, "field 'mChangeScreenOne'", ImageView.class);
        changeScreenOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views have no click handler, so only their fields are set.
        target.mControlLayoutOne = Utils.findRequiredViewAsType(source, R.id.control_layout_one, "field 'mControlLayoutOne'", RelativeLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
        target.mNotifyImg = Utils.findRequiredViewAsType(source, R.id.notify_img, "field 'mNotifyImg'", ImageView.class);
        target.mNotifyText = Utils.findRequiredViewAsType(source, R.id.notify_text, "field 'mNotifyText'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NvrFourActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the binding counts as unbound even if a later step
        // throws.
        this.target = null;

        target.mNvrPlayView = null;
        target.mRightImg = null;
        target.mChangeScreen = null;
        target.mRecyclerView = null;
        target.mPlaybackImg = null;
        target.mToolBar = null;
        target.mControlLayout = null;
        target.mFrameLayout = null;
        target.mPlaybackImgOne = null;
        target.mChangeScreenOne = null;
        target.mControlLayoutOne = null;
        target.mBottomLayout = null;
        target.mNotifyImg = null;
        target.mNotifyText = null;
        target.mTimeTv = null;

        // Removing the listeners stops these views from holding the anonymous classes that capture
        // the activity.
        rightImgView.setOnClickListener(null);
        rightImgView = null;
        changeScreenView.setOnClickListener(null);
        changeScreenView = null;
        playbackImgView.setOnClickListener(null);
        playbackImgView = null;
        playbackImgOneView.setOnClickListener(null);
        playbackImgOneView = null;
        changeScreenOneView.setOnClickListener(null);
        changeScreenOneView = null;
    }
}
