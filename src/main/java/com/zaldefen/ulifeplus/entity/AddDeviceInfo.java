/*
 * Holds the settings gathered while adding a device, shared through one lazily created instance.
 * getInfo creates that instance on first call and returns the same object until release. release
 * first releases the hub of any attached LAN device, then drops the instance, so the next getInfo
 * starts again from defaults. Callers read and write the public fields directly. The static
 * isAddByAp flag lives outside the instance and is not reset by release.
 */
package com.zaldefen.ulifeplus.entity;

import app.lan.LanDevice;

public class AddDeviceInfo {

    /**
     * Codes for addType, one per way of adding a device.
     */
    public final static int TYPE_WIFI = 1;
    public final static int TYPE_CODE = 2;
    public final static int TYPE_LAN = 3;
    public final static int TYPE_SHARE = 4;
    public final static int TYPE_SETTING_WIFI = 5;
    public final static int TYPE_VOICE = 6;
    public final static int TYPE_AP = 7;
    public boolean isShareAdd;
    public int smartWifiModule;     // 0无智能模组,1有智能模组
    public LanDevice mLanDevice;
    public String apSSID;
    /**
     * New instances start with this add type and with devType 1.
     */
    public int addType = TYPE_SETTING_WIFI;

    public int devType = 1;

    public int localIp;

    public String bssid;
    public String phoneMac;
    public String devUid;
    public String devName;
    public String ssid;
    public String wifiPsw;

    public int voiceHZ;//语音添加是发声的频率

    public boolean isSupportWIFI;
    public boolean isSupportQR;

    public boolean isSupportLAN;
    public boolean isSupportAP;
    public boolean isSupportVOICE;


    public static boolean isAddByAp;

    private static AddDeviceInfo addDeviceInfo;

    private AddDeviceInfo() {
    }

    public static AddDeviceInfo getInfo() {
        if (addDeviceInfo == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (AddDeviceInfo.class) {
                if (addDeviceInfo == null) {
                    addDeviceInfo = new AddDeviceInfo();
                }
            }
        }

        return addDeviceInfo;
    }

    public static void release() {
        if (addDeviceInfo != null) {
            LanDevice lanDevice = addDeviceInfo.mLanDevice;
            if (lanDevice != null) {
                // The hub is released before the reference is cleared, since afterwards nothing
                // here can reach it.
                lanDevice.getHub().release();
                addDeviceInfo.mLanDevice = null;
            }
        }
        // Cleared even when no LAN device was attached, so the next getInfo returns a fresh
        // instance with default field values.
        addDeviceInfo = null;
    }

    @Override
    public String toString() {
        // Lists every instance field except mLanDevice and apSSID.
        return "AddDeviceInfo{" +
                "addType=" + addType +
                ", devUid='" + devUid + '\'' +
                ", devName='" + devName + '\'' +
                ", smartWifiModule=" + smartWifiModule +
                ", devType=" + devType +
                ", ssid='" + ssid + '\'' +
                ", wifiPsw='" + wifiPsw + '\'' +
                ", bssid='" + bssid + '\'' +
                ", localIp=" + localIp +
                ", phoneMac='" + phoneMac + '\'' +
                ", voiceHZ=" + voiceHZ +
                ", isSupportWIFI=" + isSupportWIFI +
                ", isSupportQR=" + isSupportQR +
                ", isSupportLAN=" + isSupportLAN +
                ", isSupportAP=" + isSupportAP +
                ", isSupportVOICE=" + isSupportVOICE +
                ", isShareAdd=" + isShareAdd +
                '}';
    }
}
