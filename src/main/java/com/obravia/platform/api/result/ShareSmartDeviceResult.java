/*
 * Turns the JSON reply to the share-smart-device platform command into a device ID, read back
 * through getBindDeviceId. Parsing uses the bind-device response model and the gson instance
 * inherited from PlatResult.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.BindSmartDeviceResponse;

public class ShareSmartDeviceResult extends PlatResult {
    protected String deviceId;

    public ShareSmartDeviceResult(int event, int responseCode, String json) {
        super(PlatCmd.shareSmartDevice, event, responseCode, json);
    }

    public String getBindDeviceId() {
        return deviceId;
    }

    /**
     * A null parse result or a missing Body leaves deviceId unchanged, so it stays null unless a
     * Body carried a DeviceId.
     */
    @Override
    protected void response(String json) {
        BindSmartDeviceResponse response = gson.fromJson(json, BindSmartDeviceResponse.class);
        if (response != null) {
            BindSmartDeviceResponse.ResponseBody body = response.Body;
            if (body != null) {
                this.deviceId = body.DeviceId;
            }
        }
    }
}
