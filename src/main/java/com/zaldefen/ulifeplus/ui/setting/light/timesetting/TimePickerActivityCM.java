/*
 * The concrete picker screen that TimePickerActivity.start launches; it inherits all behaviour
 * unchanged.
 */
package com.zaldefen.ulifeplus.ui.setting.light.timesetting;

public class TimePickerActivityCM extends TimePickerActivity {

}
