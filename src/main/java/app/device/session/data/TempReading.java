/*
 * Carries the reading fields of TempInfo: unit type, current value and both alarm thresholds.
 */
package app.device.session.data;

/**
 * Temperature reading data
 */
public class TempReading {
    public int tempType;
    public double currTemp;
    public double topAlarmValue;
    public double bottomAlarmValue;
}
