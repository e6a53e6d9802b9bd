/*
 * Presenter contract for the time screen; it adds nothing to Presenter<Object>.
 */
package com.zaldefen.ulifeplus.ui.setting.time;

import com.zaldefen.ulifeplus.base.Presenter;

interface TimeSettingCallback extends Presenter<Object> {
}
