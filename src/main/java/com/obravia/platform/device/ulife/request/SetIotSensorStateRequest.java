/*
 * Builds request 2308 for a device and channel with a sensor type, a string sensor id and a sensor
 * state. The component_state argument is stored in iot_scene_mode_state, and the id is kept as
 * given, null included.
 */
package com.obravia.platform.device.ulife.request;

public class SetIotSensorStateRequest extends UlifeDevRequest{
    public SetIotSensorStateRequest(String deviceId, int Channel, int sensor_type, String sensor_id, int sensor_state, int component_state) {
        super(deviceId, Channel, 2308);

        Param param = (Param)this.Body.DeviceParam;
        param.iot_sensor_type = sensor_type;
        param.iot_sensor_id = sensor_id;
        param.iot_sensor_state = sensor_state;
        param.iot_scene_mode_state = component_state;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int iot_sensor_type;
        public String iot_sensor_id;
        public int iot_sensor_state;
        public int iot_scene_mode_state;
    }
}
