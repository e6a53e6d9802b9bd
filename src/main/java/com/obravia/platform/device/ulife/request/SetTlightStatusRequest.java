/*
 * Builds command 2308, which switches a Tlight sensor on a given channel. The Param made by the
 * base constructor then gets the sensor type, id and state.
 */
package com.obravia.platform.device.ulife.request;

public class SetTlightStatusRequest extends UlifeDevRequest {

    public SetTlightStatusRequest(String deviceId, int channel, int iot_sensor_type, String iot_sensor_id, int iot_sensor_state) {
        // This passes the channel through, whereas the two-argument base constructor would default
        // it to 0.
        super(deviceId, channel, 2308);

        Param param = (Param) ((RequestBody) Body).DeviceParam;
        param.iot_sensor_type = iot_sensor_type;
        param.iot_sensor_id = iot_sensor_id;
        param.iot_sensor_state = iot_sensor_state;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int iot_sensor_type; // 0 Tlight = 0, max value = 1
        public String iot_sensor_id; // default=0
        public int iot_sensor_state; //0: off , 1: on
    }

}
