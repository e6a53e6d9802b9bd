/*
 * Reads the SD capacity reply into a new DevSdInfo holding the total, free and used sizes; the
 * leading base-class argument is fixed at 0.
 */
package app.device.result;

import app.device.session.data.DevSdInfo;

import com.obravia.platform.device.result.GetDevSdInfoResult;
import com.obravia.platform.device.ulife.response.GetDevSdInfoResponse;

/**
 * 读取 SD 卡容量的回复(985/986，971~987 SD 卡段)
 */
public class DevRecordResult extends GetDevSdInfoResult {

    public DevRecordResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetDevSdInfoResponse response = gson.fromJson(json, GetDevSdInfoResponse.class);
        // sdInfo is replaced only when DeviceParam is present; otherwise it keeps its previous
        // value.
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            // Unlike DevCommonResult, this class does not set sdInfo.resultCode.
            sdInfo = new DevSdInfo();
            sdInfo.totalSize = response.Body.DeviceParam.a_total_size;
            sdInfo.freeSize = response.Body.DeviceParam.a_free_size;
            sdInfo.usedSize = response.Body.DeviceParam.a_used_size;
        }
    }
}
