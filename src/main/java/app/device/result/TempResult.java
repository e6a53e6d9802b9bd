/*
 * Reads one WBGT reading for a channel into a TempReading, copying the four values unchanged. When
 * the reply, Body or DeviceParam is missing, info is not replaced.
 */
package app.device.result;

import app.device.session.data.TempReading;

import com.obravia.platform.device.result.GetDevWbgtResult;
import com.obravia.platform.device.ulife.response.GetDevWbgtResponse;

/**
 * 读取 WBGT(湿球黑球温度) 的回复(2058/2059)
 */
public class TempResult extends GetDevWbgtResult {

    public TempResult(int channel, int reqId, int code, String body) {
        super(channel, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetDevWbgtResponse response = gson.fromJson(json, GetDevWbgtResponse.class);
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        // Same mapping as SetTempHumWbgtRequest uses for wbgt_info (alarm switch in tempType).
        info = new TempReading();
        // Readers of info must take tempType as the alarm switch, not a unit.
        info.tempType = response.Body.DeviceParam.alarm_enale;
        info.currTemp = response.Body.DeviceParam.curr_wbgt_value;
        info.topAlarmValue = response.Body.DeviceParam.max_alarm_value;
        info.bottomAlarmValue = response.Body.DeviceParam.min_alarm_value;
    }
}
