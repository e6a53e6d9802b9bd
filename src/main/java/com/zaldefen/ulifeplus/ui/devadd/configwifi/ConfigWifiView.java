package com.zaldefen.ulifeplus.ui.devadd.configwifi;

/**
 * View side of the Wi-Fi form: it shows the SSID the phone is connected to.
 */
interface ConfigWifiView {

    void showSsid(String ssid);
}
