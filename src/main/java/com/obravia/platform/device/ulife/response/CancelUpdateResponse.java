/*
 * Response whose DeviceParam holds one integer result plus the CMDType inherited from
 * DevResponse.ResponseDeviceParam.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class CancelUpdateResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public static class Param extends DevResponse.ResponseDeviceParam {
        public int result;
    }
}
