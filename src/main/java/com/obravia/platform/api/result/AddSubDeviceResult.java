/*
 * Parses the add-sub-device reply into the parent device ID and the sub-device ID.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.AddSubDeviceResponse;

public class AddSubDeviceResult extends PlatResult {

    public String deviceId;
    public String subId;
    public AddSubDeviceResult(int result,int resultCode,String resultDes) {
        super(PlatCmd.addSubDevice,result,resultCode,resultDes);

    }

    @Override
    protected void response(String json) {
        AddSubDeviceResponse res = gson.fromJson(json,AddSubDeviceResponse.class);
        // Gated on the inherited responseCode, not on the parsed ResultCode. When that code is
        // nonzero or Body is absent, both IDs stay null.
        if(responseCode==0 && res.Body!=null) {
            deviceId = res.Body.DeviceId;
            subId = res.Body.SubId;
        }
    }
}
