/*
 * Builds request 2090 whose single parameter bowl_switch is 1 when enable is true and 0 otherwise.
 */
package com.obravia.platform.device.ulife.request;

public class SetBowlSwitchRequest extends UlifeDevRequest{
    public SetBowlSwitchRequest(String deviceId, boolean enable) {
        super(deviceId, 2090);
        Param param = (Param)this.Body.DeviceParam;
        param.bowl_switch = enable ? 1 : 0;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int bowl_switch;
    }
}
