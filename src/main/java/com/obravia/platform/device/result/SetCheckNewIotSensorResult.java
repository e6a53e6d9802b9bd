/*
 * Holds the device's answer to a check for a new IoT sensor, read from a JSON body where the
 * sensor id sits under Body.DeviceParam.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class SetCheckNewIotSensorResult extends DevResult {

    public String iotSensorId;
    public int resultCode;

    public SetCheckNewIotSensorResult(int requestCode, int responseCode, String content) {
        super(0, DevCmd.setCheckNewIotSensor, requestCode, responseCode, content);
    }


    /**
     * If the response, its Body or its DeviceParam is missing, iotSensorId and resultCode both
     * keep their prior values, so resultCode is only taken together with a sensor id.
     */
    @Override
    protected void parserJson(String content) {
        Response response= gson.fromJson(content,Response.class);
        if (response!=null && response.Body!=null && response.Body.DeviceParam!=null){
            iotSensorId=response.Body.DeviceParam.iot_sensor_id;
            resultCode=response.ResultCode;
        }

    }

    /**
     * Gson target shaped as ResultCode plus Body.DeviceParam.iot_sensor_id; ResultCode is
     * inherited from BaseResponse.
     */
    public class Response extends BaseResponse{

        public DevBody Body;

        public class DevBody extends DevResponseBody{
            public Param DeviceParam;
        }

        public class Param extends DevResponse.ResponseDeviceParam{
            public String iot_sensor_id;
        }
    }

}
