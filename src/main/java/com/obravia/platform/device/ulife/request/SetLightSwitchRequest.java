/*
 * Builds request 1003 whose only parameter, un_light_switch, is copied unchanged from LightSwitch,
 * with no mapping or range check.
 */
package com.obravia.platform.device.ulife.request;

public class SetLightSwitchRequest extends UlifeDevRequest {
    public SetLightSwitchRequest(String DeviceId, int LightSwitch) {
        super(DeviceId, 1003);
        Param p = (Param) this.Body.DeviceParam;
        p.un_light_switch = LightSwitch;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_light_switch;
    }

}
