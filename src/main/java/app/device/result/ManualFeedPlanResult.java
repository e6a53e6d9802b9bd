/*
 * Records that the manual feed reply arrived: manualFeedInfo becomes a new EmptyStatus when the
 * generic DevResponse carries a DeviceParam.
 */
package app.device.result;

import app.device.session.data.EmptyStatus;

import com.obravia.platform.device.result.GetManualFeedResult;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * 读取手动喂食的回复(2066/2067)：EmptyStatus 没有字段，只记录设备已回复
 */
public class ManualFeedPlanResult extends GetManualFeedResult {

    public ManualFeedPlanResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        DevResponse response = gson.fromJson(json, DevResponse.class);
        // Only presence is checked, and no field of DeviceParam is read; a missing one leaves
        // manualFeedInfo unchanged.
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            manualFeedInfo = new EmptyStatus();
        }
    }
}
