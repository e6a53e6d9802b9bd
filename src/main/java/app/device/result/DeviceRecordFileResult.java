package app.device.result;

import com.obravia.platform.device.result.GetRefreshRecordListResult;

/**
 * 从参考时间起刷新录像时间段的回复(1924/1925)：格式同 RecordResult
 */
public class DeviceRecordFileResult extends GetRefreshRecordListResult {

    public DeviceRecordFileResult(int reqId, int code, String body, int err) {
        super(0, reqId, code, body);
        // err is the request tag RequestTask sent with the query
        handleCode = err;
    }

    @Override
    protected void parserJson(String json) {
        // stInfo is never null, because a missing or empty reply gives an empty list. handleCode
        // keeps the constructor's tag because the reply's TagCode is not read.
        stInfo = RecordResult.Response.toCredentials(RecordResult.Response.param(gson.fromJson(json, RecordResult.Response.class)));
    }
}
