package com.zaldefen.ulifeplus.ui.devadd.addap;

/**
 * Product variant of the AP Wi-Fi screen; it keeps the base behaviour.
 */
public class SetWifiActivityCM extends SetWifiActivity {
}
