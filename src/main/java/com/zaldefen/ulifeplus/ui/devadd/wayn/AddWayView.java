/*
 * Callbacks the presenter uses to show or hide each of the five add-way rows, where true shows a
 * row and false removes it.
 */
package com.zaldefen.ulifeplus.ui.devadd.wayn;

interface AddWayView {


    void setQrScanVisible(boolean isVisible);

    void setSmartWifiVisible(boolean isVisible);

    void setAddLanVisible(boolean isVisible);

    void setAddVoiceVisible(boolean isVisible);

    void setAddApVisible(boolean isVisible);
}
