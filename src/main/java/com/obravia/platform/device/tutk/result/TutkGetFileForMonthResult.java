/*
 * TUTK variant of the monthly event list. One page of pipe-separated events becomes a FileForMonth
 * that holds MonthFileEntry objects plus the result, the total count and the start number.
 */
package com.obravia.platform.device.tutk.result;

import android.text.TextUtils;

import app.device.session.data.FileForMonth;

import com.obravia.platform.device.result.GetFileForMonthResult;

import java.util.ArrayList;
import java.util.List;

public class TutkGetFileForMonthResult extends GetFileForMonthResult {

    public TutkGetFileForMonthResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, responseCode, dataType, content);
    }

    @Override
    protected void parserJson(String content) {
        super.parserJson(content);
        // Only a null parse result is checked before use, and gives an empty month; no responseCode
        // check is made, unlike the day-list parser.
        Response response = gson.fromJson(content, Response.class); //解析json数据

        FileForMonth forMoth = new FileForMonth();
        // Assigned before the loop because entries are created through fileForMoth, which is the
        // same object as forMoth.
        this.fileForMoth = forMoth;
        forMoth.monthFiles = new ArrayList<>();
        if (response == null) {
            return;
        }
        forMoth.fileStatus = response.result;
        forMoth.totalNum = response.total_num;
        forMoth.currNo = response.curr_no;

        if (!TextUtils.isEmpty(response.monthevent_list)) {
            // Split as in the day list, with an escaped bar and trailing empty strings dropped.
            // For example, e1|e2 gives two entries, and a null or empty list gives none.
            String[] videos = response.monthevent_list.split("\\|");
            FileForMonth.MonthFileEntry fileEntry;
            for (int i = 0; videos != null && i < videos.length; i++) {
                fileEntry = fileForMoth.new MonthFileEntry(videos[i]);
                fileForMoth.monthFiles.add(fileEntry);
            }
        }
    }

    class Response {
        public int result; //0x01:查找失败 0x00:查找成功
        public int total_num;// 总共的事件个数,如果为0,表示当月没有事件发生
        public int curr_no;// 文件/目录的起始编号(起始为0)
        /**
         * Parsed from the reply but not copied into the month result.
         */
        public List<Integer> reserved = new ArrayList<>();
        // 以"|"分割的事件列表
        public String monthevent_list;
    }

}
