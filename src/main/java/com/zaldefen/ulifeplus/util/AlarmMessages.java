/*
 * Maps a numeric alarm type to localized strings: a short label for the type, and a full sentence
 * with the device name filled in. Both methods use the same switch and treat type 0 as type 1. Any
 * type that is not listed falls back to the video-motion text. Types 12 and 22 keep the calling
 * text.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;

import com.annke.annkelight1.R;

public class AlarmMessages {
    /**
     * Returns the short label for the type. Type 7 shares the temperature label with type 6, and a
     * type such as 5 or 99 falls to the default video-motion label.
     */
    public static String getAlarmTypeText(Context context, int alarmType) {
        if (alarmType == 0) {
            alarmType = 1;
        }
        // This initial value survives only for type 12, whose case is empty, and type 22. Every
        // other type overwrites it inside the switch.
        int textResId = R.string.alarm_type_calling;
        switch (alarmType) {
            case 1:
                textResId = R.string.alarm_type_video_motion;
                break;
            case 2:
                textResId = R.string.alarm_type_pir_motion;
                break;
            case 3:
                textResId = R.string.alarm_type_pir_video_motion;
                break;
            case 4:
                textResId = R.string.alarm_type_voice_motion;
                break;
            case 6:
            case 7:
                textResId = R.string.alarm_type_temprature;
                break;
            case 12:
                break;
            case 18:
                textResId = R.string.alarm_type_online;
                break;
            case 20:
                textResId = R.string.alarm_battery_low;
                break;
            case 22:
                textResId = R.string.alarm_type_calling;
                break;
            default:
                textResId = R.string.alarm_type_video_motion;
                break;
        }
        return context.getString(textResId);
    }

    /**
     * Uses the same mapping as getAlarmTypeText but picks sentence resources instead of labels.
     * The chosen string is then used as a format pattern, with deviceName as its one argument.
     */
    public static String getAlarmText(Context context, int alarmType, String deviceName) {
        if (alarmType == 0) {
            alarmType = 1;
        }
        int alarmTextResId = R.string.alarm_calling;
        switch (alarmType) {
            case 1:
                alarmTextResId = R.string.alarm_video_motion;
                break;
            case 2:
                alarmTextResId = R.string.alarm_pir_motion;
                break;
            case 3:
                alarmTextResId = R.string.alarm_pir_video_motion;
                break;
            case 4:
                alarmTextResId = R.string.alarm_voice_motion;
                break;
            case 6:
            case 7:
                alarmTextResId = R.string.alarm_temprature;
                break;
            case 12:
                break;
            case 18:
                alarmTextResId = R.string.alarm_online;
                break;
            case 20:
                alarmTextResId = R.string.alarm_battery_level_low;
                break;
            case 22:
                alarmTextResId = R.string.alarm_calling;
                break;
            default:
                alarmTextResId = R.string.alarm_video_motion;
                break;
        }
        return String.format(context.getString(alarmTextResId), deviceName);
    }
}
