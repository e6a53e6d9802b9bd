/*
 * Holds the device-switch reply under the caller's response code; getDevSwitch returns devSwitch,
 * 0 until assigned.
 */
package com.obravia.platform.device.result;

public class GetDevSwitchResult extends DevResult {
    public int getDevSwitch() {
        return devSwitch;
    }

    protected int devSwitch;

    public GetDevSwitchResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getDevSwitch, requestId, jpegId, message);
    }
}
