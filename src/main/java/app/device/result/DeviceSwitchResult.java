/*
 * Decodes the night-vision switch reply into the base fields auto and dayNight, taken from un_auto
 * and un_day_night.
 */
package app.device.result;

import com.obravia.platform.device.result.GetDevNightSwitchResult;
import com.obravia.platform.device.ulife.response.GetDevNightSwitchResponse;

/**
 * 读取夜视开关的回复(1544/1545，与 1542 setDevNightSwitch 成对，同样带通道)
 */
public class DeviceSwitchResult extends GetDevNightSwitchResult {

    public DeviceSwitchResult(int reqId, int code, String body) {
        // This base class takes no leading argument, so none is passed here.
        super(reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetDevNightSwitchResponse response = gson.fromJson(json, GetDevNightSwitchResponse.class);
        // Both fields change together, or neither does when any level is missing.
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            auto = response.Body.DeviceParam.un_auto;
            dayNight = response.Body.DeviceParam.un_day_night;
        }
    }
}
