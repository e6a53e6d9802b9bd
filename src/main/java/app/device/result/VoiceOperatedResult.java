/*
 * Copies voice_operated_switch from a reply parsed into the base class's Response shape. Any
 * missing level leaves voiceOperatedSwitch as it was.
 */
package app.device.result;

import com.obravia.platform.device.result.GetVoiceOperatedSwitchResult;

/**
 * 读取声控开关的回复(2098/2099)
 */
public class VoiceOperatedResult extends GetVoiceOperatedSwitchResult {

    public VoiceOperatedResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        // Response is the reply shape the base class declares.
        Response response = gson.fromJson(json, Response.class);
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            voiceOperatedSwitch = response.Body.DeviceParam.voice_operated_switch;
        }
    }
}
