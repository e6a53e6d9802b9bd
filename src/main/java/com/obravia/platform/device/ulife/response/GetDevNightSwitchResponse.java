/*
 * Response reporting the current day or night state and whether automatic day and night switching
 * is enabled, beside the inherited CMDType.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetDevNightSwitchResponse extends BaseResponse {

    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }

    public static class Param extends DevResponse.ResponseDeviceParam {
        public int un_day_night; // -> props, 0-->day, 1-->night
        public int un_auto; // -> props, 0-->close, 1-->open
    }
}
