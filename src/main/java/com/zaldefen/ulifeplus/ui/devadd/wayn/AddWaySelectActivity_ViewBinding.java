/*
 * Binds AddWaySelectActivity's eight view fields and its five add-way buttons to the given source
 * view, and undoes all of it in unbind. Every lookup is required, so the layout must contain all
 * thirteen ids. Each button forwards to the same activity onClick, which tells them apart by view
 * id.
 */
package com.zaldefen.ulifeplus.ui.devadd.wayn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class AddWaySelectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used there to detect a second call.
     */
    private AddWaySelectActivity target;

    /**
     * The five button views are kept only so unbind can detach their listeners.
     */
    private View viewQrScan;

    private View viewWifiSmart;

    private View viewLan;

    private View viewVoice;

    private View viewAp;

    @UiThread
    public AddWaySelectActivity_ViewBinding(final AddWaySelectActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, so a layout
        // change that drops a row fails here at binding time.
        target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
        target.mLlQrScan = Utils.findRequiredViewAsType(source, R.id.ll_qr_scan, "field 'mLlQrScan'", LinearLayout.class);
        target.mLlWifiSmart = Utils.findRequiredViewAsType(source, R.id.ll_wifi_smart, "field 'mLlWifiSmart'", LinearLayout.class);
        target.mLlAddLan = Utils.findRequiredViewAsType(source, R.id.ll_add_lan, "field 'mLlAddLan'", LinearLayout.class);
        target.mLlAddVoice = Utils.findRequiredViewAsType(source, R.id.ll_add_voice, "field 'mLlAddVoice'", LinearLayout.class);
        target.mLlAddAp = Utils.findRequiredViewAsType(source, R.id.ll_add_ap, "field 'mLlAddAp'", LinearLayout.class);
        // Clicks are bound to the btn_ ids, not to the ll_ rows whose visibility the activity
        // toggles.
        view = Utils.findRequiredView(source, R.id.btn_add_dev_qr_scan, "method 'onClick'");
        viewQrScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through because onClick switches on its id to pick
                // the add type.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_dev_wifi_smart, "method 'onClick'");
        viewWifiSmart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_dev_lan, "method 'onClick'");
        viewLan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_dev_voice, "method 'onClick'");
        viewVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_dev_ap, "method 'onClick'");
        viewAp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddWaySelectActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means stale views are not used after unbinding.
        target.mBackImg = null;
        target.mTextTitle = null;
        target.mRightImg = null;
        target.mLlQrScan = null;
        target.mLlWifiSmart = null;
        target.mLlAddLan = null;
        target.mLlAddVoice = null;
        target.mLlAddAp = null;

        // Listeners are detached before the references are dropped, so no button keeps the
        // activity reachable.
        viewQrScan.setOnClickListener(null);
        viewQrScan = null;
        viewWifiSmart.setOnClickListener(null);
        viewWifiSmart = null;
        viewLan.setOnClickListener(null);
        viewLan = null;
        viewVoice.setOnClickListener(null);
        viewVoice = null;
        viewAp.setOnClickListener(null);
        viewAp = null;
    }
}
