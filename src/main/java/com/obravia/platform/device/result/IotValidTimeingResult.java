/*
 * Reads the device's reply to enabling or disabling a schedule on an IoT port. parserJson maps the
 * JSON onto the nested Response, DevBody and Param classes and copies the port, the time and the
 * valid flag when every level is present.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class IotValidTimeingResult extends DevResult {
    public int pinPort; //Device communication port
    public int valid;
    public int time;

    public IotValidTimeingResult(int requestCode, int rcCode, int resCode, String resBody) {
        super(requestCode, DevCmd.iotValidTimeing, rcCode, resCode, resBody);
    }

    @Override
    protected void parserJson(String body) {
        Response obj = gson.fromJson(body, Response.class);
        if (obj != null) {
            if (obj.Body != null) {
                if (obj.Body.DeviceParam != null) {
                    this.pinPort = obj.Body.DeviceParam.PinPort;
                    this.time = obj.Body.DeviceParam.time;
                    // valid is copied as a raw int; a missing key reads as 0, the same as a
                    // reported 0.
                    this.valid = obj.Body.DeviceParam.valid;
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
            public int valid;
            public int time;
        }
    }
}
