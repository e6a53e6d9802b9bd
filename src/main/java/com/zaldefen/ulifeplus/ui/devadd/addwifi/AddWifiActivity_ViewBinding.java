/*
 * Connects AddWifiActivity's annotated fields to views in the layout, and routes clicks on the
 * back image, the scan button and the timeout text to its onClick. The constructor fills every
 * field and fails through Utils.findRequiredView if an id is missing. It keeps the three clickable
 * views so that unbind can detach their listeners and clear every field, and a second unbind then
 * throws.
 */
package com.zaldefen.ulifeplus.ui.devadd.addwifi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.views.BindStatusView;

public class AddWifiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AddWifiActivity target;

  /**
   * Held only so unbind can remove this view's click listener, as with the two fields below.
   */
  private View viewBackImg;

  private View viewBtnLanScan;

  private View viewTvTimeOut;

  @UiThread
  public AddWifiActivity_ViewBinding(final AddWifiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    // ButterKnife's debouncing listener filters repeated clicks that arrive together, then
    // forwards the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_lan_scan, "field 'mBtnLanScan' and method 'onClick'");
    target.mBtnLanScan = Utils.castView(view, R.id.btn_lan_scan, "field 'mBtnLanScan'", Button.class);
    viewBtnLanScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBsvWifiStep1 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_1, "field 'mBsvWifiStep1'", BindStatusView.class);
    target.mBsvWifiStep2 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_2, "field 'mBsvWifiStep2'", BindStatusView.class);
    target.mBsvWifiStep3 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_3, "field 'mBsvWifiStep3'", BindStatusView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_out, "field 'mTvTimeOut' and method 'onClick'");
    target.mTvTimeOut = Utils.castView(view, R.id.tv_time_out, "field 'mTvTimeOut'", TextView.class);
    viewTvTimeOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAddDevConfigWifi = Utils.findRequiredViewAsType(source, R.id.iv_add_dev_config_wifi, "field 'mIvAddDevConfigWifi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWifiActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mBtnLanScan = null;
    target.mBsvWifiStep1 = null;
    target.mBsvWifiStep2 = null;
    target.mBsvWifiStep3 = null;
    target.mTvTimeOut = null;
    target.mIvAddDevConfigWifi = null;

    // Listeners are removed before the references are dropped, so these views stop holding the
    // activity through the anonymous listeners.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewBtnLanScan.setOnClickListener(null);
    viewBtnLanScan = null;
    viewTvTimeOut.setOnClickListener(null);
    viewTvTimeOut = null;
  }
}
