/*
 * Parses the delete-sub-device reply into the parent device ID and the removed sub-device ID.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.DeleteSubDeviceResponse;

public class DeleteSubDeviceResult extends PlatResult {

    public String deviceId;
    public String subId;
    public DeleteSubDeviceResult(int result,int resultCode,String resultDes) {
        super(PlatCmd.deleteSubDevice,result,resultCode,resultDes);
    }

    @Override
    protected void response(String json) {
        DeleteSubDeviceResponse res
                = gson.fromJson(json,DeleteSubDeviceResponse.class);
        // Both IDs remain null when responseCode is nonzero or the body is missing.
        if(responseCode==0 && res.Body!=null) {
            deviceId = res.Body.DeviceId;
            subId = res.Body.SubId;
        }
    }
}
