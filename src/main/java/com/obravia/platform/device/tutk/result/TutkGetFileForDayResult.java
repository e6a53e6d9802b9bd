/*
 * TUTK variant of the one-day recording list. It parses one page of a day's file list and splits
 * the pipe-separated names into DayFileEntry objects, and it keeps total_num and curr_no so
 * callers can page through the day.
 */
package com.obravia.platform.device.tutk.result;

import android.text.TextUtils;

import app.device.session.data.FileForDay;

import com.obravia.platform.device.result.GetFileForDayResult;

import java.util.ArrayList;

public class TutkGetFileForDayResult extends GetFileForDayResult {

    public TutkGetFileForDayResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, responseCode, dataType, content);
    }

    @Override
    protected void parserJson(String content) {
        super.parserJson(content);
        // Null or empty content returns before any FileForDay is made, so forDay stays as the
        // parent parse set it.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Response response = gson.fromJson(content, Response.class); //解析json数据

        FileForDay forDayData = new FileForDay();
        // Must be assigned before the loop, because the loop creates entries through forDay and
        // adds them to forDay.dayFiles.
        this.forDay = forDayData;
        forDayData.fileStatus = response.result;
        forDayData.totalNum = response.total_num;
        forDayData.currNo = response.curr_no;
        forDayData.dayFiles = new ArrayList<>();

        if (!TextUtils.isEmpty(response.day_file_list)) {
            // The bar is escaped because split takes a regex. For example, a|b| gives two entries
            // because trailing empty strings are dropped, while |a gives an empty first name.
            String[] videos = response.day_file_list.split("\\|");
            FileForDay.DayFileEntry fileEntry;
            for (int i = 0; videos != null && i < videos.length; i++) {
                fileEntry = forDay.new DayFileEntry(videos[i]);
                forDay.dayFiles.add(fileEntry);
            }
        }
    }

    class Response {
        public int result; //result 返回值 为0success 1: 失败
        public int total_num; //一天加录像文件总数 该字段用于分页录像文件列表请求.
        public int curr_no; //本次发送录像文件 在 一天录像文件的起始文件号.
        /*
         * 文件名列表以"|"进行分割
         * 例如:
         * "file name1"|"file name2"|"file name3"......
         * 如果文件名为空为NULL [注意:无空格]
         * 每组文件名称共64个字节 包括|符号
         * */
        public String day_file_list;
    }
}
