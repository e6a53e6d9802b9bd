/*
 * Binds the Presenter type to AddVoiceScanView, adding no members; AddVoiceScanPresenter
 * implements it.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import com.zaldefen.ulifeplus.base.Presenter;

interface AddVoiceScanContract extends Presenter<AddVoiceScanView> {

}
