/*
 * Holds the light schedule being edited and talks to the device session. loadSettings asks the
 * device for the schedule. onResult turns the reply into start and end strings plus seven day
 * flags and passes them to the view; it also keeps the reply in lightTimeInfo as the baseline that
 * hasChanges compares against. The view feeds edits back through setStartTime, setEndTime,
 * toggleDay and setAllDays. saveSettings sends the current values, and a successful set copies
 * them into lightTimeInfo so the baseline matches what was saved.
 */
package com.zaldefen.ulifeplus.ui.setting.light;

import android.app.Activity;

import app.device.session.data.ScheduleSlots;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetLightTimeInfoResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.ToastUtil;

import app.device.session.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingLightPresenter extends BasePresenter<LightSettingCallback> implements LightSettingView {

    /**
     * These four fields start at zero and change only when setStartTime or setEndTime parses a
     * time.
     */
    private int startHour = 0;
    private int startMinute = 0;

    private int endHour = 0;
    private int endMinute = 0;

    /**
     * Set by the view when the user first touches the master switch; until then the view ignores
     * switch changes.
     */
    private boolean editEnabled = false;

    /**
     * Device reply reused as the saved baseline. Its count and index fields carry the start hour
     * and minute, start and end carry the end hour and minute, and flags holds the seven day
     * states.
     */
    private ScheduleSlots lightTimeInfo;

    /**
     * The same list instance is handed to the view, so it is cleared and refilled rather than
     * replaced.
     */
    private List<Boolean> dayStates = new ArrayList<>();

    private Locale locale = Locale.getDefault();

    private List<Boolean> toBooleanList(boolean[] dayStates) {
        // Any array that is not exactly seven long, null included, becomes seven false days.
        if(dayStates == null || dayStates.length != 7) {
            dayStates = new boolean[] {false, false, false, false, false, false, false};
        }

        List<Boolean> result = new ArrayList<>();
        for (boolean i : dayStates) {
            result.add(new Boolean(i));
        }

        return result;
    }

    private boolean[] toBoolArray(List<Boolean> dayStates) {
        if(dayStates == null || dayStates.size() != 7)
            return new boolean[] {false, false, false, false, false, false, false};

        // Copies by index, which needs exactly seven entries; the check above ensures that.
        boolean[] result = new boolean[7];

        for (int i = 0; i < 7; i++) {
            if(dayStates.get(i))
                result[i] = true;
            else
                result[i] = false;
        }


        return result;
    }

    /**
     * An empty array counts as all off.
     */
    private boolean isAllOff(boolean[] isDaysOn) {
        for (boolean i : isDaysOn)
            if(i)
                return false;
        return true;
    }

    @Override
    public void onResult(PlatResult platResult) {

    }

    public String formatTime(int hour, int minute) {
        // Pads each part to two digits: hour 7 and minute 5 give 07:05, which setStartTime parses
        // back to 7 and 5.
        return String.format("%02d:%02d", hour, minute);
    }

    @Override
    public void onResult(String devID, DevResult devResult) {
        Logger.log("ConfigWifiPresenter", "onDevEvent >>> s=" + devID + " >>> devResult.toString()=" + devResult.toString());
        // The loading dialog is hidden for every reply, whether it succeeded or failed.
        hideLoading();
        DevResult.DevCmd cmd = devResult.getDevCmd();
        int result = devResult.getResponseCode();

        // A response code of 0 is treated as success; any other code goes to the error branch.
        if (result == 0) {
            Logger.log("ConfigWifiPresenter", "onDevEvent >>> cmd=" + cmd);
            if (cmd == DevResult.DevCmd.getLightTimeInfo) {
                lightTimeInfo = ((GetLightTimeInfoResult) devResult).getTimeInfo();
                String startTimeStr = formatTime(lightTimeInfo.count, lightTimeInfo.index);
                String endTimeStr = formatTime(lightTimeInfo.start, lightTimeInfo.end);

                dayStates.clear();
                dayStates.addAll(toBooleanList(lightTimeInfo.flags));

                // viewEnable is true when at least one day is on, which leaves the master switch
                // unchecked; the view then parses the two strings back into the time fields.
                view.showScheduleStatus(!isAllOff(lightTimeInfo.flags), startTimeStr, endTimeStr, dayStates);

            } else if (cmd == DevResult.DevCmd.setLightTimeInfo) {
                ToastUtil.showIconToast(activity, R.drawable.ic_set_success, activity.getString(R.string.set_success), R.dimen.w_22px);
                // 保存时光定时时间信息
                fillTimeInfo();

                finishDelayed();
            } else if (cmd == DevResult.DevCmd.getLightTime) {

            } else if (cmd == DevResult.DevCmd.getLightState) {

            }
        } else {
            if (cmd == DevResult.DevCmd.getLightTimeInfo) {
                dayStates.clear();
                // An empty array resets the days to seven false values.
                dayStates.addAll(toBooleanList(new boolean[] {}));

                // Empty times leave the time texts as they were. The view still reads them into
                // the time fields before fillTimeInfo below copies the result into the baseline.
                view.showScheduleStatus(false, "", "", dayStates);

                // 初始化状态为全false
                fillTimeInfo();
            } else if (cmd == DevResult.DevCmd.setLightTimeInfo) {
                // The baseline takes the unsaved values, so hasChanges then reports no change; the
                // return skips the generic error toast below.
                fillTimeInfo();
                ToastUtil.showIconToast(activity, R.drawable.ic_set_failed, activity.getString(R.string.set_failed), R.dimen.w_22px);
                return;
            }
            // Reached when a load fails and when any other command fails; the code is mapped to a
            // message for the toast.
            String resultDesc = ErrorMessages.getErrorMessage(result);

            ToastUtil.showIconToast(activity, R.drawable.ic_set_failed, resultDesc, R.dimen.w_22px);

        }
    }

    // 保存时光定时时间信息
    private void fillTimeInfo() {
        // Creates the baseline when no load succeeded, then overwrites it with the current edit
        // state.
        if(lightTimeInfo == null)
            lightTimeInfo = new ScheduleSlots();

        lightTimeInfo.count = startHour;
        lightTimeInfo.index = startMinute;
        lightTimeInfo.start = endHour;
        lightTimeInfo.end = endMinute;
        lightTimeInfo.flags = toBoolArray(dayStates);

    }


    public void setAllDays(boolean isChecked) {

        // Cleared and refilled with seven equal values, so the list keeps its identity and a size
        // of 7.
        dayStates.clear();

        for (int i = 0; i < 7; i++) {
            dayStates.add(new Boolean(isChecked));
        }

        view.showLightStatus(true, 0);
    }

    public void toggleDay(int position) {
        // remove returns the old value, and putting its negation back at the same index flips one
        // day; for example, position 2 goes from true to false. position must be 0 to 6, or the
        // list throws.
        boolean isChecked = dayStates.remove(position).booleanValue();
        dayStates.add(position, new Boolean(!isChecked));

        view.showLightStatus(false, position);
    }

    public void setEndTime(String endTimeStr) {
        try {
            // Expects H:M text such as 18:30, which gives 18 and 30. Null or malformed text is
            // caught and printed, and parsing stops at the first failure, so a bad minute part
            // leaves the new hour already set.
            String[] times = endTimeStr.split(":");
            endHour = Integer.parseInt(times[0]);
            endMinute = Integer.parseInt(times[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
    }

    public void setStartTime(String startTimeStr) {
        try {
            // Parses with the same rules as setEndTime.
            String[] times = startTimeStr.split(":");
            startHour = Integer.parseInt(times[0]);
            startMinute = Integer.parseInt(times[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadSettings() {
        // Shows the loading dialog that onResult hides; the reply comes back to onResult as
        // getLightTimeInfo.
        reloadDialog();
        // 发起查询。
        deviceSession.getLightTimeInfo(0);

    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isEditEnabled() {
        return editEnabled;
    }

    public boolean hasChanges() {
        // Without a baseline or a day list there is nothing to compare, so back exits without
        // prompting.
        if( dayStates == null || lightTimeInfo == null || dayStates.isEmpty() || lightTimeInfo.flags == null || lightTimeInfo.flags.length < 7) {
            return false;
        }

        // Any day that differs from the baseline, or any of the four time fields that differs,
        // counts as a change.
        for (int i = 0; i < 7; i++) {
            if(dayStates.get(i).booleanValue() != lightTimeInfo.flags[i]) {
                return true;
            }
        }

        if(startHour != lightTimeInfo.count || startMinute != lightTimeInfo.index || endHour != lightTimeInfo.start || endMinute != lightTimeInfo.end)
            return true;
        return false;
    }

    public void saveSettings() {
        // Equal start and end times, such as 08:00 to 08:00, are refused with a failure toast and
        // nothing is sent.
        if(startHour == endHour && startMinute == endMinute) {
            ToastUtil.showIconToast(activity, R.drawable.ic_set_failed, activity.getString(R.string.set_failed), R.dimen.w_22px);
            return;
        }
        reloadDialog();
        // The result arrives in onResult as setLightTimeInfo.
        deviceSession.setLightTimeInfo(0, startHour, startMinute, endHour, endMinute, toBoolArray(dayStates));
    }

}
