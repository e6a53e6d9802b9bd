/*
 * Result of the getBowlSetting device command, exposing an open flag and an integer time through
 * getters.
 */
package com.obravia.platform.device.result;

public class GetBowlSettingResult extends DevResult {

    protected boolean isOpen;

    protected int time;

    public GetBowlSettingResult(int session, int event, int msgId, String json) {
        super(session, DevCmd.getBowlSetting, event, msgId, json);
    }

    public int getTime() {
        return time;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
