/*
 * Result of the setPirDetect device command.
 */
package com.obravia.platform.device.result;

/**
 * 设置主动红外 0:关 1:开
 */

public class SetPirDetectResult extends DevResult {
    protected int resultCode;

    public SetPirDetectResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, DevCmd.setPirDetect, responseCode, dataType, content);
    }

    /**
     * Returns the inherited responseCode, not the resultCode field that subclass parsers fill.
     */
    public int getResultCode() {
        return responseCode;
    }
}
