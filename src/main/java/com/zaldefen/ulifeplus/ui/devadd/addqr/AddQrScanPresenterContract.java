/*
 * Presenter contract for the QR-scan view, adding no methods of its own.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

import com.zaldefen.ulifeplus.base.Presenter;

interface AddQrScanPresenterContract extends Presenter<AddQrScanView> {
}
