/*
 * Holds the hour and minute being picked. It seeds them from an incoming time string, supplies 24
 * hour labels and 60 minute labels to the view, and returns the final choice to the activity as a
 * result.
 */
package com.zaldefen.ulifeplus.ui.setting.light.timesetting;

import android.content.Intent;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class TimePickerPresenter extends BasePresenter<TimePickerWheelView> implements TimePickerView {
    /**
     * Used both as clock values and as wheel positions; the two match because the labels start at
     * 0.
     */
    private int hour, minute;
    public TimePickerPresenter() {
        hour = 0;
        minute = 0;
    }


    public void setHour(int hour) {
        this.hour = hour;
    }

    public void parseTime(String time) {
        try {
            // For example, "07:30" gives hour 7 and minute 30. Input without a colon throws
            // ArrayIndexOutOfBoundsException and null throws NullPointerException; both are
            // caught, so the previous values stay.
            String[] split = time.split(":");
            hour = Integer.parseInt(split[0]);
            minute = Integer.parseInt(split[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void loadWheelData() {
        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(i + " H");
        }
        for (int i = 0; i < 60; i++) {
            minutes.add(i + " Min");
        }
        view.setWheelData(hours, minutes, hour, minute);
    }

    public void saveSelectedTime() {
        Intent intent = new Intent();
        // Zero-pads both parts, so hour 7 and minute 5 become "07:05". setResult does not close
        // the screen; the activity calls onBackPressed afterwards.
        intent.putExtra("time", String.format("%02d:%02d", hour, minute));
        activity.setResult(102, intent);
    }

    @Override
    public void onResult(String s, DevResult result) {

    }

    @Override
    public void onResult(PlatResult result) {

    }
}
