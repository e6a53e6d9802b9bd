/*
 * Builds command 1007 with a switch value and a sensitivity value copied unchanged into the
 * payload; this constructor range-checks neither.
 */
package com.obravia.platform.device.ulife.request;

/**
 * 设置声源检测
 */
public class SetAudioDetectRequest extends UlifeDevRequest{

    public SetAudioDetectRequest(String did, int un_switch,int un_sensitivity){
        super(did,1007);
        Param param = (Param) Body.DeviceParam;
        param.un_switch = un_switch;
        param.un_sensitivity = un_sensitivity;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }


    class Param extends RequestDeviceParam {
        public int un_switch;
        public int un_sensitivity;
    }

}
