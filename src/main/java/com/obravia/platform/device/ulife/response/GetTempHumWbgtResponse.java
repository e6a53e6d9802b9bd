/*
 * Describes a device reply with three sensor readings (temperature, humidity and WBGT) under
 * Body.DeviceParam, each with an alarm switch, a current value and max and min alarm values.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetTempHumWbgtResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody {
        public Param DeviceParam;
    }

    public static class Param extends DevResponse.ResponseDeviceParam {
        public Temp temp_info;
        public Hum hum_info;
        public Wbgt wbgt_info;
    }

    public static class Temp {
        public int alarm_enale;   //报警开关  ( 1 on , 0 off)
        public int temperature_type;
        public double curr_temperature_value;
        public double max_alarm_value;
        public double min_alarm_value;
    }

    public static class Hum {
        public int alarm_enale;
        public int humidity_type;
        public double curr_humidity_value;
        public double max_alarm_value;
        public double min_alarm_value;
    }

    /**
     * Unlike Temp and Hum, Wbgt has no type field, only the switch, the current value and the two
     * limits.
     */
    public static class Wbgt {
        public int alarm_enale;
        public double curr_wbgt_value;
        public double max_alarm_value;
        public double min_alarm_value;
    }
}
