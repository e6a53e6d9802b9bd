/*
 * Builds command 2304 for a device channel, carrying the new IoT sensor's id and type in its Param
 * payload.
 */
package com.obravia.platform.device.ulife.request;

/** 添加iot传感器 */
public class AddNewIotSensorRequest extends UlifeDevRequest {
    public AddNewIotSensorRequest(String did, int channel, String iot_sensor_id,
                                  int iot_sensor_type) {
        super(did, channel, 2304);
        // The cast holds only if Body.DeviceParam is the Param returned by getRequestDeviceParam
        // below; any other type throws ClassCastException.
        Param param = (Param) Body.DeviceParam;
        param.iot_sensor_id = iot_sensor_id;
        param.iot_sensor_type = iot_sensor_type;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public String iot_sensor_id;
        public int iot_sensor_type;
    }
}
