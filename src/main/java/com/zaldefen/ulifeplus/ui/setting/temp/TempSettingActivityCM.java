/*
 * Subclass with no members of its own; start() in TempSettingActivity launches this class.
 */
package com.zaldefen.ulifeplus.ui.setting.temp;

public class TempSettingActivityCM extends TempSettingActivity {
}
