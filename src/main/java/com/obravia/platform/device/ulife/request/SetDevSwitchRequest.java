/*
 * Builds request 1536 whose only parameter, device_switch, is copied unchanged from switch_state,
 * with no mapping or range check.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevSwitchRequest extends UlifeDevRequest{
    public SetDevSwitchRequest(String deviceId, int switch_state) {
        super(deviceId,1536);
        Param param = (Param)this.Body.DeviceParam;
        param.device_switch = switch_state;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int device_switch;
    }
}
