/*
 * Reads the camera switch reply and copies device_switch into devSwitch; the leading base-class
 * argument is fixed at 0.
 */
package app.device.result;

import com.obravia.platform.device.result.GetDevSwitchResult;
import com.obravia.platform.device.ulife.response.GetDevSwitchResponse;

/**
 * 读取摄像头开关的回复(1556/1557，1536~1558 开关段)
 */
public class DeviceStateResult extends GetDevSwitchResult {

    public DeviceStateResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetDevSwitchResponse response = gson.fromJson(json, GetDevSwitchResponse.class);
        // Without Body or DeviceParam, devSwitch keeps its previous value.
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            devSwitch = response.Body.DeviceParam.device_switch;
        }
    }
}
