/*
 * Response with the audio detection settings, an on or off switch and a three-level sensitivity,
 * beside the CMDType inherited from DevResponse.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetAudioDetectResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public static class Param extends DevResponse.ResponseDeviceParam {
        public int un_switch; // 0-->close, 1--> open
        public int un_sensitivity; // 0-->low, 1-->medium, 2-->high
    }
}
