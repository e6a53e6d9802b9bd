/*
 * Holds the night-switch reply with the response code fixed at 0; auto and dayNight are plain ints
 * read through getters, 0 until assigned.
 */
package com.obravia.platform.device.result;

public class GetDevNightSwitchResult extends DevResult {
    public int getAuto() {
        return auto;
    }

    public int getDayNight() {
        return dayNight;
    }

    protected int auto;
    protected int dayNight;

    public GetDevNightSwitchResult(int requestId, int jpegId, String message) {
        super(0, DevCmd.getDevNightSwitch, requestId, jpegId, message);
    }
}
