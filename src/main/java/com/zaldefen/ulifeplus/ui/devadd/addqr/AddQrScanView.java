/*
 * Screen callbacks the QR-scan presenter drives during discovery and binding.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

public interface AddQrScanView {
    void showBindTip();

    void showVoiceGuide();

    void showConnecting();
    //绑定成功
    void showBindSuccess();

}
