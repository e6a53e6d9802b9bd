/*
 * Generic device response whose body carries the session id, the device id and a parameter holding
 * only CMDType. The typed response parameters extend that parameter class.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class DevResponse extends BaseResponse {

    public DevBody Body;

    public class DevBody {
        public String SessionId;
        public String DeviceId;
        public ResponseDeviceParam DeviceParam;
    }

    public static class ResponseDeviceParam {
        public int CMDType;
    }


}
