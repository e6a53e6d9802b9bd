/*
 * Builds command 1926 for one sensor. The token is passed to the base constructor, and a single
 * ReferenceTime string fills the payload.
 */
package com.obravia.platform.device.ulife.request;

public class GetRefreshAlarmRecordListRequest extends UlifeDevRequest{

    public GetRefreshAlarmRecordListRequest(String did, int sensor_num, String token,String ReferenceTime) {
        super(did,sensor_num, token, 1926);
        Param param = (Param) Body.DeviceParam;
        // ReferenceTime is copied as given, including null.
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
