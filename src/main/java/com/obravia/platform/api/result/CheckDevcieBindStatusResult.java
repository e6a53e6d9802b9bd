/*
 * Parses the device bind-status check reply and places the bind status in the value field of a
 * Counter.
 */
package com.obravia.platform.api.result;

import app.model.Counter;

import com.obravia.platform.api.response.CheckDevcieBindStatusResponse;

public class CheckDevcieBindStatusResult extends PlatResult {
    protected Counter info;

    public CheckDevcieBindStatusResult(int result, int resultCode, String resultDes) {
        super(PlatCmd.checkDevcieBindStatus,result,resultCode,resultDes);
    }
    public Counter getBindStatusInfo() {
        return info;
    }

    @Override
    protected void response(String json) {
        CheckDevcieBindStatusResponse res
                = gson.fromJson(json, CheckDevcieBindStatusResponse.class);
        // info stays null unless responseCode is 0 and a body was parsed, so callers of
        // getBindStatusInfo must handle null.
        if(responseCode==0 && res!=null && res.Body!=null) {
            info = new Counter();
            String deviceId = res.Body.DeviceId;
            info.value = res.Body.BindStatus;
        }
    }
}
