/*
 * Builds command 1922 for one sensor. The token goes to the base constructor, while the tag code
 * and the start and end time strings fill the payload.
 */
package com.obravia.platform.device.ulife.request;

public class GetAllAlarmListRequest extends UlifeDevRequest{

    public GetAllAlarmListRequest(String did, int sensor_num, int TagCode,  String token, String start_time, String end_time) {
        super(did,sensor_num, token, 1922);
        Param param = (Param) Body.DeviceParam;
        // The time strings are stored exactly as given; this constructor checks neither their
        // format nor their order.
        param.start_time = start_time;
        param.end_time = end_time;
        param.TagCode = TagCode;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int TagCode;
        public String start_time;
        public String end_time;
    }
}
