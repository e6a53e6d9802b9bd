/*
 * Presenter contract for the night screen, adding nothing beyond the base Presenter typed to its
 * view.
 */
package com.zaldefen.ulifeplus.ui.setting.night;

import com.zaldefen.ulifeplus.base.Presenter;

interface SettingNightPresenterContract extends Presenter<SettingNightView>{

}
