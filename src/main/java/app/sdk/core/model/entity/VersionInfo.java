/*
 * Plain data holder for a version check: current app and firmware versions, a new app version,
 * both descriptions, an address and port, and flags.
 */
package app.sdk.core.model.entity;

/**
 * 设备或应用的新版本信息
 */
public class VersionInfo {
    public String devid;
    public boolean hasNewVersion;
    public String appCurrVersion;
    public String fwCurrVersion;
    public String upsIpAdress;
    public int upsPort;
    public String appNewVersion;
    public int isForce;
    public String appDesc;
    public String fwDesc;
}
