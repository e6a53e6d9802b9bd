/*
 * Reads the device's reply to pairing an IoT strobe siren. parserJson maps the JSON onto the
 * nested Response, DevBody and Param classes and copies the sub-device ID string, leaving
 * iotSensorId null if any level of the reply is missing.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class PairIotStrobeSirenResult extends DevResult {
    public String iotSensorId; //Subdevice ID
    public PairIotStrobeSirenResult(int rcCode, int resCode, String resBody){
        // This constructor takes no request code, so the base result always gets 0 for it.
        super(0,DevCmd.pairIotStrobeSiren,rcCode,resCode,resBody);
    }

    @Override
    protected void parserJson(String body) {
        Response obj = gson.fromJson(body, Response.class);
        if (obj != null) {
            if (obj.Body != null) {
                if (obj.Body.DeviceParam != null) {
                    // The snake_case key iot_sensor_id must stay as it is in Param for the mapping
                    // to match.
                    this.iotSensorId = obj.Body.DeviceParam.iot_sensor_id;
                }
            }
        }
    }

    public class Response extends BaseResponse {
        public Response.DevBody Body;

        public class DevBody extends BaseResponse.DevResponseBody {
            public Response.Param DeviceParam;

        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public String iot_sensor_id;
        }
    }
}
