/*
 * Reads the device ID from the reply to the unbind-smart-device platform command and exposes it
 * through getUnbindDeviceId.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.UnbindSmartDeviceResponse;

public class UnbindSmartDeviceResult extends PlatResult {

    protected String deviceId;

    public UnbindSmartDeviceResult(int event, int responseCode, String json) {
        super(PlatCmd.unbindSmartDevice, event, responseCode, json);
    }

    public String getUnbindDeviceId() {
        return deviceId;
    }

    /**
     * Parses with the inherited gson; a null at either level (the whole response, then Body) stops
     * the copy and leaves deviceId as it was.
     */
    @Override
    protected void response(String json) {
        UnbindSmartDeviceResponse response = gson.fromJson(json, UnbindSmartDeviceResponse.class);
        if (response != null) {
            UnbindSmartDeviceResponse.ResponseBody body = response.Body;
            if (body != null) {
                this.deviceId = body.DeviceId;
            }
        }
    }
}
