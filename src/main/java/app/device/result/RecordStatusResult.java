/*
 * Converts the monthly TF-card recording reply into FileForMonth entries. page_data is a JSON
 * array held inside a string, so it is decoded a second time into Entry objects. err is stored in
 * handleCode before parsing.
 */
package app.device.result;

import app.device.session.data.FileForMonth;

import com.obravia.platform.device.result.GetFileForMonthResult;
import com.obravia.platform.device.ulife.response.GetFileForMonthResponse;

import java.util.ArrayList;

/**
 * 按月查询 TF 卡录像的回复(971/972)：page_data 是 [{"time","count","duration"}] 的 JSON 字符串
 */
public class RecordStatusResult extends GetFileForMonthResult {

    public RecordStatusResult(int reqId, int code, String body, int err) {
        super(0, reqId, code, body);
        // err is the request tag RequestTask sent with the query
        handleCode = err;
    }

    @Override
    protected void parserJson(String json) {
        GetFileForMonthResponse response = gson.fromJson(json, GetFileForMonthResponse.class);
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        // A new FileForMonth with an empty list replaces the old one whenever DeviceParam exists,
        // even if page_data holds nothing.
        fileForMoth = new FileForMonth();
        fileForMoth.monthFiles = new ArrayList<>();
        // Gson returns null for a null page_data, and the loop treats that as no entries;
        // malformed text throws JsonSyntaxException.
        Entry[] entries = gson.fromJson(response.Body.DeviceParam.page_data, Entry[].class);
        for (int i = 0; entries != null && i < entries.length; i++) {
            // MonthFileEntry wants yyyyMMdd followed by the file count
            String day = entries[i].time == null ? "" : entries[i].time.replace("-", "");
            // Example: a time written yyyy-MM-dd with count 3 becomes eight digits followed by 3;
            // a null or shorter time is skipped.
            if (day.length() >= 8) {
                fileForMoth.monthFiles.add(fileForMoth.new MonthFileEntry(day.substring(0, 8) + entries[i].count));
            }
        }
    }

    /**
     * Gson model for one element of page_data.
     */
    static class Entry {
        String time; // 2018-01-05
        int count;
        int duration;
    }
}
