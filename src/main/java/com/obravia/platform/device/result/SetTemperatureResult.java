/*
 * Result of the setDevTemperature command; its resultCode stays 0 unless a subclass parser assigns
 * it.
 */
package com.obravia.platform.device.result;

/**
 * 设置温度告警
 */

public class SetTemperatureResult extends DevResult {

    protected int resultCode;

    public SetTemperatureResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, DevCmd.setDevTemperature, responseCode, dataType, content);
    }

    public int getResultCode() {
        return resultCode;
    }

}
