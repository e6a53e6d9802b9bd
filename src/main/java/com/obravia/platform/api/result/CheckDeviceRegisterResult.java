/*
 * Parses the device-register check reply into the device ID and an online flag.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.CheckDeviceRegisterResponse;

public class CheckDeviceRegisterResult extends PlatResult {

    public String deviceId;
    /** true-表示设备在线,false-表示设备不在线*/
    public boolean isOnline;
    public CheckDeviceRegisterResult(int result,int resultCode,String resultDes) {
        super(PlatCmd.checkDeviceRegister,result,resultCode,resultDes);
    }
    @Override
    protected void response(String json) {
        CheckDeviceRegisterResponse res = gson.fromJson(json,CheckDeviceRegisterResponse.class);
        // Both fields keep their defaults unless responseCode is 0 and a body exists.
        if(responseCode==0 && res!=null && res.Body!=null) {
            deviceId = res.Body.DeviceId;
            // Only Status 1 counts as online; 0 or any other value gives false.
            isOnline = (res.Body.Status == 1);
        }
    }
}
