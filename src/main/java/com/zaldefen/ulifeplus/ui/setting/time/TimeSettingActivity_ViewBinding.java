/*
 * Binds TimeSettingActivity's title text and reset icon from the layout, and sends clicks on the
 * back icon and the reset button to onViewClicked. unbind undoes every step and may run only once;
 * a second call throws IllegalStateException because target is already null.
 */
package com.zaldefen.ulifeplus.ui.setting.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class TimeSettingActivity_ViewBinding implements Unbinder {
    private TimeSettingActivity target;
    /**
     * Kept only so unbind can detach the listeners, since the activity holds no fields for these
     * two views.
     */
    private View backImgView;
    private View resetTimeView;

    @UiThread
    public TimeSettingActivity_ViewBinding(final TimeSettingActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a broken layout fails at bind time rather than on first use.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mIvTimeReset = Utils.findRequiredViewAsType(source, R.id.iv_time_reset, "field 'mIvTimeReset'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        this.backImgView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // clicking after the previous one, which damps rapid double taps on reset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset_time, "method 'onViewClicked'");
        this.resetTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any repeated call hit the exception above instead of
            // touching views that are already released.
            this.target = null;
            target.mTextTitle = null;
            target.mIvTimeReset = null;
            this.backImgView.setOnClickListener(null);
            this.backImgView = null;
            this.resetTimeView.setOnClickListener(null);
            this.resetTimeView = null;
        }
    }
}
