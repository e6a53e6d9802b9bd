/*
 * Builds command 1920 with the same shape as the alarm-list query. The device id, sensor number
 * and token go to the base constructor, while the tag code and the start and end strings fill the
 * payload.
 */
package com.obravia.platform.device.ulife.request;

/**
 * 请求所有类型的视频列表 780
 */
public class GetAllRecordListRequest extends UlifeDevRequest{
    public GetAllRecordListRequest(String did, int sensor_num, int TagCode,  String token, String start_time, String end_time) {
        super(did,sensor_num, token, 1920);
        Param param = (Param) Body.DeviceParam;
        // The start and end strings are copied unchecked, so null or reversed values pass through.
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
