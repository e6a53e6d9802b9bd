/*
 * Empty subclass of ConfigWifiActivity; start launches this class.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig;

public class ConfigWifiActivityCM extends ConfigWifiActivity {
}
