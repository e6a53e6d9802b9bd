/*
 * Presenter contract for the Wi-Fi add screen, typed to AddWifiView, adding no methods.
 */
package com.zaldefen.ulifeplus.ui.devadd.addwifi;

import com.zaldefen.ulifeplus.base.Presenter;

interface AddWifiPresenterApi extends Presenter<AddWifiView> {


}
