/*
 * Builds command 2312 whose payload carries only the IoT sensor type. Unlike the add, delete and
 * state sensor requests here, it passes no channel.
 */
package com.obravia.platform.device.ulife.request;

public class PairIotStrobeSirenRequest extends UlifeDevRequest {


    public PairIotStrobeSirenRequest(String did,int iot_sensor_type) {
        super(did,2312);
        Param param = (Param) Body.DeviceParam;
        param.iot_sensor_type = iot_sensor_type;

    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int iot_sensor_type;
    }
}
