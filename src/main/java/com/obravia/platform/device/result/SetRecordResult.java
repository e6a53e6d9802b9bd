/*
 * Result of the setDevRecord command; getRecordStatusCode reports resultCode, which stays 0 unless
 * a subclass parser sets it.
 */
package com.obravia.platform.device.result;

/**
 * 设置自动录像
 */
public class SetRecordResult extends DevResult{

    protected int resultCode;
    public SetRecordResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, DevCmd.setDevRecord, responseCode, dataType, content);
    }

    public int getRecordStatusCode(){
        return resultCode;
    }

}
