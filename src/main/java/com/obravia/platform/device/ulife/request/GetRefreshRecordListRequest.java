/*
 * Builds command 1924 with the same shape as the alarm refresh query. The device id, sensor number
 * and token go to the base constructor, and ReferenceTime goes to the payload.
 */
package com.obravia.platform.device.ulife.request;

public class GetRefreshRecordListRequest extends UlifeDevRequest{

    public GetRefreshRecordListRequest(String did, int sensor_num, String token,String ReferenceTime) {
        super(did,sensor_num, token, 1924);
        Param param = (Param) Body.DeviceParam;
        param.ReferenceTime = ReferenceTime;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public String ReferenceTime;
    }
}
