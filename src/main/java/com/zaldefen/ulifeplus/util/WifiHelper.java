package com.zaldefen.ulifeplus.util;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 当前 Wi-Fi 连接信息：SSID、BSSID、本机 IP 和 MAC，每次 refreshConnectionInfo 重新读取。
 */
public class WifiHelper {
    private final WifiManager wifiManager;
    /**
     * A snapshot from the last refresh. The getters do not re-read it.
     */
    private WifiInfo wifiInfo;

    public WifiHelper(Activity activity) {
        // The application context is used so the manager does not hold on to the activity.
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        refreshConnectionInfo();
    }

    /**
     * Returns null when Wi-Fi is off or not available.
     */
    public WifiInfo refreshConnectionInfo() {
        wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return wifiInfo;
    }

    public String getBssid() {
        return wifiInfo == null ? null : wifiInfo.getBSSID();
    }

    /**
     * The phone's IPv4 address as WifiInfo gives it (little-endian int), 0 when not connected.
     */
    public int getIpAddress() {
        return wifiInfo == null ? 0 : wifiInfo.getIpAddress();
    }

    public String getMacAddress() {
        return wifiInfo == null ? null : wifiInfo.getMacAddress();
    }
}
