/*
 * Result holder for the temperature, humidity and wet-bulb globe temperature query, tagged
 * DevCmd.getTempHumWbgt, with one getter per reading and two protected unit converters.
 */
package com.obravia.platform.device.result;

import app.device.session.data.Measurement;
import app.device.session.data.TempInfo;
import app.device.session.data.TempReading;

/**
 * get temperature humidity webulb temperature
 */
public class GetTempHumWbgtResult extends DevResult {

    protected Measurement humInfo;
    protected TempInfo tempInfo;
    protected TempReading wbgtInfo;

    public GetTempHumWbgtResult(int requestCode, int rcCode, int resCode, String resBody) {
        super(requestCode, DevCmd.getTempHumWbgt, rcCode, resCode, resBody);
    }

    /**
     * Celsius to Fahrenheit: for example 25.0 gives 25 × 1.8 + 32 = 77.0.
     */
    protected double celToFah(double celsius) {
        return celsius * 1.8 + 32.0;
    }

    /**
     * Inverse of celToFah: 212.0 gives (212 − 32) / 1.8 = 100.0.
     */
    protected double fahToCel(double fah) {
        return (fah - 32.0) / 1.8;
    }

    public Measurement getHumInfo() {
        return humInfo;
    }

    public TempInfo getTempInfo() {
        return this.tempInfo;
    }

    public TempReading getWbgtInfo() {
        return this.wbgtInfo;
    }
}
