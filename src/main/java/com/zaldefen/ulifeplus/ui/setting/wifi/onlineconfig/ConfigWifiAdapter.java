/*
 * Binds each DevWifiInfo row by setting the SSID text and choosing the signal icon's level from
 * the signal value.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig;

import android.content.Context;
import android.widget.ImageView;

import app.device.session.data.DevWifiInfo;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.adapter.recycler.BaseRecyclerAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;

import app.device.session.log.Logger;

import java.util.List;

public class ConfigWifiAdapter extends BaseRecyclerAdapter<DevWifiInfo> {
  public ConfigWifiAdapter(Context context, int layoutId, List<DevWifiInfo> datas) {
    super(context, layoutId, datas);
  }

  @Override
  protected void convert(ViewHolder holder, DevWifiInfo wifiInfo, int position) {
    Logger.debug("ConfigRecyclerViewAdapter", wifiInfo.toString());
    holder.setText2(R.id.tv_wifi_setting_ssid, wifiInfo.ssid);
    // The level is |signal / 25| with integer division truncating toward zero. So -60 gives level
    // 2, 80 gives 3, and -24 gives 0.
    Logger.debug("ConfigRecyclerViewAdapter", "ImageLevel=" + Math.abs(wifiInfo.signal / 25));
    ((ImageView) holder.findView(R.id.tv_wifiSignal)).setImageLevel(Math.abs((wifiInfo.signal / 25)));
  }
}
