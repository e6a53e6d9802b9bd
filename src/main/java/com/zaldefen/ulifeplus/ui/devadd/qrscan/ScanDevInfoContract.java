/*
 * Ties the qrscan presenter to ScanDevInfoView as its view type.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscan;

import com.zaldefen.ulifeplus.base.Presenter;

interface ScanDevInfoContract extends Presenter<ScanDevInfoView> {

}
