/*
 * Reads the T-light status reply and copies tlight_status into tLightStatus; the leading
 * base-class argument is fixed at 0.
 */
package app.device.result;

import com.obravia.platform.device.result.GetTlightStatusResult;

/**
 * 读取T灯状态的回复(2104/2105，T灯段里唯一剩下的读取)
 */
public class ProjectionResult extends GetTlightStatusResult {

    public ProjectionResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        // Response is the reply shape the base class declares.
        Response response = gson.fromJson(json, Response.class);
        // A missing Body or DeviceParam leaves tLightStatus unchanged.
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            tLightStatus = response.Body.DeviceParam.tlight_status;
        }
    }
}
