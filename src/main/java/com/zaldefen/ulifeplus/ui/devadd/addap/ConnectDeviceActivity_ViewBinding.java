/*
 * Butter Knife binding for ConnectDeviceActivity. It assigns ap_wifi_tv to mApWifiTv and
 * ap_wifi_layout to mApWifiLayout, and routes clicks on both through debouncing listeners to the
 * same onViewClicked. Each listener passes the clicked view, so the activity's switch can tell the
 * two apart by id.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class ConnectDeviceActivity_ViewBinding implements Unbinder {
    @UiThread
    public ConnectDeviceActivity_ViewBinding(final ConnectDeviceActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException when the layout lacks this view.
        view = Utils.findRequiredView(source, R.id.ap_wifi_tv, "field 'mApWifiTv' and method 'onViewClicked'");
        target.mApWifiTv = Utils.findRequiredViewAsType(view, R.id.ap_wifi_tv, "field 'mApWifiTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing the clicked view lets onViewClicked choose its branch by view id.
                target.onViewClicked(v);
            }
        });

        // Kept in a separate field so unbind can remove this second listener as well.
        view2 = Utils.findRequiredView(source, R.id.ap_wifi_layout, "field 'mApWifiLayout' and method 'onViewClicked'");
        target.mApWifiLayout = Utils.findRequiredViewAsType(view2, R.id.ap_wifi_layout, "field 'mApWifiLayout'", RelativeLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        final com.zaldefen.ulifeplus.ui.devadd.addap.ConnectDeviceActivity target = this.target;
        // A second unbind call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mApWifiTv = null;
        target.mApWifiLayout = null;

        // Clearing both listeners drops the anonymous classes' hold on the activity.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
    }

    private com.zaldefen.ulifeplus.ui.devadd.addap.ConnectDeviceActivity target;

    private View view;
    private View view2;

}
