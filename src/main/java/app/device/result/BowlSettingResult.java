/*
 * Decodes the bowl-setting reply into the base fields isOpen and time, taking both from
 * Body.DeviceParam; the leading base-class argument is fixed at 0.
 */
package app.device.result;

import com.obravia.platform.device.result.GetBowlSettingResult;
import com.obravia.platform.device.ulife.response.GetBowlSettingResponse;

/**
 * 读取食盆设置的回复(2074/2075)
 */
public class BowlSettingResult extends GetBowlSettingResult {

    public BowlSettingResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetBowlSettingResponse response = gson.fromJson(json, GetBowlSettingResponse.class);
        // Both fields are updated together, or neither is when any level is missing.
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            // SetBowlSettingRequest sends bowl_setting as 1 (open) or 0
            isOpen = response.Body.DeviceParam.bowl_setting == 1;
            time = response.Body.DeviceParam.time_setting;
        }
    }
}
