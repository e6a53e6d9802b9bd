/*
 * Decodes the audio detection reply, copying un_switch into aSwitch and un_sensitivity into level;
 * this base class takes no leading argument.
 */
package app.device.result;

import com.obravia.platform.device.result.GetAudioDetectResult;
import com.obravia.platform.device.ulife.response.GetAudioDetectResponse;

/**
 * 读取声音侦测的回复(1009/1010，与 1007 setAudioDetect 成对)
 */
public class LedSwitchResult extends GetAudioDetectResult {

    public LedSwitchResult(int reqId, int code, String body) {
        super(reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetAudioDetectResponse response = gson.fromJson(json, GetAudioDetectResponse.class);
        // Both fields change together, or neither does when any level is missing.
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            aSwitch = response.Body.DeviceParam.un_switch;
            level = response.Body.DeviceParam.un_sensitivity;
        }
    }
}
