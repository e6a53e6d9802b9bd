/*
 * The presenter calls showWifiList with the filtered, sorted list.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig;

import app.device.session.data.DevWifiInfo;

import java.util.List;

interface ConfigWifiView {

    void showWifiList(List<DevWifiInfo> wifiList);
}
