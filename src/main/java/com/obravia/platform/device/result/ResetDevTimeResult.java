/*
 * Result of the resetDevTime device command; resultCode stays 0 unless a subclass parser assigns
 * it.
 */
package com.obravia.platform.device.result;

public class ResetDevTimeResult extends DevResult{
    protected int resultCode;

    public ResetDevTimeResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, DevCmd.resetDevTime, responseCode, dataType, content);
    }

    public int getResultCode() {
        return resultCode;
    }
}
