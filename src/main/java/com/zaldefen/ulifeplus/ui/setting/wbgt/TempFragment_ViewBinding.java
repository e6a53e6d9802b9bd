/*
 * Binds TempFragment's four range text views from the fragment's view and sends each view's clicks
 * to TempFragment.onClick. Each view is looked up once. It then serves as the field value and the
 * click source, and is kept here so unbind can detach its listener. unbind clears the target's
 * fields and the listeners; a second call throws IllegalStateException.
 */
package com.zaldefen.ulifeplus.ui.setting.wbgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class TempFragment_ViewBinding implements Unbinder {
    private TempFragment target;
    /**
     * These references exist only so unbind can remove the listeners after the fragment's own
     * fields are set to null.
     */
    private View viewTv24h;
    private View viewTv12h;
    private View viewTv6h;
    private View viewTv3h;

    @UiThread
    public TempFragment_ViewBinding(final TempFragment target, View source) {
        this.target = target;
        // The message names both the field and the method, so a missing id reports which binding
        // needed it.
        View view = Utils.findRequiredView(source, R.id.tv_24h, "field 'mTv24h' and method 'onClick'");
        // castView throws if the view found under this id is not a TextView.
        target.mTv24h = Utils.castView(view, R.id.tv_24h, "field 'mTv24h'", TextView.class);
        this.viewTv24h = view;
        // The listener captures the final target parameter, not this.target, so clicks keep
        // reaching the fragment until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_12h, "field 'mTv12h' and method 'onClick'");
        target.mTv12h = Utils.castView(view, R.id.tv_12h, "field 'mTv12h'", TextView.class);
        this.viewTv12h = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_6h, "field 'mTv6h' and method 'onClick'");
        target.mTv6h = Utils.castView(view, R.id.tv_6h, "field 'mTv6h'", TextView.class);
        this.viewTv6h = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3h, "field 'mTv3h' and method 'onClick'");
        target.mTv3h = Utils.castView(view, R.id.tv_3h, "field 'mTv3h'", TextView.class);
        this.viewTv3h = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TempFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Setting target to null first is what makes the guard above reject a repeated unbind.
            this.target = null;
            target.mTv24h = null;
            target.mTv12h = null;
            target.mTv6h = null;
            target.mTv3h = null;
            // Listeners come off before the views are dropped. Otherwise a late tap would call
            // onClick on a fragment whose range fields are already null.
            this.viewTv24h.setOnClickListener(null);
            this.viewTv24h = null;
            this.viewTv12h.setOnClickListener(null);
            this.viewTv12h = null;
            this.viewTv6h.setOnClickListener(null);
            this.viewTv6h = null;
            this.viewTv3h.setOnClickListener(null);
            this.viewTv3h = null;
        }
    }
}
