package com.zaldefen.ulifeplus.ui.devadd.configwifi;

import com.zaldefen.ulifeplus.base.Presenter;

/**
 * Presenter contract whose view is a ConfigWifiView.
 */
interface ConfigWifiContract extends Presenter<ConfigWifiView> {
}
