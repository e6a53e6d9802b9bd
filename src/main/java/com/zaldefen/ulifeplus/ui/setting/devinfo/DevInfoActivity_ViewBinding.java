/*
 * Fills DevInfoActivity's view fields from the inflated layout and routes clicks on five of those
 * views to its onClick. The constructor looks up each view by id, casts it to the field's type and
 * stores it in the activity. For each clickable view it also keeps a reference here and attaches a
 * debouncing listener. unbind reverses both steps and can run only once.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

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
import com.zaldefen.ulifeplus.views.SettingItemView;

public class DevInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private DevInfoActivity target;

  /**
   * One field for each clickable view, kept so unbind can remove the listener attached here.
   */
  private View formatSdView;

  private View devNameView;

  private View streamPswSettingView;

  private View shanView;

  private View backImgView;

  @UiThread
  public DevInfoActivity_ViewBinding(final DevInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: find it, cast it, remember it, then attach the listener.
    View view;
    // findRequiredView fails, with a message that names the field and method, if the id is missing
    // from the layout, so every id bound here must exist.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // The DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.siv_dev_name, "field 'mSivDevName' and method 'onClick'");
    target.mSivDevName = Utils.castView(view, R.id.siv_dev_name, "field 'mSivDevName'", SettingItemView.class);
    devNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSivXtSoft = Utils.findRequiredViewAsType(source, R.id.siv_xt_soft, "field 'mSivXtSoft'", SettingItemView.class);
    // siv_yy_soft gets no listener here; the activity attaches one itself through
    // setUpdateEnabled.
    target.mSivYySoft = Utils.findRequiredViewAsType(source, R.id.siv_yy_soft, "field 'mSivYySoft'", SettingItemView.class);
    target.mSivDevType = Utils.findRequiredViewAsType(source, R.id.siv_dev_type, "field 'mSivDevType'", SettingItemView.class);
    target.mSivDevId = Utils.findRequiredViewAsType(source, R.id.siv_dev_id, "field 'mSivDevId'", SettingItemView.class);
    view = Utils.findRequiredView(source, R.id.siv_shan, "field 'mSivShan' and method 'onClick'");
    target.mSivShan = Utils.castView(view, R.id.siv_shan, "field 'mSivShan'", SettingItemView.class);
    shanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSivUsedSpace = Utils.findRequiredViewAsType(source, R.id.siv_used_space, "field 'mSivUsedSpace'", SettingItemView.class);
    target.mSivUnUseedSpace = Utils.findRequiredViewAsType(source, R.id.siv_un_useed_space, "field 'mSivUnUseedSpace'", SettingItemView.class);
    view = Utils.findRequiredView(source, R.id.btn_format_sd, "field 'mBtnFormatSd' and method 'onClick'");
    target.mBtnFormatSd = Utils.castView(view, R.id.btn_format_sd, "field 'mBtnFormatSd'", Button.class);
    formatSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvDevInfoTf = Utils.findRequiredViewAsType(source, R.id.tv_dev_info_tf, "field 'mTvDevInfoTf'", TextView.class);
    target.mSivWifiName = Utils.findRequiredViewAsType(source, R.id.siv_wifi_name, "field 'mSivWifiName'", SettingItemView.class);
    // The stream password row is bound whatever the device capability; showDevCap decides whether
    // it is visible.
    view = Utils.findRequiredView(source, R.id.siv_stream_psw_setting, "field 'mSivStreamPswSetting' and method 'onClick'");
    target.mSivStreamPswSetting = Utils.castView(view, R.id.siv_stream_psw_setting, "field 'mSivStreamPswSetting'", SettingItemView.class);
    streamPswSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvStreamPswSetting = Utils.findRequiredViewAsType(source, R.id.tv_stream_psw_setting, "field 'mTvStreamPswSetting'", TextView.class);
  }

  /**
   * A second call throws because target is already null. Fields are cleared first, then each
   * stored view loses its listener, which held a reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    DevInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mSivDevName = null;
    target.mSivXtSoft = null;
    target.mSivYySoft = null;
    target.mSivDevType = null;
    target.mSivDevId = null;
    target.mSivShan = null;
    target.mSivUsedSpace = null;
    target.mSivUnUseedSpace = null;
    target.mBtnFormatSd = null;
    target.mTvDevInfoTf = null;
    target.mSivWifiName = null;
    target.mSivStreamPswSetting = null;
    target.mTvStreamPswSetting = null;

    // These views must still be the ones stored by the constructor; each is set to null after its
    // listener is removed.
    backImgView.setOnClickListener(null);
    backImgView = null;
    devNameView.setOnClickListener(null);
    devNameView = null;
    shanView.setOnClickListener(null);
    shanView = null;
    formatSdView.setOnClickListener(null);
    formatSdView = null;
    streamPswSettingView.setOnClickListener(null);
    streamPswSettingView = null;
  }
}
