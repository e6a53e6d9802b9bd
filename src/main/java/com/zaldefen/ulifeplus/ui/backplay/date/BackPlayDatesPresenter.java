/*
 * Asks a device for its per-day file list and turns the reply into view calls. queryFileDates
 * calls reloadDialog and sends the query. The reply comes back through onResult, which calls
 * hideLoading and then handleMonthResult. There the response code chooses between listing the
 * dates, showing a toast and showing the no-SD dialog.
 */
package com.zaldefen.ulifeplus.ui.backplay.date;

import app.device.session.data.FileForMonth.MonthFileEntry;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetFileForMonthResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class BackPlayDatesPresenter extends BasePresenter<BackPlayDatesView> implements BackPlayDatesListener {

    private void handleMonthResult(DevResult result) {
        if (result == null) {
            return;
        }
        int responseCode = result.getResponseCode();
        // Code 0 lists the dates, 1 toasts the result's own text, 2 toasts the no-data message, 3
        // shows the no-SD dialog, and any other code toasts the message looked up for that code.
        switch (responseCode) {
            case 0:
                GetFileForMonthResult monthResult = (GetFileForMonthResult) result;
                if (monthResult == null) {
                    return;
                }
                List<MonthFileEntry> monthFiles = monthResult.fileForMoth.monthFiles;
                // The list is sorted newest first, then days with no files are dropped, so an
                // entry with fileNum 0 never reaches the screen. The view receives this same list
                // object, read again through monthResult.
                Collections.sort(monthFiles, new DateComparator());
                Iterator<MonthFileEntry> iterator = monthFiles.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().fileNum < 1) {
                        iterator.remove();
                    }
                }
                view.showDates((monthResult.fileForMoth.monthFiles));
                break;

            case 1:
                showMessageToast(result.toString());
                break;
            case 2:
                showMessageToast(activity.getString(R.string.no_data));
                break;
            case 3:
                // no SD card in the device
                view.showNoSdDialog();
                break;
            default:
                showMessageToast(ErrorMessages.getErrorMessage(responseCode));
        }
    }

    @Override
    public void onResult(PlatResult result){}

    @Override
    public void onResult(String deviceId, DevResult result) {
        // Only getFileForMonth replies are handled; other commands are ignored and hideLoading is
        // not called for them.
        switch (result.getDevCmd()) {
            case getFileForMonth:
                hideLoading();
                handleMonthResult(result);
                break;
        }
    }

    public void queryFileDates() {
        reloadDialog();
        deviceSession.queryFileForMonth(0);
    }

    class DateComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            MonthFileEntry dateBefore = (MonthFileEntry) lhs;
            MonthFileEntry dateAfter = (MonthFileEntry) rhs;
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Date d1 = TimeUtils.parseDate(dateBefore.monthTime, format);
            Date d2 = TimeUtils.parseDate(dateAfter.monthTime, format);
            // A later day returns -1 and so sorts ahead of an earlier one, which puts the newest
            // day first.
            return d1.after(d2) ? -1 : 1;
        }
    }
}
