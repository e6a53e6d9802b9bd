/*
 * Reads the T light time from a reply in the base class's Response shape, and leaves tLightTime
 * unchanged when the reply, Body or DeviceParam is missing.
 */
package app.device.result;

import com.obravia.platform.device.result.GetTlightTimeResult;

/**
 * 读取T灯时长的回复(2102/2103)
 */
public class TlightTimeResult extends GetTlightTimeResult {

    public TlightTimeResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        // Response is the reply shape the base class declares.
        Response response = gson.fromJson(json, Response.class);
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            tLightTime = response.Body.DeviceParam.tlight_time;
        }
    }
}
