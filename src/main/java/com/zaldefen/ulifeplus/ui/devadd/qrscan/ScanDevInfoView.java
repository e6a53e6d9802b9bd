/*
 * Callbacks the qrscan presenter uses to ask which add modes are supported and to navigate or
 * update the screen.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscan;

interface ScanDevInfoView {

    boolean isEthernetSlotSupported();

    void onBindSuccess();

    void onBindFailed();

    void navigateAddWay(String uid, int type, int typex);

    boolean isWifiConfigSupported();

    void navigateAddDevice(String uid, String name, int typex);

    void setScanTip(boolean hideName, String demo, String name);
}
