/*
 * Records which device a modifyDeviceAttr reply refers to. getModifyDeviceId returns the Body's
 * DeviceId, or null when the reply did not parse or had no Body; no result code is checked.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.ModifyDeviceAttrResponse;

public class ModifyDeviceAttrResult extends PlatResult {
    protected String deviceId;

    public ModifyDeviceAttrResult(int eventType, int code, String json) {
        super(PlatCmd.modifyDeviceAttr, eventType, code, json);
    }

    public String getModifyDeviceId() {
        return deviceId;
    }

    @Override
    protected void response(String json) {
        ModifyDeviceAttrResponse response = gson.fromJson(json, ModifyDeviceAttrResponse.class);
        if (response != null)
            if (response != null && response.Body != null)
                deviceId = response.Body.DeviceId;
    }
}
