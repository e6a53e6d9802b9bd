/*
 * Connects BackPlayActivity's annotated view fields and click handler to the inflated layout, and
 * disconnects them again. The constructor looks up six views by id and stores them in the
 * activity's fields; play_img and photo_img also get click listeners that forward to
 * onViewClicked. unbind reverses this once: it drops the target, nulls the fields and removes the
 * two listeners.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class BackPlayActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, so null afterwards marks the binding as spent.
     */
    private BackPlayActivity target;
    /**
     * Kept so unbind can detach the click listener after the activity field has been nulled.
     */
    private View playImgView;
    private View photoImgView;

    @UiThread
    public BackPlayActivity_ViewBinding(BackPlayActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when the id is missing or the
        // view has another type.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.play_img, "field 'mPlayImg' and method 'onViewClicked'");
        target.mPlayImg = Utils.castView(view, R.id.play_img, "field 'mPlayImg'", ImageView.class);
        playImgView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_img, "field 'mPhotoImg' and method 'onViewClicked'");
        target.mPhotoImg = Utils.castView(view, R.id.photo_img, "field 'mPhotoImg'", ImageView.class);
        photoImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mPlayTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'mPlayTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BackPlayActivity target = this.target;
        // A second call throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mPlayImg = null;
        target.mPhotoImg = null;
        target.mTimeTv = null;
        target.mSeekBar = null;
        target.mPlayTime = null;

        // Removing the listeners stops the views from holding a reference back to the activity.
        playImgView.setOnClickListener(null);
        playImgView = null;
        photoImgView.setOnClickListener(null);
        photoImgView = null;
    }
}
