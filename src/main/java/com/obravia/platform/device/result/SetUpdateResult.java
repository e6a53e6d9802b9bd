/*
 * Result of the setUpdate command; its resultCode stays 0 unless a subclass parser assigns it.
 */
package com.obravia.platform.device.result;

/**
 *  升级
 */

public class SetUpdateResult extends DevResult {
    protected int resultCode;

    public SetUpdateResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, DevCmd.setUpdate, responseCode, dataType, content);
    }

    public int getResultCode() {
        return resultCode;
    }

}
