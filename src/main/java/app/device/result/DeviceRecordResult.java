/*
 * Decodes one batch of the alarm-recording list with RecordResult's reply model and helpers,
 * filling stInfo, size and handleCode exactly as RecordResult does.
 */
package app.device.result;

import com.obravia.platform.device.result.GetAllAlarmListResult;

/**
 * 全部报警录像时间段的一批回复(1922/1923)：格式同 RecordResult
 */
public class DeviceRecordResult extends GetAllAlarmListResult {

    public DeviceRecordResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        RecordResult.Response.Param p = RecordResult.Response.param(gson.fromJson(json, RecordResult.Response.class));
        // stInfo is always a list, empty when the reply is missing, while size and handleCode
        // change only when DeviceParam exists.
        stInfo = RecordResult.Response.toCredentials(p);
        if (p != null) {
            size = p.total_num;
            handleCode = p.TagCode;
        }
    }
}
