/*
 * Reads the device's reply giving how many schedules an IoT port holds. parserJson maps the JSON
 * onto the nested Response, DevBody and Param classes and copies PinPort and total, skipping both
 * if any level of the reply is missing.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class IotGetTimeingTotalResult extends DevResult {
    public int pinPort; //port number
    /**
     * Copied from the reply's total key; it is 0 both when the device reports none and when the
     * key is missing.
     */
    public int total; //Total number of schedules
    public IotGetTimeingTotalResult(int requestCode, int rcCode, int resCode, String resBody){
        super(requestCode,DevCmd.iotGetTimeingTotal,rcCode,resCode,resBody);
    }

    @Override
    protected void parserJson(String body) {
        Response obj = gson.fromJson(body, Response.class);
        if (obj != null) {
            if (obj.Body != null) {
                if (obj.Body.DeviceParam != null) {
                    this.pinPort = obj.Body.DeviceParam.PinPort;
                    this.total = obj.Body.DeviceParam.total;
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
            public int total;
            public int PinPort;
        }
    }
}
