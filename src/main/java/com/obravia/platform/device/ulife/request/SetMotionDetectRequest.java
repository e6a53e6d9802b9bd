/*
 * Builds request 804, setting switch, sensitivity, mode, submode and enable from the arguments.
 * The other six Param fields are never assigned and stay at their default 0: s_threshold, the
 * start x/y, width and height fields, and e_algo_type.
 */
package com.obravia.platform.device.ulife.request;

public class SetMotionDetectRequest extends UlifeDevRequest{

    public SetMotionDetectRequest(String deviceId, int c_switch, int c_sensitivity, int un_mode, int un_submode, int un_enable) {
        super(deviceId, 804);
        Param param = (Param)this.Body.DeviceParam;
        param.c_switch = c_switch;
        param.c_sensitivity = c_sensitivity;
        param.un_mode = un_mode;
        param.un_submode = un_submode;
        param.un_enable = un_enable;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public short s_threshold;
        public int c_switch;
        public int c_sensitivity;
        public int un_start_x;
        public int un_start_y;
        public int un_width;
        public int un_height;
        public int e_algo_type;
        public int un_mode;
        public int un_submode;
        public int un_enable;
    }
}
