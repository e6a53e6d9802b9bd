package com.zaldefen.ulifeplus.ui.devadd.addqr;

/**
 * Product variant of the QR add screen; it keeps the base behaviour.
 */
public class AddQrActivityCM extends AddQrActivity {
}
