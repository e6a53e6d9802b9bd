/*
 * Builds command 2310 for a device channel, asking for the state of the IoT sensor identified by
 * the type and id in the payload.
 */
package com.obravia.platform.device.ulife.request;

/** 获取iot传感器当前状态 */
public class GetIotSensorStateRequest extends UlifeDevRequest {


    /**
     * This constructor takes the sensor type before the id, the reverse of AddNewIotSensorRequest.
     */
    public GetIotSensorStateRequest(String did,int channel, int iot_sensor_type,String iot_sensor_id) {
        super(did,channel,2310);
        Param param = (Param) Body.DeviceParam;
        param.iot_sensor_type = iot_sensor_type;
        param.iot_sensor_id = iot_sensor_id;

    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int iot_sensor_type;
        public String iot_sensor_id;
    }
}
