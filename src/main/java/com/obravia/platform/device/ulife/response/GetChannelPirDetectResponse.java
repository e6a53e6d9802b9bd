/*
 * Response with the PIR detection settings of a channel: switch, sensitivity, delay and alarm
 * ring.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetChannelPirDetectResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }

    public static class Param extends DevResponse.ResponseDeviceParam {
        /**
         * Present in the payload but marked to be ignored.
         */
        public int channel; // ignore
        public int un_switch; // 1-->open
        public int un_sensitivity; // 0-->low, 1-->medium, 2-->high
        public int un_delay; //0~60
        public int un_alarm_ring;
    }
}
