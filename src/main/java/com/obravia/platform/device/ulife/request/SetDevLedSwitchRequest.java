/*
 * Builds request 1540 with a single int, device_led_switch, taken as given from led_switch rather
 * than mapped from a boolean.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevLedSwitchRequest extends UlifeDevRequest{

    public SetDevLedSwitchRequest(String deviceId, int led_switch) {
        super(deviceId,1540);

        Param param = (Param)this.Body.DeviceParam;
        param.device_led_switch = led_switch;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int device_led_switch;
    }
}
