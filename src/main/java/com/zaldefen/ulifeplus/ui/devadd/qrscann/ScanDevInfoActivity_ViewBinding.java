/*
 * Connects ScanDevInfoActivity's annotated fields to views in its layout. Clicks on the scan
 * button, name field and next-step button are routed to the activity's onClick. The constructor
 * looks up each view by ID and fails if a required view is missing or of the wrong type. unbind
 * reverses all of it, and may be called only once.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscann;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class ScanDevInfoActivity_ViewBinding implements Unbinder {
    private ScanDevInfoActivity target;

    /**
     * These views are kept so unbind can detach the click listeners installed on them.
     */
    private View qrScanView;
    private View deviceNameView;
    private View nextStepView;

    @UiThread
    public ScanDevInfoActivity_ViewBinding(ScanDevInfoActivity target, View source) {
        this.target = target;
        // The description strings appear only in the error raised when a view is missing or has
        // the wrong type.
        target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
        target.mEtDeviceId = Utils.findRequiredViewAsType(source, R.id.et_device_id, "field 'mEtDeviceId'", TextView.class);
        View view =
                Utils.findRequiredView(source, R.id.ibtn_qr_scan, "field 'mIbtnQrScan' and method 'onClick'");
        target.mIbtnQrScan = Utils.castView(view, R.id.ibtn_qr_scan, "field 'mIbtnQrScan'", ImageButton.class);
        qrScanView = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another, so a
        // double tap cannot open the scanner or advance twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_device_name, "field 'mEtDeviceName' and method 'onClick'");
        target.mEtDeviceName = Utils.castView(view, R.id.et_device_name, "field 'mEtDeviceName'", EditText.class);
        deviceNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_dev_next_step, "field 'mBtnAddDevNextStep' and method 'onClick'");
        target.mBtnAddDevNextStep = Utils.castView(view, R.id.btn_add_dev_next_step, "field 'mBtnAddDevNextStep'", Button.class);
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanDevInfoActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields and listeners drops this binding's references to the activity and its
        // views once the screen is torn down.
        target.mBackImg = null;
        target.mTextTitle = null;
        target.mRightImg = null;
        target.mEtDeviceId = null;
        target.mIbtnQrScan = null;
        target.mEtDeviceName = null;
        target.mBtnAddDevNextStep = null;

        qrScanView.setOnClickListener(null);
        qrScanView = null;
        deviceNameView.setOnClickListener(null);
        deviceNameView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
