/*
 * Result of the checkDoorCamStatus device command; its constructor always passes channel 0 to
 * DevResult.
 */
package com.obravia.platform.device.result;

public class CheckDoorCamStatusResult extends DevResult {

    protected int camStatus;

    public CheckDoorCamStatusResult(int event, int msgId, String json) {
        super(0, DevCmd.checkDoorCamStatus, event, msgId, json);
    }

    public int getStatus() {
        return camStatus;
    }
}
