/*
 * Binds AddWaySelectActivity's views. The constructor finds each required view in source and
 * stores it in the matching activity field. For the back image and the four add buttons it
 * installs a debouncing listener that forwards to target.onClick. Those five views are also kept
 * here, so unbind can detach their listeners after nulling every activity field it bound; unbind
 * throws if called a second time.
 */
package com.zaldefen.ulifeplus.ui.devadd.way;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class AddWaySelectActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null afterwards marks the binder as spent.
     */
    private AddWaySelectActivity target;

    /**
     * Each of these five holds a view that got a click listener, kept solely so unbind can remove
     * it.
     */
    private View backImgView;
    private View addQrScanView;
    private View addWifiView;
    private View addLanView;
    private View addShareView;

    @UiThread
    public AddWaySelectActivity_ViewBinding(final AddWaySelectActivity target, View source) {
        this.target = target;
        // 初始化布局
        View backImage = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
        target.mBackImg = Utils.castView(backImage, R.id.back_img, "field 'mBackImg'", ImageView.class);
        this.backImgView = backImage;
        backImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        //初始化按钮的监听
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);

        // Each add button follows the same pattern: find it, cast it to Button, remember it for
        // unbind, then forward clicks. onClick in the activity maps the id to an add type.
        View mAddQr = Utils.findRequiredView(source, R.id.btn_add_dev_qr_scan, "field 'mBtnAddDevQrScan' and method 'onClick'");
        target.mBtnAddDevQrScan = Utils.castView(mAddQr, R.id.btn_add_dev_qr_scan, "field 'mBtnAddDevQrScan'", Button.class);
        this.addQrScanView = mAddQr;
        mAddQr.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View mWifiV = Utils.findRequiredView(source, R.id.btn_add_dev_wifi_smart, "field 'mBtnAddDevWifiSmart' and method 'onClick'");
        target.mBtnAddDevWifiSmart = Utils.castView(mWifiV, R.id.btn_add_dev_wifi_smart, "field 'mBtnAddDevWifiSmart'", Button.class);
        this.addWifiView = mWifiV;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled.
        mWifiV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View mLanView = Utils.findRequiredView(source, R.id.btn_add_dev_lan, "field 'mBtnAddDevLan' and method 'onClick'");
        target.mBtnAddDevLan = Utils.castView(mLanView, R.id.btn_add_dev_lan, "field 'mBtnAddDevLan'", Button.class);
        this.addLanView = mLanView;
        mLanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View mShareView = Utils.findRequiredView(source, R.id.btn_add_dev_share, "field 'mBtnAddDevShare' and method 'onClick'");
        target.mBtnAddDevShare = Utils.castView(mShareView, R.id.btn_add_dev_share, "field 'mBtnAddDevShare'", Button.class);
        this.addShareView = mShareView;
        mShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }

        });
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);

        // The four row containers are required too; a layout missing any of these ids makes
        // binding fail with the quoted description.
        target.llAddByQr = Utils.findRequiredViewAsType(source, R.id.ll_add_by_qr, "field 'llAddByQr'", LinearLayout.class);
        target.llAddByWifi = Utils.findRequiredViewAsType(source, R.id.ll_add_by_wifi, "field 'llAddByWifi'", LinearLayout.class);
        target.llAddByLan = Utils.findRequiredViewAsType(source, R.id.ll_add_by_lan, "field 'llAddByLan'", LinearLayout.class);
        target.llAddByShare = Utils.findRequiredViewAsType(source, R.id.ll_add_by_share, "field 'llAddByShare'", LinearLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        AddWaySelectActivity target = this.target;
        // Checking the saved target lets a repeated unbind fail loudly instead of touching views
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // 清空初始化布局
        target.mBackImg = null;
        target.mTextTitle = null;
        target.mToolBar = null;
        target.mBtnAddDevQrScan = null;
        target.mBtnAddDevWifiSmart = null;
        target.mBtnAddDevLan = null;
        target.mBtnAddDevShare = null;
        target.mRightImg = null;

        target.llAddByQr = null;
        target.llAddByWifi = null;
        target.llAddByLan = null;
        target.llAddByShare = null;

        //清空监听
        this.backImgView.setOnClickListener(null);
        this.backImgView = null;
        this.addQrScanView.setOnClickListener(null);
        this.addQrScanView = null;
        this.addWifiView.setOnClickListener(null);
        this.addWifiView = null;
        this.addLanView.setOnClickListener(null);
        this.addLanView = null;
        this.addShareView.setOnClickListener(null);
        this.addShareView = null;
    }
}
