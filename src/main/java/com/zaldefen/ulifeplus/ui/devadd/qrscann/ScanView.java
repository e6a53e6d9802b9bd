/*
 * Callbacks a scan screen offers: show a message, report whether scanning is enabled, and show a
 * raw result.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscann;

interface ScanView {

    void showMessage(String message);

    boolean isScanEnabled();

    void showResult(String rawResult);
}
