/*
 * Copies the battery_level of a per-channel reply into level. A missing reply, Body or DeviceParam
 * leaves level as it was.
 */
package app.device.result;

import com.obravia.platform.device.result.GetBatteryLevelResult;
import com.obravia.platform.device.ulife.response.GetBatteryLevelResponse;

/**
 * 读取电量的回复(2048/2049，带通道)
 */
public class ThermalResult extends GetBatteryLevelResult {

    public ThermalResult(int channel, int reqId, int code, String body) {
        super(channel, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetBatteryLevelResponse response = gson.fromJson(json, GetBatteryLevelResponse.class);
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            level = response.Body.DeviceParam.battery_level;
        }
    }
}
