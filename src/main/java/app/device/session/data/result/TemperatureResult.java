/*
 * Reads a temperature alarm reply into TempInfo. It parses through a local Response that reuses
 * the Temp block of the combined temperature, humidity and WBGT reply as DeviceParam. The limits
 * are kept in the device's unit and also converted so that both Celsius and Fahrenheit fields are
 * filled.
 */
package app.device.session.data.result;

import app.device.session.data.TempInfo;

import com.obravia.platform.device.result.GetTempResult;
import com.obravia.platform.device.ulife.response.GetTempHumWbgtResponse;

/**
 * 读取温度报警设置的回复(1001/1002)：SetDevTempRequest 的字段加上当前温度
 */
public class TemperatureResult extends GetTempResult {

    public TemperatureResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        Response response = gson.fromJson(json, Response.class);
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        GetTempHumWbgtResponse.Temp p = response.Body.DeviceParam;
        info = new TempInfo();
        info.alarmSwitch = p.alarm_enale;
        info.tempType = p.temperature_type; // 0: 摄氏度 1: 华氏度
        info.currTemp = p.curr_temperature_value;
        info.topAlarmValue = p.max_alarm_value;
        info.bottomAlarmValue = p.min_alarm_value;
        // The limits come in the device's unit; the other unit is worked out as TutkGetTempResult does.
        boolean fah = info.tempType == 1;
        // The int cast truncates toward zero, so a converted limit of 37.8 is stored as 37.
        info.maxTempCelsius = (int) (fah ? fahToCel(p.max_alarm_value) : p.max_alarm_value);
        info.minTempCelsius = (int) (fah ? fahToCel(p.min_alarm_value) : p.min_alarm_value);
        info.maxTempFahrenheit = (int) (fah ? p.max_alarm_value : celToFah(p.max_alarm_value));
        info.minTempFahrenheit = (int) (fah ? p.min_alarm_value : celToFah(p.min_alarm_value));
    }

    /**
     * Unlike the sibling results, this Response does not extend BaseResponse, so gson binds only
     * Body from the JSON.
     */
    static class Response {
        Body Body;

        static class Body {
            GetTempHumWbgtResponse.Temp DeviceParam;
        }
    }
}
