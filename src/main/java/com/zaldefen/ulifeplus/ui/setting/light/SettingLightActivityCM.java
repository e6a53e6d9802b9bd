/*
 * Empty subclass of SettingLightActivity, and the class that launch starts.
 */
package com.zaldefen.ulifeplus.ui.setting.light;

public class SettingLightActivityCM extends SettingLightActivity {
}
