/*
 * Keeps the device's own result code from a reply that carries only result, and leaves resultCode
 * as it was when any part of the reply is missing.
 */
package app.device.result;

import com.obravia.platform.device.result.SetMotionDetectResult;
import com.obravia.platform.device.ulife.response.CancelUpdateResponse;

/**
 * 设置移动侦测的回复(804/805)：Body.DeviceParam.result 是设备自己的结果码
 */
public class StreamResult extends SetMotionDetectResult {

    public StreamResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        // The reply carries only {result}, the shape CancelUpdateResponse declares.
        CancelUpdateResponse response = gson.fromJson(json, CancelUpdateResponse.class);
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            resultCode = response.Body.DeviceParam.result;
        }
    }
}
