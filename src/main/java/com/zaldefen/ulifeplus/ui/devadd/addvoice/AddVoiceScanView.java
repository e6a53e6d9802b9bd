package com.zaldefen.ulifeplus.ui.devadd.addvoice;

/**
 * UI states of the voice scan screen, called by the presenter.
 */
interface AddVoiceScanView {

    void showBindResult(boolean success);

    void showConnecting();

    void showResetState();

    void showScanning();

}
