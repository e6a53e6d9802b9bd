/*
 * Binds PackageOrderActivity's renew button and package list container by id, and routes renew
 * clicks to target.onClick through a debouncing listener. unbind clears both fields and the
 * listener, and may run only once.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class PackageOrderActivity_ViewBinding implements Unbinder {
    private PackageOrderActivity target;
    private View view1;

    @UiThread
    public PackageOrderActivity_ViewBinding(PackageOrderActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field if the layout has no btn_renew.
        view = Utils.findRequiredView(source, R.id.btn_renew, "field 'mBtnRenew' and method 'onClick'");
        target.mBtnRenew = Utils.castView(view, R.id.btn_renew, "field 'mBtnRenew'", Button.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llCloudInfo = Utils.findRequiredViewAsType(source, R.id.ll_cloud_info, "field 'llCloudInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageOrderActivity target = this.target;
        // A second unbind throws here, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnRenew = null;
        target.llCloudInfo = null;

        // view1 keeps the button so its listener can be removed after the field is nulled.
        view1.setOnClickListener(null);
        view1 = null;
    }
}
