/*
 * Callbacks the dates presenter uses to show the day list or the no-SD dialog.
 */
package com.zaldefen.ulifeplus.ui.backplay.date;

import app.device.session.data.FileForMonth.MonthFileEntry;

import java.util.List;

interface BackPlayDatesView {
    void showDates(List<MonthFileEntry> dateList);

    void showNoSdDialog();

}
