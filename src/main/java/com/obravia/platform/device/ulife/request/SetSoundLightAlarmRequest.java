/*
 * Builds command 2340, which carries the sound switch, light switch and alarm duration. The base
 * constructor creates the Param through getRequestDeviceParam, and this constructor then fills it.
 */
package com.obravia.platform.device.ulife.request;

public class SetSoundLightAlarmRequest extends UlifeDevRequest {
    public SetSoundLightAlarmRequest(String deviceId, int un_sound_switch, int un_light_switch, int un_alarm_time) {
        super(deviceId, 2340);
        // The cast holds because the override below supplied this Param while the base constructor
        // ran.
        Param param = (Param) ((RequestBody) Body).DeviceParam;
        param.un_sound_switch = un_sound_switch;
        param.un_light_switch = un_light_switch;
        param.un_alarm_time = un_alarm_time;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_sound_switch;
        public int un_light_switch;
        public int un_alarm_time; // alarm time, secondary unit

    }
}
