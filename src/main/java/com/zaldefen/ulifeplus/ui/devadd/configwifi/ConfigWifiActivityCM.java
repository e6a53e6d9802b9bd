package com.zaldefen.ulifeplus.ui.devadd.configwifi;

/**
 * Product variant of the Wi-Fi form; it keeps the base behaviour.
 */
public class ConfigWifiActivityCM extends ConfigWifiActivity {
}
