/*
 * Reads the doorbell camera status reply into camStatus; this base class takes no leading
 * argument.
 */
package app.device.result;

import com.obravia.platform.device.result.CheckDoorCamStatusResult;
import com.obravia.platform.device.ulife.response.CheckDoorCamStatusResponse;

/**
 * 查询门铃摄像头状态的回复(4100/4101，门铃段，带通道)
 */
public class PtzResult extends CheckDoorCamStatusResult {

    public PtzResult(int reqId, int code, String body) {
        super(reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        CheckDoorCamStatusResponse response = gson.fromJson(json, CheckDoorCamStatusResponse.class);
        // camStatus keeps its previous value when any level of the reply is missing.
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            // 0 = can work, 1 = offline
            camStatus = response.Body.DeviceParam.camera_status;
        }
    }
}
