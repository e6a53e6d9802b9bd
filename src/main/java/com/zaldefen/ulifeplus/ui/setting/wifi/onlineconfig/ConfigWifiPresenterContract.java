/*
 * Presenter contract for the Wi-Fi config screen, adding nothing to Presenter.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig;

import com.zaldefen.ulifeplus.base.Presenter;

interface ConfigWifiPresenterContract extends Presenter<ConfigWifiView> {

}
