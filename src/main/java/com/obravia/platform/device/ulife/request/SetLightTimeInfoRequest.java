/*
 * Builds request 1018 with turn-on and turn-off hours and minutes plus a weekday switch value. All
 * five ints are copied as given, with no hour or minute range checks.
 */
package com.obravia.platform.device.ulife.request;

public class SetLightTimeInfoRequest extends UlifeDevRequest{
    public SetLightTimeInfoRequest(String DeviceId, int TurnOnHour, int TurnOnMin, int TurnOffHour, int TurnOffMin, int WdaySwitch) {
        super(DeviceId, 1018);
        Param p = (Param) this.Body.DeviceParam;
        p.un_on_hour = TurnOnHour;
        p.un_on_min = TurnOnMin;
        p.un_off_hour = TurnOffHour;
        p.un_off_min = TurnOffMin;
        p.un_wday_switch = WdaySwitch;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_on_hour;
        public int un_on_min;
        public int un_off_hour;
        public int un_off_min;
        public int un_wday_switch;
    }
}
