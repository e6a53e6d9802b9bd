/*
 * Callback through which the presenter pushes the light on/off state with its duration, and the
 * schedule with its per-day flags, to the screen.
 */
package com.zaldefen.ulifeplus.ui.setting.light;

import java.util.List;

interface LightSettingCallback {

    void showLightStatus(boolean isEnable, int duration);

    void showScheduleStatus(boolean mode, String startTime, String stopTime, List<Boolean> boards);
}
