/*
 * Builds a FileForDay from a per-day file listing: it takes the total count, then parses the
 * embedded page_data string a second time as an array of Entry and adds one DayFileEntry per
 * entry. A missing reply, Body or DeviceParam leaves forDay unset.
 */
package app.device.result;

import app.device.session.data.FileForDay;

import com.obravia.platform.device.result.GetFileForDayResult;
import com.obravia.platform.device.ulife.response.GetFileForDayResponse;

import java.util.ArrayList;

/**
 * 按天查询 TF 卡文件的回复(973/974)：page_data 是 [{"date","name","type"}] 的 JSON 字符串
 */
public class SwitchResult extends GetFileForDayResult {

    public SwitchResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetFileForDayResponse response = gson.fromJson(json, GetFileForDayResponse.class);
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        forDay = new FileForDay();
        forDay.totalNum = response.Body.DeviceParam.page_total_num;
        forDay.dayFiles = new ArrayList<>();
        // Gson returns null for a null page_data, and the loop's null check then leaves dayFiles
        // as an empty list.
        Entry[] entries = gson.fromJson(response.Body.DeviceParam.page_data, Entry[].class);
        for (int i = 0; entries != null && i < entries.length; i++) {
            // DayFileEntry reads a fixed-column string; the JSON fields are set over it.
            FileForDay.DayFileEntry file = forDay.new DayFileEntry(entries[i].name);
            // Removing every dash turns 2018-01-01-15-21-28 into 20180101152128, and a null date
            // stays null.
            file.time = entries[i].date == null ? null : entries[i].date.replace("-", ""); // yyyyMMddHHmmss
            file.fileName = entries[i].name;
            // The listing gives no size or alarm type, so these are set to null and 0.
            file.fileSize = null;
            file.recordType = entries[i].type;
            file.alarmType = 0;
            forDay.dayFiles.add(file);
        }
    }

    static class Entry {
        String date; // 2018-01-01-15-21-28
        String name;
        int type;
    }
}
