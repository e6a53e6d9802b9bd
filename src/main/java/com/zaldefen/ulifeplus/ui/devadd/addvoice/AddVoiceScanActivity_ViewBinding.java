/*
 * Wires AddVoiceScanActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id, casts it and fails if one is missing. It also attaches
 * debounced listeners to the scan button and the time-out text, and both call target.onClick.
 * unbind undoes this once by nulling the fields and listeners; a second call throws.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.views.BindStatusView;

public class AddVoiceScanActivity_ViewBinding implements Unbinder {
  private AddVoiceScanActivity target;

  private View btnLanScanView;

  private View tvTimeOutView;

  @UiThread
  public AddVoiceScanActivity_ViewBinding(AddVoiceScanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mBsvWifiStep1 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_1, "field 'mBsvWifiStep1'", BindStatusView.class);
    target.mBsvWifiStep2 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_2, "field 'mBsvWifiStep2'", BindStatusView.class);
    target.mBsvWifiStep3 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_3, "field 'mBsvWifiStep3'", BindStatusView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_lan_scan, "field 'mBtnLanScan' and method 'onClick'");
    target.mBtnLanScan = Utils.castView(view, R.id.btn_lan_scan, "field 'mBtnLanScan'", Button.class);
    btnLanScanView = view;
    // Debounced listener; both clicks reach the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_out, "field 'mTvTimeOut' and method 'onClick'");
    target.mTvTimeOut = Utils.castView(view, R.id.tv_time_out, "field 'mTvTimeOut'", TextView.class);
    tvTimeOutView = view;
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
    AddVoiceScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the check above.
    this.target = null;

    target.mTextTitle = null;
    target.mBsvWifiStep1 = null;
    target.mBsvWifiStep2 = null;
    target.mBsvWifiStep3 = null;
    target.mBtnLanScan = null;
    target.mTvTimeOut = null;

    // Removing the listeners drops the views' references back to the activity.
    btnLanScanView.setOnClickListener(null);
    btnLanScanView = null;
    tvTimeOutView.setOnClickListener(null);
    tvTimeOutView = null;
  }
}
