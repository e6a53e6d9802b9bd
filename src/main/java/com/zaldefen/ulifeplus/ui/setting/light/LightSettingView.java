/*
 * Presenter contract for the light settings screen, driving a LightSettingCallback.
 */
package com.zaldefen.ulifeplus.ui.setting.light;

import com.zaldefen.ulifeplus.base.Presenter;

interface LightSettingView extends Presenter<LightSettingCallback> {
}
