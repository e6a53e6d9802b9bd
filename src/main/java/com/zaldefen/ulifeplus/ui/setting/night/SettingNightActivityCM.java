/*
 * Empty subclass of the night settings screen, which the start helper launches.
 */
package com.zaldefen.ulifeplus.ui.setting.night;

public class SettingNightActivityCM extends SettingNightActivity {
}
