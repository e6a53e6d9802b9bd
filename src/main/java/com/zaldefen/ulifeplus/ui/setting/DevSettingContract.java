/*
 * Presenter contract for the device settings screen, typed to DevSettingView.
 */
package com.zaldefen.ulifeplus.ui.setting;

import com.zaldefen.ulifeplus.base.Presenter;

interface DevSettingContract extends Presenter<DevSettingView> {

}
