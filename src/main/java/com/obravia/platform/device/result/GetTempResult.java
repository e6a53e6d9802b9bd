/*
 * Result holder for the device temperature query, tagged DevCmd.getDevTemperature, with protected
 * Celsius–Fahrenheit helpers.
 */
package com.obravia.platform.device.result;

import app.device.session.data.TempInfo;

public class GetTempResult extends DevResult {
    protected TempInfo info;

    public GetTempResult(int requestCode, int rcCode, int resCode, String resBody) {
        super(requestCode, DevCmd.getDevTemperature, rcCode, resCode, resBody);
    }

    /**
     * For example, 0 °C gives 0 × 1.8 + 32 = 32 °F.
     */
    protected double celToFah(double celsius) {
        return celsius * 1.8 + 32.0;
    }

    protected double fahToCel(double fah) {
        return (fah - 32.0) / 1.8;
    }

    public TempInfo getTempInfo() {
        return this.info;
    }

}
