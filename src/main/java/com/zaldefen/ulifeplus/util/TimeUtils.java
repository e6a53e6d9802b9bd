/*
 * Static helpers for parsing and formatting dates and times with SimpleDateFormat in the default
 * locale and time zone. Most build a new formatter on each call, while formatDate and parseDate
 * use the one the caller passes.
 */
package com.zaldefen.ulifeplus.util;

import app.device.session.data.RecFileInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static long parseToMillis(String pat, String data) {
        // -1 marks a failed parse, which can't be told apart from the instant one millisecond
        // before the epoch.
        long time = -1;
        SimpleDateFormat format = new SimpleDateFormat(pat);
        try {
            Date date = format.parse(data);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String currentDateString() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        String str = formatter.format(curDate);
        // The date is wrapped in angle brackets with a space on each side.
        return "< " + str + " >";
    }

    private static String padTwoDigits(int i) {
        if (i < 10) {
            return "0" + i;
        } else {
            return i + "";
        }
    }

    public static String formatMinute(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(new Date(millis));
    }

    public static String formatHms(RecFileInfo.TimeInfo ti) {
        // For example 9, 5, 30 becomes "09:05:30".
        return padTwoDigits(ti.hour) + ":" + padTwoDigits(ti.minute) + ":" + padTwoDigits(ti.second);
    }

    /**
     * 根据format 指定的格式进行日期的输出
     *
     * @param date   要输出的指定日期
     * @param format 指定的格式
     * @return 格式化后的日期字符串
     */
    public static String formatDate(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * 将字符串按 format 指定格式转换成生成日期对象
     */
    public static Date parseDate(String str, SimpleDateFormat format) {
        // Null on failure, so callers must check before using the date.
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static String formatDuration(int durationSeconds) {
        StringBuffer buffer = new StringBuffer();
        // Example: 3725 gives hour 1 ("01"), remainder 125 gives minute 2 ("02") and second 5
        // ("05"), so "01:02:05"; hours over 99 print all their digits.
        int hour = durationSeconds / 3600;
        buffer.append(hour < 10 ? "0" + hour :
                "" + hour).append(":");
        hour = durationSeconds % 3600;
        int minute = hour / 60;
        buffer.append(minute < 10 ? "0" + minute :
                "" + minute).append(":");
        int second = hour % 60;
        buffer.append(second < 10 ?
                "0" + second : "" + second);
        return buffer.toString();
    }
}
