/*
 * Callbacks the presenter uses to redraw the Wi-Fi add screen's steps.
 */
package com.zaldefen.ulifeplus.ui.devadd.addwifi;

interface AddWifiView {

    void showBindResult(boolean success);

    void showScanning();

    void showScanFailed();

    void showConnectingState();

}
