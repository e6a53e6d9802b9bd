/*
 * Empty subclass that launch starts; it inherits everything unchanged.
 */
package com.zaldefen.ulifeplus.ui.setting.time;

public class TimeSettingActivityCM extends TimeSettingActivity {
}
