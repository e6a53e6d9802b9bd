/*
 * Connects AddVoiceConfigWifiActivity's seven view fields to the Wi-Fi form layout and routes
 * next-button clicks to its onClick. The constructor binds every field, and unbind nulls them all
 * once.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class AddVoiceConfigWifiActivity_ViewBinding implements Unbinder {
  private AddVoiceConfigWifiActivity target;

  private View sourceView;

  @UiThread
  public AddVoiceConfigWifiActivity_ViewBinding(final AddVoiceConfigWifiActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mEtWifiSsid = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid, "field 'mEtWifiSsid'", EditText.class);
    target.mEtWifiPsw = Utils.findRequiredViewAsType(source, R.id.et_wifi_psw, "field 'mEtWifiPsw'", EditText.class);
    target.mCboxShowPwd = Utils.findRequiredViewAsType(source, R.id.cbox_showPwd, "field 'mCboxShowPwd'", CheckBox.class);
    target.mRgHz = Utils.findRequiredViewAsType(source, R.id.rg_hz, "field 'mRgHz'", RadioGroup.class);
    // The next button is looked up once and used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_add_dev_next_step, "field 'mBtnAddDevNextStep' and method 'onClick'");
    target.mBtnAddDevNextStep = Utils.castView(view, R.id.btn_add_dev_next_step, "field 'mBtnAddDevNextStep'", Button.class);
    sourceView = view;
    // The debouncing listener drops quick repeat clicks, so a double tap saves the config once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVoiceConfigWifiActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTvNotice = null;
    target.mEtWifiSsid = null;
    target.mEtWifiPsw = null;
    target.mCboxShowPwd = null;
    target.mRgHz = null;
    target.mBtnAddDevNextStep = null;

    // Detaching the listener drops its reference to the activity before sourceView is cleared.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
