/*
 * Holds temperature alarm settings together with the current reading: alarm switch, unit type,
 * current value, upper and lower alarm thresholds, and Celsius and Fahrenheit limits. The limits
 * are ints while the reading and thresholds are doubles, so a limit can hold only whole degrees.
 */
package app.device.session.data;

/**
 * Temperature information
 */
public class TempInfo {
    public int alarmSwitch;
    public int tempType;
    public double currTemp;
    public double topAlarmValue;
    public double bottomAlarmValue;
    public int maxTempCelsius;
    public int minTempCelsius;
    public int maxTempFahrenheit;
    public int minTempFahrenheit;

    @Override
    public String toString() {
        return "TempInfo [alarmSwitch=" + alarmSwitch + ", tempType=" + tempType +
               ", currTemp=" + currTemp + ", topAlarmValue=" + topAlarmValue +
               ", bottomAlarmValue=" + bottomAlarmValue + ", maxTempValC=" + maxTempCelsius +
               ", minTempValC=" + minTempCelsius + ", maxTempValF=" + maxTempFahrenheit +
               ", minTempValF=" + minTempFahrenheit + "]";
    }
}
