package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetHumidityResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public static class Param extends DevResponse.ResponseDeviceParam {
        /**
         * The same field names as SetHumidityRequest sends, plus the current reading.
         */
        public int alarm_enale;   //报警开关  ( 1 on , 0 off)
        public int humidity_type;
        /**
         * The only field a set request has no counterpart for.
         */
        public double curr_humidity_value;
        public double max_alarm_value;
        public double min_alarm_value;
    }
}
