/*
 * Response with the WBGT alarm switch and the current, upper and lower values as doubles. These
 * use the same names that the temperature request writes into its WBGT section.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetDevWbgtResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public static class Param extends DevResponse.ResponseDeviceParam {
        public int alarm_enale;   //报警开关  ( 1 on , 0 off)
        public double curr_wbgt_value;
        public double max_alarm_value;
        public double min_alarm_value;
    }
}
