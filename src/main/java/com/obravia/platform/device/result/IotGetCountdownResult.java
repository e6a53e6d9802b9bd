/*
 * Reads the device's reply to a countdown query on an IoT port. parserJson maps the JSON onto the
 * nested Response, DevBody and Param classes, then copies the port, the countdown time and the
 * switch value into the public fields, but only when every level down to DeviceParam exists.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class IotGetCountdownResult extends DevResult {
    public int pinPort; //Device communication port
    public int time;
    public int deviceSwitch;
    public IotGetCountdownResult(int requestCode, int rcCode, int resCode, String resBody){
        super(requestCode,DevCmd.iotGetCountdown,rcCode,resCode,resBody);
    }

    @Override
    protected void parserJson(String body) {
        Response obj = gson.fromJson(body, Response.class);
        if (obj != null) {
            if (obj.Body != null) {
                if (obj.Body.DeviceParam != null) {
                    this.pinPort = obj.Body.DeviceParam.PinPort;
                    this.time = obj.Body.DeviceParam.time;
                    // The reply's device_switch becomes deviceSwitch here; like the other ints, it
                    // reads 0 when the key is absent, which looks the same as a reported 0.
                    this.deviceSwitch = obj.Body.DeviceParam.device_switch;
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
            public int device_switch;
            public int time;
            public int PinPort;
        }
    }
}
