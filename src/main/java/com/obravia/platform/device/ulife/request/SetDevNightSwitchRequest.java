/*
 * Builds request 1542 for a given device and channel, storing auto_switch in un_auto and day_night
 * in un_day_night. The channel goes to the three-argument super constructor, not into Param.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevNightSwitchRequest extends UlifeDevRequest{
    public SetDevNightSwitchRequest(String deviceId, int channel, int auto_switch, int day_night) {
        super(deviceId,channel,1542);

        Param param = (Param)this.Body.DeviceParam;
        param.un_auto = auto_switch;
        param.un_day_night = day_night;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_auto;
        public int un_day_night;

    }
}
