/*
 * Builds command 2092 whose payload is a single tlight_switch value.
 */
package com.obravia.platform.device.ulife.request;

/**
 * 获取灯的状态
 */
public class GetTlightStatusRequest extends UlifeDevRequest{


    public GetTlightStatusRequest(String did, int sensor_num, int tlight_switch) {
        super(did, 2092);
        Param param = (Param) Body.DeviceParam;
        param.tlight_switch = tlight_switch;

    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        // Supplies the payload object that the constructor casts to Param and fills with
        // tlight_switch.
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int tlight_switch;
    }
}
