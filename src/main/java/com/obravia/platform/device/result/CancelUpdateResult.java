/*
 * Result of the cancelUpdate device command, exposing an integer result code through
 * getResultCode.
 */
package com.obravia.platform.device.result;

public class CancelUpdateResult extends DevResult {

    protected int resultCode;

    public CancelUpdateResult(int session, int event, int msgId, String json) {
        super(session, DevCmd.cancelUpdate, event, msgId, json);
    }

    public int getResultCode() {
        return resultCode;
    }
}
