/*
 * Result of the setWifiInfo command; its resultCode stays 0 unless a subclass parser assigns it.
 */
package com.obravia.platform.device.result;

/**
 *  WiFi信息
 */

public class SetWifiInfoResult extends DevResult {
    protected int resultCode;

    public SetWifiInfoResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, DevCmd.setWifiInfo, responseCode, dataType, content);
    }

    public int getResultCode() {
        return resultCode;
    }

}
