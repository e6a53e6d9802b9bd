/*
 * Callback reporting a selection change through two flags, a position, three long values and the
 * start and end TimeRecord.
 */
package com.zaldefen.ulifeplus.views.listener;

import com.zaldefen.ulifeplus.views.model.TimeRecord;

public interface OnRecordChangeListener {
    void onSelectionChanged(boolean isEndTab, boolean isTouchEnd, int selectPos,
                            long minDate, long selectDate, long selectTime,
                            TimeRecord startTab, TimeRecord endTab);
}
