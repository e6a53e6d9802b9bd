/*
 * Builds command 2100, which sets the Tlight time for one channel. The value fills the Param that
 * the base constructor created from the override below.
 */
package com.obravia.platform.device.ulife.request;

public class SetTlightTimeRequest extends UlifeDevRequest {

    public SetTlightTimeRequest(String deviceId, int channel, int tlight_time) {
        // The channel goes to the base constructor instead of the default 0.
        super(deviceId, channel, 2100);
        Param param = (Param) ((RequestBody) Body).DeviceParam;
        param.tlight_time = tlight_time;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int tlight_time; // range 1~250, secondary unit
    }

}
