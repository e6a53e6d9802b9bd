/*
 * Binds NvrSettingActivity's three setting items to its fields and sends clicks on each to
 * onViewClicked through a debouncing listener. Each item is found by id, cast to SettingItemView
 * and kept in a holder field, so unbind can later null the activity fields and remove the
 * listeners. unbind works once, because clearing target first makes a second call throw
 * IllegalStateException.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class NvrSettingActivity_ViewBinding implements Unbinder {
    private NvrSettingActivity target;

    /**
     * Held only so unbind can detach their listeners.
     */
    private View devInfoView;
    private View shareView;
    private View delDevView;

    @UiThread
    public NvrSettingActivity_ViewBinding(final NvrSettingActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or an item that is not a SettingItemView fails here, with the quoted field
        // name in the message, instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.siv_dev_info, "field 'mSivDevInfo' and method 'onViewClicked'");
        target.mSivDevInfo = Utils.castView(view, R.id.siv_dev_info, "field 'mSivDevInfo'", SettingItemView.class);
        devInfoView = view;
        // Passes the clicked view itself on, and onViewClicked chooses the action by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_share, "field 'mSivShare' and method 'onViewClicked'");
        target.mSivShare = Utils.castView(view, R.id.siv_share, "field 'mSivShare'", SettingItemView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_del_dev, "field 'mSivDelDev' and method 'onViewClicked'");
        target.mSivDelDev = Utils.castView(view, R.id.siv_del_dev, "field 'mSivDelDev'", SettingItemView.class);
        delDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NvrSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding counts as unbound even if a later step fails.
        this.target = null;

        target.mSivDevInfo = null;
        target.mSivShare = null;
        target.mSivDelDev = null;

        // Detaching the listeners drops the anonymous classes that capture the activity.
        devInfoView.setOnClickListener(null);
        devInfoView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        delDevView.setOnClickListener(null);
        delDevView = null;
    }
}
