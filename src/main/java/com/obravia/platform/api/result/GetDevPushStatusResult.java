/*
 * Builds a map from device ID to a push-enabled flag out of the push-status reply.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.GetDevPushStatusResponse;

import java.util.HashMap;
import java.util.Map;

public class GetDevPushStatusResult extends PlatResult {

    /**
     * Null until a reply with ResultCode 0, a body and a device list is parsed.
     */
    private Map<String, Boolean> devPushStatus;

    public GetDevPushStatusResult(int result, int resultCode, String resultDes) {
        super(PlatCmd.getDevPushStatus, result, resultCode, resultDes);
    }

    public Map<String, Boolean> getDevPushStatus() {
        return devPushStatus;
    }

    @Override
    protected void response(String json) {
        GetDevPushStatusResponse res = gson.fromJson(json, GetDevPushStatusResponse.class);
        if (res != null && res.ResultCode == 0 && res.Body != null && res.Body.DeviceList != null) {
            devPushStatus = new HashMap<>();
            for (GetDevPushStatusResponse.DeviceList device : res.Body.DeviceList) {
                // Only PushFlag 1 maps to true; any other value, such as 0 or 2, maps to false. A
                // repeated DeviceId keeps the flag of its last entry.
                devPushStatus.put(device.DeviceId, device.PushFlag == 1 ? true : false);
            }
        }
    }
}
