/*
 * Reads the oldest-recording-time reply into oldestTime, storing the caller-supplied err value in
 * handleCode before any parsing. The leading base-class argument is fixed at 0.
 */
package app.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.result.GetRefreshOldestTimeResult;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * 查询最早录像时间的回复(1928/1929)：oldest_time 是最早一段录像的时间
 */
public class RecordFileListResult extends GetRefreshOldestTimeResult {

    public RecordFileListResult(int reqId, int code, String body, int err) {
        super(0, reqId, code, body);
        // err is the request tag RequestTask sent with the query
        handleCode = err;
    }

    @Override
    protected void parserJson(String json) {
        Response response = gson.fromJson(json, Response.class);
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            // oldest_time is kept as the string the device sent, with no date parsing; a missing
            // level leaves oldestTime unchanged.
            oldestTime = response.Body.DeviceParam.oldest_time;
        }
    }

    /**
     * Gson model of the reply; only oldest_time is declared, so Gson ignores any other keys.
     */
    static class Response extends BaseResponse {
        Body Body;

        static class Body {
            Param DeviceParam;
        }

        static class Param extends DevResponse.ResponseDeviceParam {
            String oldest_time;
        }
    }
}
