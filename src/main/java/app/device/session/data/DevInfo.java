/*
 * Describes one device's identity, name, software, hardware and gateway versions, network
 * addresses and SD card usage in public fields, all printed by toString for logs.
 */
package app.device.session.data;

/**
 * Device information
 */
public class DevInfo {
    public String devId;
    public String devName;
    /**
     * devType is a String here, unlike the int devType in DevCapabilityB.
     */
    public String devType;
    public String softwareVer;
    public String hardwareVer;
    public String gatewayVer;
    public String wifiSsid;
    public String wifiMac;
    public String lineMac;
    public int hz;
    public int sdStatus;
    /**
     * The sizes are long, so values above the int maximum of 2147483647 fit without overflow.
     */
    public long totalSize;
    public long usedSize;
    public long freeSize;

    @Override
    public String toString() {
        return "DevInfo [devId=" + devId + ", devName=" + devName +
               ", devType=" + devType + ", softwareVer=" + softwareVer +
               ", hardwareVer=" + hardwareVer + ", gatewayVer=" + gatewayVer +
               ", wifiSSID=" + wifiSsid + ", wifiMac=" + wifiMac +
               ", lineMac=" + lineMac + ", HZ=" + hz +
               ", sdStatus=" + sdStatus + ", totalSize=" + totalSize +
               ", usedSize=" + usedSize + ", freeSize=" + freeSize + "]";
    }
}
