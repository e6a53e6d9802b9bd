/*
 * Carries the device Wi-Fi list reply; devWifiInfoList stays null until assigned.
 */
package com.obravia.platform.device.result;

import app.device.session.data.DevWifiInfo;

import java.util.List;

public class GetDevWifiListResult extends DevResult {
    public List<DevWifiInfo> getDevWifiInfoList() {
        // Returns the stored list itself, so any edit a caller makes changes this result too.
        return devWifiInfoList;
    }

    protected List<DevWifiInfo> devWifiInfoList;

    public GetDevWifiListResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getDevWifiList, requestId, jpegId, message);
    }

}
