/*
 * Result of the setMotionDetect device command.
 */
package com.obravia.platform.device.result;

/**
 * 设置移动侦测
 */

public class SetMotionDetectResult extends DevResult {
    protected int resultCode;


    public SetMotionDetectResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, DevCmd.setMotionDetect, responseCode, dataType, content);
    }

    /**
     * Returns the inherited responseCode, not the resultCode field that subclass parsers fill.
     */
    public int getResultCode() {
        return responseCode;
    }



}
