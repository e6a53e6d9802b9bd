/*
 * Adds nothing to ScanDevInfoActivity and reuses that screen unchanged.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscann;

public class ScanDevInfoActivityCM extends ScanDevInfoActivity {

}
