/*
 * Binds TempSettingView to the generic Presenter type for this screen.
 */
package com.zaldefen.ulifeplus.ui.setting.temp;

import com.zaldefen.ulifeplus.base.Presenter;

interface TempSettingContract extends Presenter<TempSettingView> {}
