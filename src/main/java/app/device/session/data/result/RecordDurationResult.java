/*
 * Reads the record duration from un_duration into duration. A null reply, Body or DeviceParam
 * leaves duration as it was.
 */
package app.device.session.data.result;

import com.obravia.platform.device.result.GetDevRecordDurationResult;
import com.obravia.platform.device.ulife.response.GetDevRecordDurationResponse;

/**
 * 读取录像时长的回复(790/791)
 */
public class RecordDurationResult extends GetDevRecordDurationResult {

    public RecordDurationResult(int reqId, int code, String body) {
        super(reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetDevRecordDurationResponse response = gson.fromJson(json, GetDevRecordDurationResponse.class);
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            duration = response.Body.DeviceParam.un_duration;
        }
    }
}
