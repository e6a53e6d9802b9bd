/*
 * Builds command 2060, which sets the temperature, humidity and WBGT alarm settings from up to
 * three session data objects. The payload reuses the nested types of GetTempHumWbgtResponse, so
 * the structure sent has the same shape as the one read back. Any argument may be null, and a
 * section is created only when its argument is present.
 */
package com.obravia.platform.device.ulife.request;

import app.device.session.data.Measurement;
import app.device.session.data.TempInfo;
import app.device.session.data.TempReading;

import com.obravia.platform.device.ulife.response.GetTempHumWbgtResponse;

public class SetTempHumWbgtRequest extends UlifeDevRequest {

    public SetTempHumWbgtRequest(String deviceId, TempInfo tempInfo, Measurement humInfo, TempReading wbgtInfo) {
        super(deviceId, 2060);

        Param param = (Param) ((RequestBody) Body).DeviceParam;
        // A null tempInfo leaves temp_info null in the payload.
        if (tempInfo != null) {
            GetTempHumWbgtResponse.Temp temp = new GetTempHumWbgtResponse.Temp();
            param.temp_info = temp;
            temp.alarm_enale = tempInfo.alarmSwitch;
            temp.temperature_type = tempInfo.tempType;
            temp.curr_temperature_value = tempInfo.currTemp;
            temp.max_alarm_value = tempInfo.topAlarmValue;
            temp.min_alarm_value = tempInfo.bottomAlarmValue;
        }
        if (humInfo != null) {
            GetTempHumWbgtResponse.Hum hum = new GetTempHumWbgtResponse.Hum();
            param.hum_info = hum;
            // Fields are copied one to one from the Measurement, in the order channel, count, min,
            // max, average.
            hum.alarm_enale = humInfo.channel;
            hum.humidity_type = humInfo.count;
            hum.curr_humidity_value = humInfo.min;
            hum.max_alarm_value = humInfo.max;
            hum.min_alarm_value = humInfo.average;
        }
        // Without a wbgtInfo, wbgt_info stays null. The WBGT object has no type field, unlike the
        // temperature and humidity objects.
        if (wbgtInfo != null) {
            GetTempHumWbgtResponse.Wbgt wbgt = new GetTempHumWbgtResponse.Wbgt();
            param.wbgt_info = wbgt;
            wbgt.alarm_enale = wbgtInfo.tempType;
            wbgt.curr_wbgt_value = wbgtInfo.currTemp;
            wbgt.max_alarm_value = wbgtInfo.topAlarmValue;
            wbgt.min_alarm_value = wbgtInfo.bottomAlarmValue;
        }
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public GetTempHumWbgtResponse.Temp temp_info; // temperature
        public GetTempHumWbgtResponse.Hum hum_info;
        public GetTempHumWbgtResponse.Wbgt wbgt_info;
    }

}
