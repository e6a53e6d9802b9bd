/*
 * Reads the device's reply to deleting a schedule on an IoT port. parserJson maps the JSON onto
 * the nested Response, DevBody and Param classes and copies PinPort and timeID out. It leaves both
 * fields untouched if any level of the reply is missing.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class IotDelTimeingResult extends DevResult {
    public int pinPort; //port
    public int timeID; //Timing ID number
    public IotDelTimeingResult(int requestCode, int rcCode, int resCode, String resBody){
        super(requestCode,DevCmd.iotDelTimeing,rcCode,resCode,resBody);
    }

    @Override
    protected void parserJson(String body) {
        Response obj = gson.fromJson(body, Response.class);
        if (obj != null) {
            if (obj.Body != null) {
                if (obj.Body.DeviceParam != null) {
                    this.pinPort = obj.Body.DeviceParam.PinPort;
                    // Copies the schedule ID from the reply; a missing timeID key gives the int
                    // default of 0, the same as a real ID of 0.
                    this.timeID = obj.Body.DeviceParam.timeID;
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
            public int timeID;
            public int PinPort;
        }
    }
}
