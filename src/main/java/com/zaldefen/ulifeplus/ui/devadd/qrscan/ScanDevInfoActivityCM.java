package com.zaldefen.ulifeplus.ui.devadd.qrscan;

/**
 * Product variant of the scan screen; it keeps the base behaviour.
 */
public class ScanDevInfoActivityCM extends ScanDevInfoActivity {

}
