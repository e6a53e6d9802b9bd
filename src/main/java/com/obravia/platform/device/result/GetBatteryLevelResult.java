/*
 * Result of the getBatteryLevel device command, exposing one integer level through getLevel.
 */
package com.obravia.platform.device.result;

public class GetBatteryLevelResult extends DevResult {

    protected int level;

    public GetBatteryLevelResult(int session, int event, int msgId, String json) {
        super(session, DevCmd.getBatteryLevel, event, msgId, json);
    }

    public int getLevel() {
        return level;
    }
}
