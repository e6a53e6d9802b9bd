package com.zaldefen.ulifeplus.ui.devadd.addlan;

/**
 * Product variant of the LAN tip screen; it keeps the base behaviour.
 */
public class AddLanTipsActivityCM extends AddLanTipsActivity {
}
