/*
 * Response with the recording duration in seconds; 0 stands for continuous recording, and other
 * values fall in the given range.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetDevRecordDurationResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }

    public static class Param extends DevResponse.ResponseDeviceParam {
        public int un_duration; // second, 0->continue, range[5, 60]
        //  0-->time long, (duration)
    }
}
