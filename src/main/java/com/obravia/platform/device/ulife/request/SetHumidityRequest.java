/*
 * Builds request 2052 with an alarm flag, a humidity type and upper and lower alarm thresholds.
 * The thresholds are doubles copied as given, and nothing checks that max_alarm_value exceeds
 * min_alarm_value.
 */
package com.obravia.platform.device.ulife.request;

public class SetHumidityRequest extends UlifeDevRequest{

    public SetHumidityRequest(String deviceId, int alarm_enale, int humidity_type, double max_alarm_value, double min_alarm_value) {
        super(deviceId,2052);
        Param param = (Param)this.Body.DeviceParam;
        param.alarm_enale = alarm_enale;
        param.humidity_type = humidity_type;
        param.max_alarm_value = max_alarm_value;
        param.min_alarm_value = min_alarm_value;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int alarm_enale;
        public int humidity_type;
        public double max_alarm_value;
        public double min_alarm_value;
    }
}
