package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetDevRingResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }

    public static class Param extends DevResponse.ResponseDeviceParam {
        /**
         * Ring 0 is the default, and the device sets the upper limit.
         */
        public int alarm_ring_no; // ring no --> 0=default, device support max count = ?
        /**
         * Per the field note, 0 means do not play, 1 means play once and 2 means play
         * continuously.
         */
        public int alarm_ring_play_flag; // flag --> 0 (不播放), 1 (播放一次), 2(一直播放)
    }
}
