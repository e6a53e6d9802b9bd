/*
 * Reads the device's reply to deleting a countdown on an IoT port. parserJson maps the JSON onto
 * the nested Response, DevBody and Param classes and copies PinPort and time into the public
 * fields. It does nothing when the parsed object, its Body or its DeviceParam is missing.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class IotDelCountdownResult extends DevResult {
    public int pinPort; //Device communication port
    public int time;
    public IotDelCountdownResult(int requestCode, int rcCode, int resCode, String resBody){
        super(requestCode,DevCmd.iotDelCountdown,rcCode,resCode,resBody);
    }

    @Override
    protected void parserJson(String body) {
        Response obj = gson.fromJson(body, Response.class);
        if (obj != null) {
            if (obj.Body != null) {
                if (obj.Body.DeviceParam != null) {
                    // Param.PinPort keeps its capitalised name to match the reply key; the outer
                    // field is lower-case.
                    this.pinPort = obj.Body.DeviceParam.PinPort;
                    this.time = obj.Body.DeviceParam.time;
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
            public int time;
            public int PinPort;
        }
    }
}
