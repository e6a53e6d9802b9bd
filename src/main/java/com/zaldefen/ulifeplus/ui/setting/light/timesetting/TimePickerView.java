/*
 * Presenter contract for the time picker, bound to a TimePickerWheelView.
 */
package com.zaldefen.ulifeplus.ui.setting.light.timesetting;

import com.zaldefen.ulifeplus.base.Presenter;

interface TimePickerView extends Presenter<TimePickerWheelView> {
}
