/*
 * Extracts the device's own result code from the audio-detection set reply into resultCode, which
 * is separate from the platform code passed to the constructor. The leading base-class argument is
 * fixed at 0.
 */
package app.device.result;

import com.obravia.platform.device.result.SetAudioDetectResult;
import com.obravia.platform.device.ulife.response.CancelUpdateResponse;

/**
 * 设置声音侦测的回复(1007/1008)：Body.DeviceParam.result 是设备自己的结果码
 */
public class LightSwitchResult extends SetAudioDetectResult {

    public LightSwitchResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        // The reply carries only {result}, the shape CancelUpdateResponse declares.
        CancelUpdateResponse response = gson.fromJson(json, CancelUpdateResponse.class);
        // A reply without Body or DeviceParam leaves resultCode unchanged.
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            resultCode = response.Body.DeviceParam.result;
        }
    }
}
