/*
 * Parses the bind-smart-device reply and exposes the bound device ID through getBindDeviceId.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.BindSmartDeviceResponse;

public class BindSmartDeviceResult extends PlatResult {
    protected String deviceId;
 

	public BindSmartDeviceResult(int result, int resultCode, String resultDes) {
        super(PlatCmd.bindSmartDevice, result, resultCode, resultDes);
    }
    public String getBindDeviceId() {
        return deviceId;
    }
    @Override
    protected void response(String json) {
    	BindSmartDeviceResponse res
                = gson.fromJson(json, BindSmartDeviceResponse.class);
        // The result code is not checked here. Only a present body sets deviceId, which otherwise
        // stays null.
        if (res != null && res.Body != null) {
            deviceId = res.Body.DeviceId;
        }
    }
}
