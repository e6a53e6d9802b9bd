package com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig;

import android.content.Context;
import android.widget.ImageView;

import app.device.session.data.DevWifiInfo;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.widget.adapter.CommonAdapter;
import com.zaldefen.ulifeplus.widget.adapter.ViewHolder;

import lib.logging.util.log.LogUtils;

import java.util.List;

/**
 * Binds each network's SSID and a signal-strength image level into a list row.
 */
public class ConfigWifiAdapter extends CommonAdapter<DevWifiInfo> {
  public ConfigWifiAdapter(Context context, int layoutId, List<DevWifiInfo> datas) {
    super(context, layoutId, datas);
  }

  @Override
  protected void convert(ViewHolder holder, DevWifiInfo wifiInfo, int position) {
    LogUtils.debug("ConfigRecyclerViewAdapter", wifiInfo.toString());
    holder.setText(R.id.tv_wifi_setting_ssid, wifiInfo.ssid);
    // Integer division, then absolute value: signal -60 gives -2, level 2; -24 gives 0.
    LogUtils.debug("ConfigRecyclerViewAdapter", "ImageLevel=" + Math.abs(wifiInfo.signal / 25));
    ((ImageView) holder.getView(R.id.tv_wifiSignal)).setImageLevel(Math.abs((wifiInfo.signal / 25)));
  }
}
