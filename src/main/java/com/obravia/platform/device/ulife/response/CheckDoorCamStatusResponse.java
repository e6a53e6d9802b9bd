/*
 * Response reporting whether the door camera is usable, with the status code in camera_status
 * beside the inherited CMDType.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class CheckDoorCamStatusResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public class Param extends DevResponse.ResponseDeviceParam {
        public int camera_status; // 0->can work; 1-> off line
    }


}
