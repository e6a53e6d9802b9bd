/*
 * Reads the T light switch value from a reply using the base class's Response shape. When any part
 * is missing, tLightSwitch keeps its earlier value.
 */
package app.device.result;

import com.obravia.platform.device.result.GetTlightSwitchResult;

/**
 * 读取T灯开关的回复(2094/2095)
 */
public class TlightResult extends GetTlightSwitchResult {

    public TlightResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        // Response is the reply shape the base class declares.
        Response response = gson.fromJson(json, Response.class);
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            tLightSwitch = response.Body.DeviceParam.tlight_switch;
        }
    }
}
