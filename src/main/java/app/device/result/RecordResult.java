/*
 * Parses one batch of the recording list. The nested Response model and its two static helpers are
 * also used by the alarm and refresh variants. param reduces a decoded reply to its DeviceParam or
 * null, and toCredentials turns that into DeviceCredential time ranges, so every variant gets a
 * non-null stInfo. total_num and TagCode go into size and handleCode.
 */
package app.device.result;

import app.device.session.data.DeviceCredential;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.result.GetAllRecordListResult;
import com.obravia.platform.device.ulife.response.DevResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部录像时间段的一批回复(1920/1921)：空的一批带 total_num，表示列表结束
 */
public class RecordResult extends GetAllRecordListResult {

    public RecordResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        // param collapses a null reply or Body to null, so no further null checks are needed
        // before toCredentials.
        Response.Param p = Response.param(gson.fromJson(json, Response.class));
        stInfo = Response.toCredentials(p);
        // size and handleCode change only when DeviceParam exists; an empty final batch still sets
        // size from total_num.
        if (p != null) {
            size = p.total_num;
            handleCode = p.TagCode;
        }
    }

    /**
     * Reply of the record-list commands 1920-1926: TagCode echoes the request, list holds
     * {start_time, end_time} as DeleteDeviceRecordFileByTimeRequest names them, plus alarm_type.
     */
    static class Response extends BaseResponse {
        Body Body;

        static class Body {
            Param DeviceParam;
        }

        static class Param extends DevResponse.ResponseDeviceParam {
            int TagCode;
            int total_num;
            List<Range> list;
        }

        /**
         * Gson leaves alarm_type at 0 when a range omits it.
         */
        static class Range {
            long start_time;
            long end_time;
            int alarm_type;
        }

        /**
         * Returns null rather than throwing when the reply or its Body is absent.
         */
        static Param param(Response response) {
            return response == null || response.Body == null ? null : response.Body.DeviceParam;
        }

        /** Never null: username = start time, password = end time, authType = alarm type. */
        static List<DeviceCredential> toCredentials(Param p) {
            List<DeviceCredential> out = new ArrayList<>();
            // The bounds check runs on every pass, so a null Param or list yields an empty list.
            for (int i = 0; p != null && p.list != null && i < p.list.size(); i++) {
                DeviceCredential c = new DeviceCredential();
                // Example: start_time 1500 and end_time 1800 give username "1500" and password
                // "1800", so the times stay as decimal text.
                c.username = String.valueOf(p.list.get(i).start_time);
                c.password = String.valueOf(p.list.get(i).end_time);
                c.authType = p.list.get(i).alarm_type;
                out.add(c);
            }
            return out;
        }
    }
}
