/*
 * Response carrying two integers, bowl_setting and time_setting, read from the device alongside
 * the inherited CMDType.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetBowlSettingResponse extends BaseResponse {

    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public static class Param extends DevResponse.ResponseDeviceParam {
        public int bowl_setting;
        public int time_setting;
    }

}
