/*
 * Builds request 4106 whose only parameter, doorbell_led, is copied unchanged from led_rmind, with
 * no mapping or range check.
 */
package com.obravia.platform.device.ulife.request;

public class SetDoorbellLedRemindRequest extends UlifeDevRequest{
    public SetDoorbellLedRemindRequest(String deviceId,int led_rmind) {
        super(deviceId, 4106);
        Param param = (Param) this.Body.DeviceParam;
        param.doorbell_led = led_rmind;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int doorbell_led;
    }
}
