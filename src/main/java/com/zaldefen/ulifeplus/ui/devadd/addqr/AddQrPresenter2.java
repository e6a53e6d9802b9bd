/*
 * Presenter contract for the QR view, adding no methods of its own.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

import com.zaldefen.ulifeplus.base.Presenter;

interface AddQrPresenter2 extends Presenter<AddQrView> {
}
