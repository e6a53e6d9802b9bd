/*
 * Converts between Date and text with a format the caller supplies. Text that cannot be parsed
 * gives null, and a null Date gives an empty string.
 */
package com.zaldefen.ulifeplus.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期与文字的互转；无法解析时为 null
 */
public class DateUtils {

    public static Date parseDate(String text, SimpleDateFormat format) {
        try {
            // DateFormat.parse reads from the start of the text and may leave trailing characters
            // unread.
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date, SimpleDateFormat format) {
        return date == null ? "" : format.format(date);
    }
}
