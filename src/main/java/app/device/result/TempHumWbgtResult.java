/*
 * Reads temperature, humidity and WBGT blocks from one reply into three separate records. Each
 * block is handled only when present, so a reply with just temp_info leaves humInfo and wbgtInfo
 * unchanged. For temperature, the alarm limits arrive in the device's unit and are also stored
 * converted into the other unit with the inherited conversion helpers.
 */
package app.device.result;

import app.device.session.data.Measurement;
import app.device.session.data.TempInfo;
import app.device.session.data.TempReading;

import com.obravia.platform.device.result.GetTempHumWbgtResult;
import com.obravia.platform.device.ulife.response.GetTempHumWbgtResponse;

/**
 * 读取温度/湿度/WBGT 的回复(2062/2063)：与 SetTempHumWbgtRequest 的写法一一对应
 */
public class TempHumWbgtResult extends GetTempHumWbgtResult {

    public TempHumWbgtResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetTempHumWbgtResponse response = gson.fromJson(json, GetTempHumWbgtResponse.class);
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        GetTempHumWbgtResponse.Param p = response.Body.DeviceParam;
        if (p.temp_info != null) {
            tempInfo = new TempInfo();
            tempInfo.alarmSwitch = p.temp_info.alarm_enale;
            tempInfo.tempType = p.temp_info.temperature_type;
            tempInfo.currTemp = p.temp_info.curr_temperature_value;
            tempInfo.topAlarmValue = p.temp_info.max_alarm_value;
            tempInfo.bottomAlarmValue = p.temp_info.min_alarm_value;
            // Type 1 marks the limits as Fahrenheit, so they are kept as-is for the Fahrenheit
            // fields and converted for the Celsius ones; any other type is treated as Celsius.
            boolean fah = tempInfo.tempType == 1;
            // The int cast drops the fraction toward zero, so 37.8 becomes 37 and -0.5 becomes 0.
            tempInfo.maxTempCelsius = (int) (fah ? fahToCel(tempInfo.topAlarmValue) : tempInfo.topAlarmValue);
            tempInfo.minTempCelsius = (int) (fah ? fahToCel(tempInfo.bottomAlarmValue) : tempInfo.bottomAlarmValue);
            tempInfo.maxTempFahrenheit = (int) (fah ? tempInfo.topAlarmValue : celToFah(tempInfo.topAlarmValue));
            tempInfo.minTempFahrenheit = (int) (fah ? tempInfo.bottomAlarmValue : celToFah(tempInfo.bottomAlarmValue));
        }
        if (p.hum_info != null) {
            humInfo = new Measurement();
            // The humidity values are stored into Measurement's fields in the order shown here;
            // readers of humInfo must use this same mapping.
            humInfo.channel = p.hum_info.alarm_enale;
            humInfo.count = p.hum_info.humidity_type;
            humInfo.min = p.hum_info.curr_humidity_value;
            humInfo.max = p.hum_info.max_alarm_value;
            humInfo.average = p.hum_info.min_alarm_value;
        }
        if (p.wbgt_info != null) {
            wbgtInfo = new TempReading();
            wbgtInfo.tempType = p.wbgt_info.alarm_enale;
            wbgtInfo.currTemp = p.wbgt_info.curr_wbgt_value;
            wbgtInfo.topAlarmValue = p.wbgt_info.max_alarm_value;
            wbgtInfo.bottomAlarmValue = p.wbgt_info.min_alarm_value;
        }
    }
}
