/*
 * Presenter contract for the scan screen, typed to ScanView, adding no methods.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscann;

import com.zaldefen.ulifeplus.base.Presenter;

interface ScanContract extends Presenter<ScanView> {

}
