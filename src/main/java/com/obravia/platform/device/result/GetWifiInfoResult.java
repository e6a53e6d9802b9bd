/*
 * Result holder for the device Wi-Fi info query; the constructor tags it with DevCmd.getWifiInfo,
 * and the getter returns the stored DevWifiInfo reference.
 */
package com.obravia.platform.device.result;

import app.device.session.data.DevWifiInfo;

/**
 * get device wifi info
 */

public class GetWifiInfoResult extends DevResult {

    protected DevWifiInfo wifiInfo;

    public GetWifiInfoResult(int requestCode, int rcCode, int resCode, String resBody) {
        super(requestCode, DevCmd.getWifiInfo, rcCode, resCode, resBody);
    }

    /**
     * @return wifi info
     */
    public DevWifiInfo getWifiInfo() {
        return wifiInfo;
    }
}
