/*
 * Builds request 4108 for the given device and channel, copying sensitivity, delay, switch and
 * ring unchanged into the un_ fields of Param. The channel goes to the three-argument super
 * constructor and is not kept in Param.
 */
package com.obravia.platform.device.ulife.request;

public class SetChannelPirdetectRequest extends UlifeDevRequest{
    public SetChannelPirdetectRequest(String deviceId, int Channel, int sensitivity, int delay, int pirSwitch, int ring) {
        super(deviceId, Channel, 4108);

        Param param = (Param)this.Body.DeviceParam;
        param.un_sensitivity = sensitivity;
        param.un_delay = delay;
        param.un_switch = pirSwitch;
        param.un_alarm_ring = ring;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_sensitivity;
        public int un_delay;
        public int un_switch;
        public int un_alarm_ring;
    }
}
