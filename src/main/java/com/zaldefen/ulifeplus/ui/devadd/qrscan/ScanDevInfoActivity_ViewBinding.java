/*
 * Binds the scan screen's ID field, name field and next button. The scan icon, the name field and
 * the next button each get a debouncing listener that calls onClick. The clickable views are kept
 * in one array so unbind can clear their listeners, and unbind may run only once.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

/**
 * Binds the scan screen's views and routes the scan, name and next clicks to onClick.
 */
public class ScanDevInfoActivity_ViewBinding implements Unbinder {
    private ScanDevInfoActivity target;

    private View[] clickViews;

    @UiThread
    public ScanDevInfoActivity_ViewBinding(final ScanDevInfoActivity target, View source) {
        this.target = target;
        target.mEtDeviceId = Utils.findRequiredViewAsType(source, R.id.et_device_id, "field 'mEtDeviceId'", TextView.class);
        target.mEtDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'mEtDeviceName'", EditText.class);
        target.mBtnAddDevNextStep = Utils.findRequiredViewAsType(source, R.id.btn_add_dev_next_step, "field 'mBtnAddDevNextStep'", Button.class);
        // The name field and next button are reused from the fields just bound, so only the scan
        // icon needs its own lookup.
        clickViews = new View[]{Utils.findRequiredView(source, R.id.ibtn_qr_scan, "method 'onClick'"),
                target.mEtDeviceName, target.mBtnAddDevNextStep};
        for (View view : clickViews) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanDevInfoActivity target = this.target;
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtDeviceId = null;
        target.mEtDeviceName = null;
        target.mBtnAddDevNextStep = null;

        // clickViews still holds the views after the fields are nulled, so their listeners can be
        // cleared here.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
