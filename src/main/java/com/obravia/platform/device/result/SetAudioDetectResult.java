/*
 * Result of the setAudioDetect device command; its resultCode stays 0 unless a subclass parser,
 * such as the TUTK one, assigns it.
 */
package com.obravia.platform.device.result;

/**
 * 设置声音检测
 */
public class SetAudioDetectResult extends DevResult {
    protected int resultCode;

    public SetAudioDetectResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, DevCmd.setAudioDetect, responseCode, dataType, content);
    }

    public int getResultCode() {
        return resultCode;
    }
}
