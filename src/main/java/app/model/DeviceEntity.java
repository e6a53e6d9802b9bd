/*
 * Public-field holder for one device entry from the platform's device list, with no checks or
 * conversions.
 */
package app.model;

/**
 * 平台设备列表中的一个设备
 */
public class DeviceEntity {
    public String deviceId;
    public String deviceName;
    public int deviceOwner;
    public int deviceType;
    public int status;
    public String deviceCap;
    public int mediaTransportType;
    public String deviceSfwVer;
    public String deviceHdwVer;
    public String streamUser;
    public String streamPassword;
    public String areaId;
}
