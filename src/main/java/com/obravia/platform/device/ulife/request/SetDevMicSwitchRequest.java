/*
 * Builds request 1538 with a single int, device_mic_switch, taken as given from mic_switch rather
 * than mapped from a boolean.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevMicSwitchRequest extends UlifeDevRequest{

    public SetDevMicSwitchRequest(String deviceId, int mic_switch) {
        super(deviceId,1538);

        Param param = (Param)this.Body.DeviceParam;
        param.device_mic_switch = mic_switch;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int device_mic_switch;
    }
}
