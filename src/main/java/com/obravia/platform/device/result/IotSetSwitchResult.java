/*
 * Reads the device's reply to switching an IoT sub-device. parserJson maps the JSON onto the
 * nested Response, DevBody and Param classes and copies the port and the switch state, but only
 * when every level down to DeviceParam is present.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class IotSetSwitchResult extends DevResult {
    public int pinPort; //Sub - device port
    public int deviceSwitch; //switch state
    public IotSetSwitchResult(int requestCode, int rcCode, int resCode, String resBody){
        super(requestCode,DevCmd.iotSetSwitch,rcCode,resCode,resBody);
    }

    @Override
    protected void parserJson(String body) {
        Response obj = gson.fromJson(body, Response.class);
        if (obj != null) {
            if (obj.Body != null) {
                if (obj.Body.DeviceParam != null) {
                    this.pinPort = obj.Body.DeviceParam.PinPort;
                    // The reply key device_switch becomes deviceSwitch here; a missing key reads
                    // as 0, the same as a reported 0.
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
            public int PinPort;
            public int device_switch;
        }
    }
}
