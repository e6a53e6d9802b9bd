/*
 * Binds the AP Wi-Fi form. The constructor looks up each required view by id, stores it into the
 * activity's fields, and attaches one debounced listener that forwards back and next clicks to
 * target.onClick. unbind undoes all of this once; a second call throws.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

/**
 * Binds the AP Wi-Fi form's views and wires the back arrow and the next button.
 */
public class SetWifiActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private SetWifiActivity target;

  private View backView;
  private View nextView;

  @UiThread
  public SetWifiActivity_ViewBinding(final SetWifiActivity target, View source) {
    this.target = target;

    // One shared listener handles both buttons. The debounce drops a second click that comes in
    // before the first is handled, so a double tap on next sends the Wi-Fi once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    };
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mEtWifiSsid = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid, "field 'mEtWifiSsid'", EditText.class);
    target.mEtWifiPsw = Utils.findRequiredViewAsType(source, R.id.et_wifi_psw, "field 'mEtWifiPsw'", EditText.class);
    target.mCboxShowPwd = Utils.findRequiredViewAsType(source, R.id.cbox_showPwd, "field 'mCboxShowPwd'", CheckBox.class);
    // The back and next views are kept only so unbind can detach their listeners.
    backView = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backView.setOnClickListener(listener);
    nextView = Utils.findRequiredView(source, R.id.btn_add_dev_next_step, "method 'onClick'");
    nextView.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWifiActivity target = this.target;
    // Guards against a second unbind, after the fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that the bindings count as released even while clean-up is still
    // running.
    this.target = null;

    target.mTextTitle = null;
    target.mTvNotice = null;
    target.mEtWifiSsid = null;
    target.mEtWifiPsw = null;
    target.mCboxShowPwd = null;

    // Removing the listeners stops a late click from calling into a finished activity.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
