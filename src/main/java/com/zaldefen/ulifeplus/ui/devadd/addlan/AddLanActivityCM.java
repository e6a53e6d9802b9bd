package com.zaldefen.ulifeplus.ui.devadd.addlan;

/**
 * Product variant of the LAN add screen; it keeps the base behaviour.
 */
public class AddLanActivityCM extends AddLanActivity {
}
