/*
 * Butter Knife binding for BindDeviceActivity. The constructor looks up tv_time_out, assigns it to
 * mTvTimeOut and sends its clicks through a debouncing listener to onViewClicked. unbind reverses
 * this once and clears every reference.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class BindDeviceActivity_ViewBinding implements Unbinder {
    @UiThread
    public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException when the layout has no tv_time_out.
        view = Utils.findRequiredView(source, R.id.tv_time_out, "field 'mTvTimeOut' and method 'onViewClicked'");
        target.mTvTimeOut = Utils.findRequiredViewAsType(view, R.id.tv_time_out, "field 'mTvTimeOut'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        final com.zaldefen.ulifeplus.ui.devadd.addap.BindDeviceActivity target = this.target;
        // A second unbind call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTimeOut = null;

        // Clearing the listener drops the anonymous class's hold on the activity.
        view.setOnClickListener(null);
        view = null;
    }

    private com.zaldefen.ulifeplus.ui.devadd.addap.BindDeviceActivity target;

    private View view;

}
