/*
 * Response reporting the device's power switch state in device_switch, alongside the CMDType that
 * every response parameter inherits.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetDevSwitchResponse extends BaseResponse {

    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public class Param extends DevResponse.ResponseDeviceParam {
        public int device_switch; // -> 0->off, 1-> on
    }
}
