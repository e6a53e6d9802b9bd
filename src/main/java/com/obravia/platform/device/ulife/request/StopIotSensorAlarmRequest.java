/*
 * Builds command 2324, which stops the alarm of one IoT sensor named by id and type. It uses the
 * two-argument base constructor, so channel is 0 and subId is null.
 */
package com.obravia.platform.device.ulife.request;

public class StopIotSensorAlarmRequest extends UlifeDevRequest {

    public StopIotSensorAlarmRequest(String deviceId, String iot_sensor_id, int iot_sensor_type) {
        super(deviceId, 2324);

        Param param = (Param) ((RequestBody) Body).DeviceParam;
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
