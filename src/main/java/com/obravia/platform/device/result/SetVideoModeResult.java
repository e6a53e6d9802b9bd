/*
 * Result of the setVideoMode command; its resultCode stays 0 unless a subclass parser assigns it.
 */
package com.obravia.platform.device.result;

/**
 * 0:水平 1:垂直
 */

public class SetVideoModeResult extends DevResult {
    protected int resultCode;

    public SetVideoModeResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, DevCmd.setVideoMode, responseCode, dataType, content);
    }

    public int getResultCode() {
        return resultCode;
    }

}
