/*
 * Connects NvrDevActivity's six SettingItemView fields to the inflated layout and sends taps on
 * three of them to onViewClicked. The constructor looks each view up by id and keeps the three
 * clickable ones in its own fields. unbind undoes all of it once, nulling the activity fields and
 * detaching the listeners.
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

public class NvrDevActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, so null afterwards means the binding is spent.
     */
    private NvrDevActivity target;
    /**
     * Held so unbind can remove this view's listener.
     */
    private View devNameView;
    private View yySoftView;
    private View xtSoftView;

    @UiThread
    public NvrDevActivity_ViewBinding(NvrDevActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.siv_dev_name, "field 'mSivDevName' and method 'onViewClicked'");
        target.mSivDevName = Utils.castView(view, R.id.siv_dev_name, "field 'mSivDevName'", SettingItemView.class);
        devNameView = view;
        // Each clickable row forwards to the same onViewClicked, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_yy_soft, "field 'mSivYySoft' and method 'onViewClicked'");
        target.mSivYySoft = Utils.castView(view, R.id.siv_yy_soft, "field 'mSivYySoft'", SettingItemView.class);
        yySoftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_xt_soft, "field 'mSivXtSoft' and method 'onViewClicked'");
        target.mSivXtSoft = Utils.castView(view, R.id.siv_xt_soft, "field 'mSivXtSoft'", SettingItemView.class);
        xtSoftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only rows, bound without listeners.
        target.mSivDevType = Utils.findRequiredViewAsType(source, R.id.siv_dev_type, "field 'mSivDevType'", SettingItemView.class);
        target.mSivDevId = Utils.findRequiredViewAsType(source, R.id.siv_dev_id, "field 'mSivDevId'", SettingItemView.class);
        target.mSivWifiName = Utils.findRequiredViewAsType(source, R.id.siv_wifi_name, "field 'mSivWifiName'", SettingItemView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NvrDevActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSivDevName = null;
        target.mSivYySoft = null;
        target.mSivXtSoft = null;
        target.mSivDevType = null;
        target.mSivDevId = null;
        target.mSivWifiName = null;

        // Detaching the listeners drops the views' references back to the activity.
        devNameView.setOnClickListener(null);
        devNameView = null;
        yySoftView.setOnClickListener(null);
        yySoftView = null;
        xtSoftView.setOnClickListener(null);
        xtSoftView = null;
    }
}
