/*
 * Builds request 2056 with alarm_enale and upper and lower double thresholds, copied unchanged.
 * Unlike the temperature and humidity requests, it carries no type field.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevWbgtRequest extends UlifeDevRequest{
    public SetDevWbgtRequest(String deviceId, int alarm_enale, double max_alarm_value, double min_alarm_value) {
        super(deviceId,2056);
        Param param = (Param)this.Body.DeviceParam;
        param.alarm_enale = alarm_enale;
        param.max_alarm_value = max_alarm_value;
        param.min_alarm_value = min_alarm_value;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int alarm_enale;
        public double max_alarm_value;
        public double min_alarm_value;
    }
}
