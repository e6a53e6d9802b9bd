/*
 * Response carrying the battery level as an integer code alongside the inherited CMDType; by the
 * field comment, 3 is high.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetBatteryLevelResponse extends BaseResponse {

    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public static class Param extends DevResponse.ResponseDeviceParam {
        public int battery_level; // 3 high
    }
}
