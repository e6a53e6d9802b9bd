/*
 * View side of the time picker: it receives the wheel labels and the positions to select.
 */
package com.zaldefen.ulifeplus.ui.setting.light.timesetting;

import java.util.List;

interface TimePickerWheelView {
    void setWheelData(List<String> hours, List<String> minutes, int selectedHourPosition, int selectedMinutePosition);
}
