/*
 * Builds command 2306 for a device channel; the id of the IoT sensor to remove is its only payload
 * field.
 */
package com.obravia.platform.device.ulife.request;

/** 删除iot传感器 */
public class DeleteIotSensorRequest extends UlifeDevRequest {

    public DeleteIotSensorRequest(String did, int channel,String iot_sensor_id) {
        super(did,channel, 2306);
        Param param = (Param) Body.DeviceParam;
        param.iot_sensor_id = iot_sensor_id;

    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        // Gives the base class the empty payload that the constructor then casts and fills.
        return new Param();
    }

    class Param extends RequestDeviceParam {
      public String iot_sensor_id;
    }

}
