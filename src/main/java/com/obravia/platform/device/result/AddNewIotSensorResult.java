/*
 * Result of the addNewIotSensor device command, with a public sensorId field and nested Gson
 * models for the reply.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class AddNewIotSensorResult extends DevResult {

    public String sensorId;

    public AddNewIotSensorResult(int session, int event, int msgId, String json) {
        super(session, DevCmd.addNewIotSensor, event, msgId, json);
    }

    /**
     * Mirrors a reply shaped as {"Body":{"DeviceParam":{"iot_sensor_id":...}}}, with each nested
     * class adding one level.
     */
    public class AddNewIotSensorResponse extends BaseResponse {
        public DevBody Body;

        public class Param extends DevResponse.ResponseDeviceParam {
            public String iot_sensor_id;
        }
        public class DevBody extends BaseResponse.DevResponseBody{
            public Param DeviceParam;
        }
    }
}
