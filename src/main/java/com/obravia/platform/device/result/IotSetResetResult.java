/*
 * Reads the device's reply to resetting an IoT port. parserJson maps the JSON onto the nested
 * Response, DevBody and Param classes and copies just the PinPort value, leaving pinPort unchanged
 * if any level is missing.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class IotSetResetResult extends DevResult {
    public int pinPort; //Device communication port

    public IotSetResetResult(int requestCode, int rcCode, int resCode, String resBody) {
        super(requestCode, DevCmd.iotSetReset, rcCode, resCode, resBody);
    }

    @Override
    protected void parserJson(String body) {
        Response obj = gson.fromJson(body, Response.class);
        if (obj != null) {
            if (obj.Body != null) {
                if (obj.Body.DeviceParam != null) {
                    // Only the port is read; Gson drops any other DeviceParam keys because Param
                    // declares no field for them.
                    this.pinPort = obj.Body.DeviceParam.PinPort;
                }
            }
        }
    }

    protected class Response extends BaseResponse {
        public Response.DevBody Body;

        public class DevBody extends BaseResponse.DevResponseBody {
            public Response.Param DeviceParam;

        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public int PinPort;
        }
    }
}
