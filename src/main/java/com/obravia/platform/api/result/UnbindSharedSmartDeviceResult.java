/*
 * Reads the device ID from the reply to the unbind-shared-smart-device platform command. It parses
 * with the same response model as UnbindSmartDeviceResult and differs only in the PlatCmd passed
 * to the superclass.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.UnbindSmartDeviceResponse;

public class UnbindSharedSmartDeviceResult extends PlatResult {

    protected String deviceId;

    public UnbindSharedSmartDeviceResult(int event, int responseCode, String json) {
        super(PlatCmd.unbindSharedSmartDevice, event, responseCode, json);
    }

    public String getUnbindDeviceId() {
        return deviceId;
    }

    /**
     * A null response or a missing Body leaves deviceId null, and getUnbindDeviceId then returns
     * null.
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
