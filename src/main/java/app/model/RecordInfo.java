package app.model;

/**
 * One pin port of the getPinPortStatus reply; DeviceGroup.devices holds a list of it too.
 */
public class RecordInfo {
    public String deviceId;
    public int pinPort;
    public int portStatus;
}
