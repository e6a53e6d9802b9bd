/*
 * Drives a playback screen that shows recorded video either from cloud storage or from a device's
 * storage card, with backPlayMode choosing the source. loadBackPlayData sets the mode and starts
 * the first request. Replies arrive through the two onResult overloads: platform results pass
 * through handlePlatResult and act only in mode 0, while device results act only in mode 1. Those
 * replies fill shared lists of normal, alarm and cloud segments and the day list behind the date
 * spinner, then push them to the view. selectDay reads dayTimeList to set the search window that
 * later list requests send, so it only works after a day list has been built.
 */
package com.zaldefen.ulifeplus.ui.cloud.play;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import app.device.session.log.Logger;
import app.device.session.data.DeviceCredential;
import app.device.session.data.FileForMonth;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetAllAlarmListResult;
import com.obravia.platform.device.result.GetAllRecordListResult;
import com.obravia.platform.device.result.GetFileForMonthResult;
import com.obravia.platform.device.result.GetRefreshAlarmRecordListResult;
import com.obravia.platform.device.result.GetRefreshOldestTimeResult;
import com.obravia.platform.device.result.GetRefreshRecordListResult;
import com.obravia.platform.device.result.SetLocalStoreCfgResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.data.DeviceConnectionWrapper;
import com.zaldefen.ulifeplus.cloud.result.AlarmVideoEventListResult;
import com.zaldefen.ulifeplus.cloud.result.CloudSetMenuInfoResult;
import com.zaldefen.ulifeplus.cloud.result.CloudStreamUrlListResult;
import com.zaldefen.ulifeplus.cloud.result.OssInfoResult;
import com.zaldefen.ulifeplus.cloud.result.QueryOrderResult;
import com.zaldefen.ulifeplus.data.cloud.entity.AlarmEvent;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudPlayInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.DayTime;
import com.zaldefen.ulifeplus.data.cloud.entity.NormalVideoEvent;
import com.zaldefen.ulifeplus.data.cloud.entity.OssInfo;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.CloudPlayController;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.cloud.play.savevideo.SaveVideoActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.NetworkUtil;
import com.zaldefen.ulifeplus.util.TimeUtils;
import com.zaldefen.ulifeplus.views.model.RecordType;
import com.zaldefen.ulifeplus.views.model.TimeRecord;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for the playback screen. The mode value returned by getBackPlayMode() picks
 * the source: 0 means cloud storage (platform results via handlePlatResult), 1 means the device
 * storage card (device results via onResult). Each handler ignores results that belong to the
 * other mode.
 */
public class CloudPlayPresenter extends BasePresenter<CloudPlayView> implements CloudPlayPresenter2 {

    /**
     * Doubles as the request key in requestCloudSetMenuInfo; handlePlatResult drops menu-info
     * replies whose key differs, so changing this string changes which replies are accepted.
     */
    private static final String TAG = "CloudPlayPresenter";

    protected Device.SubDevice subDevice;
    protected Dialog notWifiDialog;
    protected boolean isPendingRequest;
    protected String previewImagePath;
    /**
     * Set only when a formatDevSdCard reply succeeds in mode 1; nothing in this class clears it.
     */
    protected boolean isSdCardFormatted = false;
    public boolean isAudioOpen;
    public boolean isTalking;
    /**
     * Reset to true by requestCloudSetMenuInfo and set false after an expired or not-purchased
     * menu reply. A failed getFileForMonth then switches the view to cloud mode while it is still
     * true, and stops playback otherwise.
     */
    protected boolean isFirstQuery = true;
    /**
     * A value of -1 means no seek is waiting. updateDaySpinner clears it when it is older than the
     * oldest listed day, and a failed getFileForMonth clears it outright.
     */
    protected long pendingSeekTime = -1;
    /**
     * Set true by a queryOrder reply whose status is "1" or by a successful paymentFree reply; no
     * path here sets it back to false.
     */
    protected boolean isServicePurchased = false;
    /**
     * Gates handleEvent's switch to play type 2 when the user returns the timeline to the current
     * time.
     */
    protected boolean isAutoSwitchEnabled = true;
    /**
     * When true, expired or not-purchased menu replies set a tip on the view, and a failed
     * getFileForMonth leaves the mode as it is instead of switching or stopping.
     */
    protected boolean isTipEnabled = false;
    public boolean isOpenLiveStream = true;
    public boolean isOnlyOneBackPlayMode;
    public long autoBackPlayTime = -1;
    public boolean isManualSwitch;
    private Device device;
    /**
     * Segments read from the card in mode 1, collected page by page in onResult and cleared before
     * each new query.
     */
    private List<TimeRecord> normalEventList = new ArrayList<>();
    private List<TimeRecord> alarmEventList = new ArrayList<>();
    /**
     * Cloud segments for the current window. The list is cleared before each request and appended
     * to by the list replies, so two overlapping replies would both add to it.
     */
    private List<TimeRecord> cloudVideoList = new ArrayList<>();
    /**
     * Rebuilt in place by buildDayTimeList with the newest day at index 0; selectDay and checkTime
     * index into it, so spinner positions match list positions.
     */
    private List<DayTime> dayTimeList = new ArrayList<>();
    private List<FileForMonth.MonthFileEntry> fileForMonthList = new ArrayList<>();
    /**
     * End time of the last cloud segment received. A stream-URL reply that runs past it triggers a
     * fresh alarm-list request.
     */
    private long lastEventEndTime;
    private CloudSetMenuInfo cloudSetMenuInfo;
    /**
     * Bounds of the day picked in selectDay, in seconds; both stay -1 until a day is selected, and
     * that is the value the list requests send before then.
     */
    private long searchStartTime = -1;
    private long searchEndTime = -1;
    /**
     * Shared by buildDayTimeList ("yyyy-MM-dd") and handleEvent ("HH:mm:ss"). Each caller applies
     * its own pattern just before formatting, because the other caller leaves a different one in
     * place.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat();
    private boolean isPaused = false; // 是否暂停
    private String capturePath;               // 保存图片路径
    /**
     * -1 until loadBackPlayData runs, so both result handlers ignore everything until then.
     */
    private int backPlayMode = -1;
    /**
     * Holds the play types that handleEvent and startPlayback switch between (2 and 3);
     * showAndHideView receives it after every change.
     */
    private int playType = 2;
    /**
     * Seconds, since handleEvent multiplies it by 1000 before formatting.
     */
    private long indicateTime; // 总指示的时间
    private CloudPlayController cloudPlayController;
    /**
     * Total reported by the device in an empty page, -1 until then; collection counts as finished
     * only when the list size equals it.
     */
    private int normalEventTotal = -1;
    private int alarmEventTotal = -1;

    /**
     * Returns false only when both lists have entries and, after sorting by start time, the last
     * normal segment ends before the last alarm segment. For example, a normal list ending at 1000
     * and an alarm list ending at 1200 gives false, and onResult then reloads the record list.
     */
    private boolean isEventListAligned() {
        boolean aligned = true;
        // With no normal segments the alarm list is emptied too, so the view never shows alarms
        // without video under them.
        if (normalEventList.isEmpty()) {
            alarmEventList.clear();
        } else if (normalEventList.isEmpty() || alarmEventList.isEmpty())
            ;
        else {
            AppUtils.sortByStartTime(normalEventList);
            AppUtils.sortByStartTime(alarmEventList);

            TimeRecord lastVideoEvent = normalEventList.get(normalEventList.size() - 1);
            TimeRecord lastAlarmEvent = alarmEventList.get(alarmEventList.size() - 1);

            if (lastVideoEvent.getEndTime() < lastAlarmEvent.getEndTime()) {
                Logger.log(TAG, "alignList >>> lastVideoEvent=" + lastVideoEvent + " >>> lastAlarmEvent=" + lastAlarmEvent);
                aligned = false;
            }

        }
        return aligned;
    }

    /**
     * Maps the Sound, Temp and Motion record types to their timeline icons; any other type returns
     * null so the view shows no icon.
     */
    private Drawable getEventIcon(RecordType eventType) {
        int eventIconId = -1;

        switch (eventType) {
            case Sound:
                eventIconId = R.drawable.ic_cloud_alarm_sound;
                break;
            case Temp:
                eventIconId = R.drawable.ic_cloud_alarm_temp;
                break;
            case Motion:
                eventIconId = R.drawable.ic_cloud_alarm_motion;
                break;
        }

        if (eventIconId != -1) {
            return activity.getResources().getDrawable(eventIconId);
        }

        return null;
    }

    private List<String> toFormatTimeList(List<DayTime> dayTimeList) {
        List<String> dayTimeStringList = new ArrayList<>();
        for (DayTime time : dayTimeList) {
            dayTimeStringList.add(time.getFormatTime());
        }
        return dayTimeStringList;
    }

    /**
     * Handles cloud-mode replies only: it returns early while paused, when there is no view, or
     * when the mode is not 0. Success and failure are then split by response code, and within each
     * the platform command picks the branch.
     */
    private void handlePlatResult(PlatResult platResult) {
        if (isPaused) {
            return;
        }

        if (this.view == null || getBackPlayMode() != 0) {
            return;
        }

        Logger.log(TAG, "OnPlatformEvent >>> platResult.getResponseCode()=" + platResult.getResponseCode());
        if (platResult.getResponseCode() == 0) {
            if (platResult.getPlatCmd() == PlatResult.PlatCmd.getCloudSetMenuInfo) {
                CloudSetMenuInfoResult cloudSetMenuInfoResult = (CloudSetMenuInfoResult) platResult;
                String key = cloudSetMenuInfoResult.getKey();
                // Replies to a menu request made with a different key belong to another screen and
                // must not overwrite cloudSetMenuInfo.
                if (!key.equals(TAG)) {
                    return;
                }
                cloudSetMenuInfo = cloudSetMenuInfoResult.getCloudSetMenuInfo();
                // A menu counts as usable only with a positive data life and non-empty start and
                // expiry strings; anything else shows an error toast and drops the loading view.
                if (cloudSetMenuInfo != null
                        && cloudSetMenuInfo.getDateLife() > 0
                        && !TextUtils.isEmpty(cloudSetMenuInfo.getStartTime())
                        && !TextUtils.isEmpty(cloudSetMenuInfo.getDataExpiredTime())
                        ) {
                    Logger.log(TAG, "OnPlatformEvent >>> mCloudSetMenuInfo=" + cloudSetMenuInfo);
                    // These two return values are discarded; the getter calls have no effect on
                    // this method's result.
                    cloudSetMenuInfo.getTimeStamp();
                    cloudSetMenuInfo.getServiceInvalidTime();
                    // Sends connectionMonitor.sendOther for this device; the getCloudOssInfo
                    // branch below acts only once cloudSetMenuInfo has been stored here.
                    onDestroy();
                } else {
                    showMessageToast(activity.getString(R.string.error_code_80001));
                    hideLoading();
                }
            } else if (platResult.getPlatCmd() == PlatResult.PlatCmd.getCloudOssInfo) {
                Logger.log(TAG, "OnPlatformEvent >>> getCloudOssInfo >>> mCloudSetMenuInfo=" + cloudSetMenuInfo);
                // The OSS reply is ignored until a valid menu has been stored, because
                // buildDayTimeList reads the service start time and data life from it.
                if (cloudSetMenuInfo == null) {
                    return;
                }
                OssInfoResult ossInfoResult = (OssInfoResult) platResult;
                OssInfo ossInfo = ossInfoResult.getOssInfo();
                if (null == ossInfo) {
                    // A success code with no OSS data takes the same step as an OSS failure:
                    // sendOther is issued again.
                    onDestroy();
                    return;
                }
                Logger.log(TAG, "OnPlatformEvent >>> ossInfo=" + ossInfo);
                boolean initialized = false;
                // A controller with no OSS client before setOssData means this is the first setup,
                // and only that case builds the day spinner from the current time. Later OSS
                // replies just refresh credentials. cloudPlayController must already exist, which
                // loadBackPlayData(0) ensures.
                if (null == cloudPlayController.getOSSClient()) {
                    initialized = true;
                }
                cloudPlayController.setOssData(activity.getApplicationContext(), ossInfo);
                if (initialized) {
                    updateDaySpinner(buildDayTimeList(System.currentTimeMillis() / 1000));
                }
                hideLoading();
            } else if (platResult.getPlatCmd() == PlatResult.PlatCmd.getAllCloudAlarmVideoList) {
                AlarmVideoEventListResult alarmVideoEventListResult = (AlarmVideoEventListResult) platResult;
                // Appends rather than replaces; requestAlarmVideoList and requestCloudVideoList
                // clear the list before asking.
                cloudVideoList.addAll(alarmVideoEventListResult.getAlarmVideoEvents());
                ((CloudPlayView) view).updateSegments(cloudVideoList, null);

                if (!cloudVideoList.isEmpty()) {
                    // Takes the end time of the last element as the list stands after appending.
                    lastEventEndTime = cloudVideoList.get(cloudVideoList.size() - 1).getEndTime();
                }

                Logger.log(TAG, "OnPlatformEvent >>> mBackPlayDateList.size()=" + dayTimeList.size()
                        + " >>> mNormalEventList.size()=" + normalEventList.size()
                        + " >>> mAlarmEventList.size()=" + alarmEventList.size());
                hideLoading();
            } else if (platResult.getPlatCmd() == PlatResult.PlatCmd.getCloudAlarmVideoListByTime) {
                // Same handling as the full list, but uses setSegments and leaves the loading view
                // as it is.
                AlarmVideoEventListResult alarmVideoEventListResult = (AlarmVideoEventListResult) platResult;
                cloudVideoList.addAll(alarmVideoEventListResult.getAlarmVideoEvents());
                ((CloudPlayView) this.view).setSegments(cloudVideoList, null);

                if (!cloudVideoList.isEmpty()) {
                    lastEventEndTime = cloudVideoList.get(cloudVideoList.size() - 1).getEndTime();
                }
            } else if (platResult.getPlatCmd() == PlatResult.PlatCmd.getCloudStreamUrlList) {
                CloudStreamUrlListResult cloudStreamUrlListResult = (CloudStreamUrlListResult) platResult;
                List<CloudPlayInfo> cloudPlayInfoList = cloudStreamUrlListResult.getCloudPlayInfos();

                // Play type 2 replies are for clipping: the controller joins the returned files,
                // and a non-empty result opens the save-video page for the reply's time range,
                // while an empty one shows a cannot-cut toast. Nothing else in this method runs
                // for type 2.
                if (cloudStreamUrlListResult.getPlayType() == 2) {
                    hideLoading();
                    String cutPlayFileList = cloudPlayController.getPlayInfo(cloudPlayInfoList);
                    if (!TextUtils.isEmpty(cutPlayFileList)) {
                        SaveVideoActivity.startSaveVideo(activity, deviceId, getBackPlayMode(), cloudStreamUrlListResult.getStartTime(), 0L, cloudStreamUrlListResult.getEndTime(), cutPlayFileList);
                    } else {
                        showMessageToast(activity.getString(R.string.cloud_play_cannot_cutvideo_tip));
                    }
                    return;
                } else {
                    // An empty type-1 reply has no stream to add, so the controller is only told
                    // it may return to the current time.
                    if (cloudPlayInfoList.isEmpty() && cloudStreamUrlListResult.getPlayType() == 1) {
                        cloudPlayController.setCanBackCurrentTime();
                        return;
                    }
                }

                Logger.log(TAG, "OnPlatformEvent >>> cloudPlayInfoList.isEmpty()=" + cloudPlayInfoList.isEmpty());
                if (!cloudPlayInfoList.isEmpty()) {
                    long playEndTime = cloudPlayInfoList.get(cloudPlayInfoList.size() - 1).getEndTime();
                    // Playback data reaching past the last known cloud segment means the timeline
                    // is stale, so the alarm list is re-requested from the current play time
                    // before the new stream info is added.
                    if (playEndTime > lastEventEndTime) {
                        requestAlarmVideoList(view.getCurrentPlayTime());
                    }
                }

                cloudPlayController.addPlayInfoList(cloudPlayInfoList, cloudStreamUrlListResult.getPlayType(), cloudStreamUrlListResult.getStartTime());
            } else if (
                    (platResult.getPlatCmd() == PlatResult.PlatCmd.queryOrder
                            && "1".equals(((QueryOrderResult) platResult).status))
                            || (platResult.getPlatCmd() == PlatResult.PlatCmd.paymentFree && platResult.getResponseCode() == 0)
                    ) {
                isServicePurchased = true;
            }
        } else {
            // On failure the OSS command issues sendOther again, list commands only hide loading,
            // and stream-URL failures are retried through seekPlayback.
            if (platResult.getPlatCmd() == PlatResult.PlatCmd.getCloudOssInfo) {
                onDestroy();
            } else if (platResult.getPlatCmd() == PlatResult.PlatCmd.getAllCloudAlarmVideoList || platResult.getPlatCmd() == PlatResult.PlatCmd.getCloudAlarmVideoListByTime) {
                hideLoading();
            } else if (platResult.getPlatCmd() == PlatResult.PlatCmd.getCloudSetMenuInfo) {
                hideLoading();
                String key = ((CloudSetMenuInfoResult) platResult).getKey();
                if (!key.equals(TAG)) {
                    return;
                }

                // Only codes 1200 and 1204 go on to the mode handling below; any other failure
                // code for this key just hides loading.
                if (platResult.getResponseCode() == 1200) {
                    // 服务过期
                    if (this.isTipEnabled) {
                        view.setSelectedTab(R.string.cloud_play_expiration_of_cloud_storage_service_tip);
                    }
                } else if (platResult.getResponseCode() == 1204) {
                    // 未购买
                    if (this.isTipEnabled) {
                        view.setSelectedTab(R.string.cloud_play_not_purchase_cloud_service_tip);
                    }
                } else {
                    return;
                }

                isFirstQuery = false;

                // With tips on and no seek waiting, playback stops on the tip; otherwise the view
                // switches to card mode so the user still gets video.
                if (isTipEnabled && pendingSeekTime == -1) {
                    view.stopPlayback();
                } else {
                    view.setBackPlayMode(1);
                }
            } else if (platResult.getPlatCmd() == PlatResult.PlatCmd.getCloudStreamUrlList) {
                hideLoading();
                CloudStreamUrlListResult cloudStreamUrlListResult = (CloudStreamUrlListResult) platResult;
                // A failed clip request is not retried; other play types are re-sent with the
                // reply's own start and end times.
                if (cloudStreamUrlListResult.getPlayType() == 2) {
                    return;
                }
                seekPlayback(cloudStreamUrlListResult.getPlayType(), cloudStreamUrlListResult.getStartTime(), cloudStreamUrlListResult.getEndTime());
            }
        }
    }

    private void updateDaySpinner(List<DayTime> spinnerDataList) {
        // The last spinner entry is the oldest day. For example, with days from today back to six
        // days ago, a pending seek eight days ago is dropped and the expired toast shown. The list
        // must not be empty here.
        if (pendingSeekTime != -1 && pendingSeekTime < spinnerDataList.get(spinnerDataList.size() - 1).getStartTime()) {
            pendingSeekTime = -1;
            showMessageToast(activity.getString(R.string.the_video_file_has_expired));
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        // Labels come straight from each DayTime's formatted string, in dayTimeList order, so
        // spinner position i is day i.
        spinnerAdapter.addAll(toFormatTimeList(spinnerDataList));
        ((CloudPlayView) view).setSpinnerAdapter(spinnerAdapter);
    }

    /**
     * Skips sorting for null or single-element lists; the elements' own compareTo decides the
     * order.
     */
    private <T extends Comparable<? super T>> void sortList(List<T> list) {
        if (list != null && list.size() > 1) {
            Collections.sort(list);
        }
    }

    /**
     * Rebuilds the shared dayTimeList in place and returns that same list, so callers and
     * selectDay always see one list. Times go in as seconds.
     */
    private List<DayTime> buildDayTimeList(long currentTime) {
        long serviceDayEndTime;
        dayTimeList.clear();
        dateFormat.applyPattern("yyyy-MM-dd");
        if (getBackPlayMode() == 0) {
            Logger.log(TAG, "getDayTimeList >>> mCloudSetMenuInfo=" + cloudSetMenuInfo);
            long startTime = currentTime;
            // Formatting to a date and parsing back truncates to local midnight; the same is done
            // for the service start so whole days can be counted.
            long currentDayStartTime = TimeUtils.parseToMillis("yyyy-MM-dd", dateFormat.format(new Date(startTime * 1000))) / 1000;
            long serviceDayStartTime = TimeUtils.parseToMillis("yyyy-MM-dd", dateFormat.format(new Date(cloudSetMenuInfo.getServiceStartTime() * 1000))) / 1000;
            Logger.log(TAG, "getDayTimeList >>> currentDayStartTime=" + currentDayStartTime);
            Logger.log(TAG, "getDayTimeList >>> serviceDayStartTime=" + serviceDayStartTime);
            // Counts calendar days including today. For example, midnights three days apart give 3
            // + 1 = 4.
            int days = (int) (currentDayStartTime - serviceDayStartTime) / (24 * 3600) + 1;
            Logger.log(TAG, "getDayTimeList >>> days=" + days);
            Logger.log(TAG, "getDayTimeList >>> Math.min(days, mCloudSetMenuInfo.getDateLife())=" + Math.min(days, cloudSetMenuInfo.getDateLife()));
            // Caps the count at data life plus one. With 4 days and a data life of 7 this lists
            // today and three earlier days; with a data life of 2 it lists three days. Entries go
            // newest first, each spanning 86400 seconds.
            for (int i = 0; i < Math.min(days, cloudSetMenuInfo.getDateLife() + 1); i++) {
                long serviceDayStartTime2 = currentDayStartTime - i * 24 * 3600;
                serviceDayEndTime = serviceDayStartTime2 + 24 * 3600;
                dayTimeList.add(new DayTime(serviceDayStartTime2, serviceDayEndTime, dateFormat.format(serviceDayStartTime2 * 1000L)));
            }
        } else if (getBackPlayMode() == 1) {
            boolean existsAfterCurrentDay = false;
            if (!fileForMonthList.isEmpty()) {
                // Sorts newest first. monthTime is a yyyyMMdd string, so its numeric value orders
                // the same way as the date.
                Collections.sort(fileForMonthList, new Comparator<FileForMonth.MonthFileEntry>() {
                    @Override
                    public int compare(FileForMonth.MonthFileEntry o1, FileForMonth.MonthFileEntry o2) {
                        long time1 = Long.parseLong(o1.monthTime);
                        long time2 = Long.parseLong(o2.monthTime);
                        if (time1 < time2) {
                            return 1;
                        } else if (time1 > time2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });

                // 格式化时间
                for (FileForMonth.MonthFileEntry monthFileEntry : fileForMonthList) {
                    long startTime = TimeUtils.parseToMillis("yyyyMMdd", monthFileEntry.monthTime) / 1000;
                    serviceDayEndTime = startTime + 24 * 3600;
                    dayTimeList.add(new DayTime(startTime, serviceDayEndTime, dateFormat.format(startTime * 1000L)));

                    // Any day ending after the current time means today or a later day is already
                    // listed.
                    if (serviceDayEndTime > currentTime) {
                        existsAfterCurrentDay = true;
                    }
                }
            }

            // Without a listed day that reaches today, today is put in front so the spinner always
            // offers it. For example, entries for yesterday and two days ago become three entries
            // with today first.
            if (!existsAfterCurrentDay) {
                long startTime = TimeUtils.parseToMillis("yyyy-MM-dd", dateFormat.format(new Date(currentTime * 1000))) / 1000;
                dayTimeList.add(0, new DayTime(startTime, startTime + 24 * 3600, dateFormat.format(startTime * 1000L)));
            }
        }
        return dayTimeList;
    }

    @Override
    public void onDestroy() {
        connectionMonitor.sendOther(deviceId);
    }

    @Override
    public void onNetworkChanged(int networkCode) {

        // The prompt applies only when the user_type resource is 1, 10 or 9. A network code of 0
        // shows it; any other code dismisses it if shown.
        int userType = activity.getResources().getInteger(R.integer.user_type);

        if (userType == 1 || userType == 10 || userType == 9) {
            if (networkCode == 0) {
                // The dialog is built once and reused; it cannot be cancelled by touch or back,
                // only by its confirm button.
                if (notWifiDialog == null) {
                    notWifiDialog = new Dialog(activity, R.style.loading_dialog);
                    notWifiDialog.setContentView(R.layout.dialog_not_wifi_notice);
                    notWifiDialog.setCanceledOnTouchOutside(false);
                    notWifiDialog.setCancelable(false);
                    notWifiDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (notWifiDialog != null) {
                                notWifiDialog.dismiss();
                            }
                        }
                    });
                }
                notWifiDialog.show();
            } else {
                if (notWifiDialog != null && notWifiDialog.isShowing()) {
                    notWifiDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void seekPlayback(int sourceType, long selectedTime, long minTime) {
        Logger.log(TAG, "getPlayFileList >>> startTime=" + selectedTime + " >>> endTime=" + minTime);
        if (sourceType != 1 && minTime != -1) {
            connectionMonitor.sendLongCommand(deviceId, sourceType, selectedTime, minTime);
        } else {
            connectionMonitor.sendIntCommand(deviceId, sourceType, selectedTime, 10);
        }
    }

    /**
     * Skipped while paused or for a non-positive time. The list is cleared first so the reply
     * rebuilds it, and the request runs from endTime to one hour past now in seconds (for example,
     * now at 1000000 gives 1003600).
     */
    public void requestAlarmVideoList(long endTime) {
        if (isPaused || endTime <= 0) {
            return;
        }
        cloudVideoList.clear();
        connectionMonitor.sendTimedCommand(deviceId, endTime, System.currentTimeMillis() / 1000 + 60 * 60);
    }

    @Override
    public void onResult(PlatResult platResult) {
        PlatResult.PlatCmd platCmd = platResult.getPlatCmd();
        platResult.getResponseCode();
        // On a device-status notice, every device in the manager whose deviceUid matches the
        // current device is handed to the view. Every platform result then also goes through
        // handlePlatResult.
        if (PlatResult.PlatCmd.NotifyDeviceStatus == platCmd) {
            Device cloudDevice = DeviceManager.getInstance().findDeviceById(deviceId);
            if (cloudDevice == null) {
                return;
            }
            List<Device> deviceList = DeviceManager.getInstance().getDeviceList();
            for (Device device : deviceList) {
                if (device.deviceUid == cloudDevice.deviceUid) {
                    view.onDeviceChanged(device);
                }
            }
        }
        handlePlatResult(platResult);
    }

    @Override
    public void onResult(String sessionId, DevResult result) {
        int responseCode;
        CloudPlayView target;
        int target2;
        if (this.view == null || getBackPlayMode() != 1) {
            return;
        }
        Logger.log(TAG, "onDevEvent >>> devResult.getResponseCode()=" + result.getResponseCode());
        Logger.log(TAG, "onDevEvent >>> devResult.toString()=" + result.toString());
        if (result.getResponseCode() == 0) {
            if (result.getDevCmd() == DevResult.DevCmd.getFileForMonth) {
                hideLoading();
                GetFileForMonthResult getFileForMonthResult = (GetFileForMonthResult) result;
                List<FileForMonth.MonthFileEntry> monthFiles = getFileForMonthResult.fileForMoth.monthFiles;
                fileForMonthList.clear();
                // A null or empty month list still rebuilds the spinner, which then holds just
                // today.
                if (monthFiles != null && !monthFiles.isEmpty()) {
                    fileForMonthList.addAll(monthFiles);
                }
                updateDaySpinner(buildDayTimeList(System.currentTimeMillis() / 1000));
            } else if (result.getDevCmd() == DevResult.DevCmd.getAllRecordList) {
                GetAllRecordListResult getAllRecordListResult = (GetAllRecordListResult) result;
                List<DeviceCredential> stInfo = getAllRecordListResult.stInfo;
                // Records arrive in pages. Non-empty pages add entries whose two fields are both
                // non-empty, parsed as longs into the event's times, and an empty page carries the
                // total count in size. The alarm list is requested once the collected count equals
                // that total.
                if (!stInfo.isEmpty()) {
                    for (DeviceCredential deviceCredential : stInfo) {
                        if (!TextUtils.isEmpty(deviceCredential.username) && !TextUtils.isEmpty(deviceCredential.password)) {
                            NormalVideoEvent normalVideoEvent = new NormalVideoEvent(Long.parseLong(deviceCredential.username), Long.parseLong(deviceCredential.password));
                            normalEventList.add(normalVideoEvent);
                        }
                    }
                } else {
                    normalEventTotal = getAllRecordListResult.size;
                    Logger.log(TAG, "onDevEvent >>> getAllRecordList >>> mNormalEventListSize=" + normalEventTotal);
                }
                Logger.log(TAG, "onDevEvent >>> getAllRecordList >>> mNormalEventList.size()=" + normalEventList.size());
                if (normalEventTotal != -1 && normalEventList.size() == normalEventTotal) {
                    requestTfCardAlarmList();
                }
                return;
            } else if (result.getDevCmd() == DevResult.DevCmd.getAllAlarmList) {
                GetAllAlarmListResult getAllAlarmListResult = (GetAllAlarmListResult) result;
                List<DeviceCredential> stInfo = getAllAlarmListResult.stInfo;
                // When the alarm count reaches its total, both lists are sorted and shown. An
                // unaligned pair continues past the if-chain to reload the record list.
                if (!stInfo.isEmpty()) {
                    for (DeviceCredential deviceCredential : stInfo) {
                        // As with normal records, entries with an empty time field are skipped.
                        if (!TextUtils.isEmpty(deviceCredential.username) && !TextUtils.isEmpty(deviceCredential.password)) {
                            AlarmEvent event = new AlarmEvent(Long.parseLong(deviceCredential.username), Long.parseLong(deviceCredential.password), deviceCredential.authType, "");
                            alarmEventList.add(event);
                        }
                    }
                } else {
                    alarmEventTotal = getAllAlarmListResult.size;
                    Logger.log(TAG, "onDevEvent >>> getAllAlarmList >>> mAlarmEventListSize=" + alarmEventTotal);
                }
                Logger.log(TAG, "onDevEvent >>> getAllAlarmList >>> mAlarmEventList.size()=" + alarmEventList.size());
                if (alarmEventTotal != -1 && alarmEventList.size() == alarmEventTotal) {
                    Logger.log(TAG, "onDevEvent >>> setEventList >>> mNormalEventList.size()=" + normalEventList.size() + " >>> mAlarmEventList.size()=" + alarmEventList.size());
                    boolean aligned = isEventListAligned();
                    sortList(normalEventList);
                    sortList(alarmEventList);
                    ((CloudPlayView) view).updateSegments(normalEventList, alarmEventList);
                    hideLoading();
                    if (aligned) {
                        return;
                    }
                } else {
                    return;
                }
            } else if (result.getDevCmd() == DevResult.DevCmd.getRefreshRecordList) {
                GetRefreshRecordListResult getRefreshRecordListResult = (GetRefreshRecordListResult) result;
                // A refresh replaces the normal list outright, with no empty-field filter, then
                // sends requestCloudFileByDate with the view's duration.
                normalEventList.clear();
                List<DeviceCredential> stInfo = getRefreshRecordListResult.stInfo;
                for (DeviceCredential deviceCredential : stInfo) {
                    NormalVideoEvent normalVideoEvent = new NormalVideoEvent(Long.parseLong(deviceCredential.username), Long.parseLong(deviceCredential.password));
                    normalEventList.add(normalVideoEvent);
                }
                Logger.log(TAG, "onDevEvent >>> getRefreshRecordList >>> mNormalEventList.size()=" + normalEventList.size());
                requestCloudFileByDate(view.getDuration());
                return;
            } else if (result.getDevCmd() == DevResult.DevCmd.getRefreshAlarmRecordList) {
                GetRefreshAlarmRecordListResult getRefreshAlarmRecordListResult = (GetRefreshAlarmRecordListResult) result;
                // Replaces the alarm list; when the lists are aligned they are shown with
                // setSegments and the method returns, otherwise the record list is reloaded.
                alarmEventList.clear();
                List<DeviceCredential> stInfo2 = getRefreshAlarmRecordListResult.stInfo;
                for (DeviceCredential deviceCredential : stInfo2) {
                    AlarmEvent event = new AlarmEvent(Long.parseLong(deviceCredential.username), Long.parseLong(deviceCredential.password), deviceCredential.authType, "");
                    alarmEventList.add(event);
                }
                Logger.log(TAG, "onDevEvent >>> getRefreshAlarmRecordList >>> mAlarmEventList.size()=" + alarmEventList.size());
                if (isEventListAligned()) {
                    sortList(normalEventList);
                    sortList(alarmEventList);
                    ((CloudPlayView) view).setSegments(normalEventList, alarmEventList);
                    return;
                }
            } else if (result.getDevCmd() == DevResult.DevCmd.setLocalStoreCfg) {
                Logger.log(TAG, "onDevEvent >>> setLocalStoreCfg >>> setLocalStoreCfgResult=" + ((SetLocalStoreCfgResult) result).toString());
                return;
            } else if (result.getDevCmd() == DevResult.DevCmd.getRefreshOldestTime) {
                // The oldest time comes as a string and is parsed to a long before the view seeks
                // to it.
                long oldestEventTime = Long.parseLong(((GetRefreshOldestTimeResult) result).oldestTime);
                Logger.log(TAG, "onDevEvent >>> getRefreshOldestTime >>> oldestEventTime=" + oldestEventTime);
                view.seekTo(oldestEventTime);
                return;
            } else if (result.getDevCmd() == DevResult.DevCmd.formatDevSdCard) {
                isSdCardFormatted = true;
                return;
            } else {
                return;
            }

            requestRecordList(view.getCurrentPlayTime());
        } else {
            if (result.getDevCmd() == DevResult.DevCmd.getFileForMonth) {
                hideLoading();
                responseCode = result.getResponseCode();
                // Code 3 and code 2 each pick a screen-mode string for the view. Code 1 shows the
                // raw result as a toast and then falls into default, so it sets no screen mode.
                switch (responseCode) {
                    case 3:
                        target = this.view;
                        target2 = R.string.TF_card_is_not_inserted;
                        break;
                    case 2:
                        target = this.view;
                        target2 = R.string.no_video_data;
                        break;
                    case 1:
                        showMessageToast(result.toString());
                    default:
                        target = null;
                        target2 = -1;
                        break;
                }

                if (target != null) {
                    target.setScreenMode(target2);
                }

                pendingSeekTime = -1;

                // With tips off, a failure on the first menu query switches the view to cloud
                // mode, while later failures stop playback.
                if (!isTipEnabled) {
                    if (isFirstQuery) {
                        view.setBackPlayMode(0);
                    } else {
                        view.stopPlayback();
                    }
                }

                return;
            } else if (result.getDevCmd() == DevResult.DevCmd.getAllRecordList || result.getDevCmd() == DevResult.DevCmd.getAllAlarmList) {
                hideLoading();
            }
        }

    }

    /**
     * Shows the loading state before checking that the device exists. subDevice is set only for
     * multi-split devices, so device commands send "" as the sub-id otherwise. Any previous
     * session is released before a new one takes this presenter as its callback.
     */
    public void initDevice(String deviceId, boolean isSplitScreen) {
        this.deviceId = deviceId;
        this.device = DeviceManager.getInstance().findDeviceById(deviceId);

        setLoadingState(isSplitScreen);

        if (device == null) {
            return;
        }

        if (device.isMultiSplit) {
            subDevice = device.findSubDeviceByChannel(decChannel);
        }

        view.showDeviceInfo(device);

        if (deviceSession != null) {
            deviceSession.release();
        }

        if (!TextUtils.isEmpty(this.deviceId)) {
            deviceSession = new DeviceConnectionWrapper(this.deviceId);
            deviceSession.setCallback(this);
        }
    }

    public void setAudioEnabled(boolean isSplitScreen) {
        this.isAudioOpen = isSplitScreen;
        view.setSoundEnabled(isSplitScreen);
    }

    /**
     * Called first with isFile false to pick a fresh picture path and ask the view, then with true
     * to finish. On finishing, a false answer from validateInput deletes the file; the path is
     * passed to the media scan either way.
     */
    public void handleSaveFile(boolean isFile, boolean isChecked) {
        if (isFile) {
            if (!view.validateInput(false, capturePath, isChecked)) {
                File file = new File(capturePath);
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
            }
            // 保存本地图片，刷新多媒体
            FileUtils.scanFile(activity, capturePath);
        } else {
            capturePath = FileUtils.getPicturePath(UlifeplusApp.instance.userInfo.userName, deviceId);
            view.validateInput(true, capturePath, isChecked);
        }
    }

    public void handleEvent(boolean fromUser, boolean isSystemCurrentTime, int selectedDayIndex, long indicateTime, long startTime, long endTime, TimeRecord normalEvent, TimeRecord alarmEvent) {
        if (view == null) {
            return;
        }
        // When the user drags back to the current time with auto-switch on, the play type becomes
        // 2 unless it already is.
        if (fromUser && isSystemCurrentTime && isAutoSwitchEnabled && getCurrentPlayMode() != 2) {
            setPlayType(2);
            view.showAndHideView(getCurrentPlayMode());
        }
        setIndicateTime(indicateTime);
        Logger.log(TAG, "handleEvent >>> fromUser=" + fromUser + " isSystemCurrentTime=" + isSystemCurrentTime + " position=" + selectedDayIndex + " currentIndicateTime=" + indicateTime + " scaleStartTime=" + startTime + " longScaleTimeDuration=" + endTime);
        // A user seek to a past time with a normal segment labels the time with the event icon and
        // seeks. Without a segment it shows a toast and falls through to dismissDialog, which is
        // reached otherwise only for a user action at the current time.
        if (!isSystemCurrentTime && fromUser) {
            if (normalEvent != null) {
                Logger.log(TAG, "handleEvent >>> " + normalEvent.toString());
                dateFormat.applyPattern("HH:mm:ss");
                String indicateTimeStr = dateFormat.format(new Date(indicateTime * 1000));
                Drawable icon = null;
                // Cloud mode takes the icon from the normal event, card mode from the alarm event
                // cast to AlarmEvent; any other mode leaves the icon null.
                if (getBackPlayMode() == 0 && normalEvent != null) {
                    icon = getEventIcon(normalEvent.getEventType());
                } else if (getBackPlayMode() == 1 && alarmEvent != null) {
                    icon = getEventIcon(((AlarmEvent) alarmEvent).getEventType());
                }
                view.setItemIcon(indicateTimeStr, icon);
                seekToTime(indicateTime);
                return;
            } else {
                showMessageToast(activity.getString(R.string.no_video_data));
            }
        } else if (!isSystemCurrentTime || !fromUser) {
            return;
        }
        view.dismissDialog();
    }

    /**
     * Returns true when the day shown must change. In current-time mode, reaching the window end
     * rebuilds the days from one second past it. For example, with an end of 86400 and an
     * indicator of 86400, the list is built from 86401, so the new day sits at index 0.
     */
    public boolean checkTime(boolean isSystemCurrentTime, long indicateTime, long searchEndTime, int selectedDayIndex) {
        if (view == null) {
            return false;
        }
        Logger.log(TAG, "checkTime >>> isCurrentTime=" + isSystemCurrentTime + " >>> currentIndicateTime=" + indicateTime + " >>> endTime=" + searchEndTime + " >>> selectedDayNum=" + selectedDayIndex);
        if (isSystemCurrentTime && indicateTime >= searchEndTime) {
            ((CloudPlayView) view).setItems(toFormatTimeList(buildDayTimeList(indicateTime + 1)), true);
            return true;
        } else if (!isSystemCurrentTime) {
            // Past the end of the newest day, the list is rebuilt from one second past the end
            // without changing the selection.
            if (indicateTime >= searchEndTime && selectedDayIndex == 0) {
                ((CloudPlayView) view).setItems(toFormatTimeList(buildDayTimeList(searchEndTime + 1)), false);
                return false;
            }
            // Scans from the oldest day to the newest for the day holding the indicator. A match
            // other than the selected index asks the view to change day; no match returns false.
            for (int i = dayTimeList.size() - 1; i >= 0; i--) {
                DayTime dayTime = dayTimeList.get(i);
                if (indicateTime >= dayTime.getStartTime() && indicateTime < dayTime.getEndTime()) {
                    if (i == selectedDayIndex) {
                        return false;
                    } else {
                        view.showMessage(i, "Date_Changed");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void detach() {
        super.detach();
        // The controller exists only after createController, which runs for cloud mode.
        if (cloudPlayController != null) {
            cloudPlayController.destroyController();
        }
    }

    /**
     * Sets the mode before sending any request, because both result handlers drop replies for the
     * other mode. Cloud mode creates the controller before the menu request, since the OSS reply
     * uses it.
     */
    public void loadBackPlayData(int BackPlayMode) {
        Logger.log(TAG, "getBackPlayData >>> BackPlayMode=" + BackPlayMode);
        // The preview path is computed once and kept for later calls.
        if (TextUtils.isEmpty(previewImagePath)) {
            previewImagePath = FileUtils.getDeviceDir(UlifeplusApp.instance.userInfo.userName, deviceId) + File.separator + "preview.jpg";
        }
        setBackPlayMode(BackPlayMode);
        if (BackPlayMode == 0) {
            createController();
            requestCloudSetMenuInfo();
        } else if (BackPlayMode == 1) {
            requestNormalRecordList();
        }
    }

    public void requestCloudFileByDate(long startTime) {
        // Skipped while paused or for a non-positive time; the channel, time string and sub-id, or
        // "" without one, go to the device.
        if (isPaused || startTime <= 0) {
            return;
        }
        deviceSession.sendNamedPair(decChannel, String.valueOf(startTime), subDevice == null ? "" : subDevice.subId);
    }

    public void saveCapture(String capturePath) {
        Logger.log(TAG, "saveCapture >>> savePath=" + capturePath);
        // In cloud mode the controller writes the frame first. Whether the file then exists
        // decides between the media scan with a success toast and the failure toast.
        if (getBackPlayMode() == 0) {
            cloudPlayController.saveCapture(capturePath);
        }
        File file = new File(capturePath);
        if (file.exists()) {
            // 通知图库扫描新媒体文件
            FileUtils.scanFile(activity, file.getAbsolutePath());
            showMessageToast(activity.getString(R.string.save_pic_path) + file.getAbsolutePath());
        } else {
            showMessageToast(activity.getString(R.string.message_save_failed));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void setLoadingState(boolean isSplitScreen) {
        this.view.showPlayStateView(isSplitScreen);
    }

    public void setControlsVisible(int i) {
        // Landscape calls setFullScreen(false) and portrait calls it with true; any other
        // orientation value changes nothing.
        if (i == Configuration.ORIENTATION_LANDSCAPE) {
            view.setFullScreen(false);
        } else if (i == Configuration.ORIENTATION_PORTRAIT) {
            view.setFullScreen(true);
        }
    }

    public void requestRecordList(long currentPlayTime) {
        // Both lists are emptied before the query so the replies rebuild them from nothing; paused
        // or non-positive times are ignored.
        if (isPaused || currentPlayTime <= 0) {
            return;
        }
        normalEventList.clear();
        alarmEventList.clear();
        deviceSession.queryNamedPair(decChannel, String.valueOf(currentPlayTime), subDevice == null ? "" : subDevice.subId);
    }

    public void setLandscape(boolean isLandscape) {
        if (isLandscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            view.hideBottomBar();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            view.showEmptyView();
        }
    }

    public void setBackPlayMode(int mode) {
        this.backPlayMode = mode;
    }

    protected void seekToTime(long indicateTime) {
        // Cloud mode resumes the controller before seeking. Card mode shows the preview image,
        // then sends the time cast to int with two zero flags.
        if (getBackPlayMode() == 0) {
            cloudPlayController.resumeController();
            cloudPlayController.seekTo(indicateTime);
        } else if (getBackPlayMode() == 1) {
            view.showError(previewImagePath);
            deviceSession.sendStringCommand(decChannel, (int) indicateTime, 0, 0, subDevice == null ? "" : subDevice.subId);
        }
    }

    public void setCaptureMode(boolean isSplitScreen) {
        handleSaveFile(isSplitScreen, false);
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setIndicateTime(long indicateTime) {
        Logger.log(TAG, "setIndicateTime >>> indicateTime=" + indicateTime);
        this.indicateTime = indicateTime;
    }

    /**
     * Forwarded to the controller when one exists. While paused, handlePlatResult ignores replies
     * and several request methods send nothing.
     */
    public void setPause(boolean isPaused) {
        Logger.log(TAG, "setPause >>> pause=" + isPaused);
        this.isPaused = isPaused;
        if (cloudPlayController != null) {
            cloudPlayController.setPause(isPaused);
        }
    }

    public void selectDay(int dayIndex) {
        // Out-of-range indexes and an empty list are ignored. Otherwise the window is set from the
        // chosen day and the list for the current mode is requested.
        if (dayTimeList.isEmpty() || dayIndex < 0 || dayIndex >= dayTimeList.size()) {
            return;
        }

        searchStartTime = dayTimeList.get(dayIndex).getStartTime();
        searchEndTime = dayTimeList.get(dayIndex).getEndTime();
        Logger.log(TAG, "setSearchTime >>> mSearchStartTime=" + searchStartTime + " >>> mSearchEndTime=" + searchEndTime);
        view.setTimeRange(searchStartTime, searchEndTime);
        if (getBackPlayMode() == 0) {
            requestCloudVideoList();
        } else if (getBackPlayMode() == 1) {
            requestAlarmEventList();
        }
    }

    public void setTalking(boolean isAudioOn) {
        this.isTalking = isAudioOn;
        this.view.setPlaying(isAudioOn);
    }

    public void captureImage() {
        String deviceDir = FileUtils.getDeviceDir(UlifeplusApp.instance.userInfo.userName, deviceId);
        view.capturePicture(deviceDir);
    }

    /**
     * Returns backPlayMode (0 cloud, 1 card, -1 before loadBackPlayData). Nearly every branch in
     * this class tests it, so changing what it returns changes routing everywhere.
     */
    public int getBackPlayMode() {
        return backPlayMode;
    }

    /**
     * The view reset and loading dialog happen even while paused; only the clear and the request
     * are skipped. The request sends the window from selectDay, or -1 bounds before it.
     */
    public void requestCloudVideoList() {
        view.showPlayError();
        reloadDialog();
        if (isPaused) {
            return;
        }
        cloudVideoList.clear();
        connectionMonitor.sendBoundedCommand(deviceId, searchStartTime, searchEndTime);
    }

    public void requestCloudSetMenuInfo() {
        Logger.log(TAG, "getCloudSetMenuInfo");
        reloadDialog();
        // Sends TAG as the key so handlePlatResult accepts the reply, and resets isFirstQuery for
        // the fallback logic on card failures.
        isFirstQuery = true;
        connectionMonitor.sendFlaggedPair(deviceId, TAG);
    }

    public int getCurrentPlayMode() {
        return playType;
    }

    public long getIndicateTime2() {
        Logger.log(TAG, "getIndicateTime >>> mIndicateTime=" + indicateTime);
        return indicateTime;
    }

    public void requestStorageInfo() {
        if (isPaused) {
            return;
        }
        deviceSession.requestStorageState(decChannel, subDevice == null ? "" : subDevice.subId);
    }

    /**
     * Uses the current search window, so it depends on selectDay having run.
     */
    public void requestTfCardAlarmList() {
        Logger.log(TAG, "getTFCardAlarmList");
        deviceSession.sendTripleStringCommand(decChannel, String.valueOf(searchStartTime), String.valueOf(searchEndTime), subDevice == null ? "" : subDevice.subId);
    }

    public void requestNormalRecordList() {
        reloadDialog();
        deviceSession.requestStatusCode(0);
    }

    public void requestAlarmEventList() {
        view.showPlayError();
        reloadDialog();

        // Totals are reset to -1 so the completion checks in onResult cannot match counts from an
        // earlier query.
        normalEventTotal = -1;
        alarmEventTotal = -1;

        normalEventList.clear();
        alarmEventList.clear();
        deviceSession.queryTripleString(decChannel, String.valueOf(searchStartTime), String.valueOf(searchEndTime), subDevice == null ? "" : subDevice.subId);
    }

    /**
     * Any existing controller is stopped before being replaced.
     */
    public void createController() {
        if (cloudPlayController != null) {
            cloudPlayController.stopController();
        }
        cloudPlayController = new CloudPlayController(this, view, FileUtils.getDeviceDir(UlifeplusApp.instance.userInfo.userName, deviceId), previewImagePath);
    }

    /**
     * Enables controls according to whether the device is online, then reapplies the network
     * prompt logic for the current network type.
     */
    public void refreshDeviceState() {
        Device device = DeviceManager.getInstance().findDeviceById(deviceId);
        if (null == device) {
            return;
        }
        view.setControlsEnabled(device.isPlatDevOnline(), true);

        int networkState = NetworkUtil.getNetworkType(activity);
        onNetworkChanged(networkState);
    }

    /**
     * Switches to play type 3 if needed. Cloud mode starts the controller if one exists, and card
     * mode sends the indicator time with a flag of 1.
     */
    public void startPlayback() {
        if (getCurrentPlayMode() != 3) {
            setPlayType(3);
            view.showAndHideView(getCurrentPlayMode());
        }
        if (getBackPlayMode() == 0) {
            if (cloudPlayController != null) {
                cloudPlayController.startToPlay();
            }
        } else if (getBackPlayMode() == 1) {
            deviceSession.sendStringCommand(decChannel, (int) getIndicateTime2(), 1, 0, subDevice == null ? "" : subDevice.subId);
        }
    }

    public void updateDevice() {
        Device device = DeviceManager.getInstance().findDeviceById(this.deviceId);
        if (device != null) {
            view.showDeviceInfo(device);
        }
    }

    public void refreshDeviceList() {
        Device device = DeviceManager.getInstance().findDeviceById(deviceId);
        if (device == null) {
            return;
        }

        List<Device> deviceList = DeviceManager.getInstance().getDeviceList();

        // Filters a copy so the manager's own list stays unchanged. Devices of type 2, 3 or 4 and
        // offline devices are dropped; when the current device is of type 3, every entry is
        // dropped and the list is empty.
        List<Device> list = new ArrayList<>(deviceList);

        Iterator<Device> iterator = list.iterator();
        while (iterator.hasNext()) {
            Device d = iterator.next();
            if (d.deviceType == 2 || d.deviceType == 4 || d.deviceType == 3 || device.deviceType == 3 || !d.isPlatDevOnline()) {
                iterator.remove();
            }
        }

        ((CloudPlayView) view).setDeviceList(list);
        view.showDeviceInfo(device);
        view.setDevice(device);
    }

    public boolean isDeviceMatchIntent() {

        // A device id in the intent that differs from the bound one detaches and reattaches with
        // the same view and activity, and returns false.
        String bindId = this.activity.getIntent().getStringExtra("EXTRA_DEVICE_ID");

        if (!TextUtils.equals(bindId, this.deviceId)) {
            detach();
            attach(view, activity);
            return false;
        }

        return true;
    }

    public void startSaveVideoPage() {
        // Only a normal segment at the indicator can be saved. Card mode opens the save page with
        // that segment's bounds; cloud mode only asks the controller for clip files, and in this
        // class the cloud save page is opened from the playType 2 stream-list reply.
        TimeRecord event = view.getTimeSegment(RecordType.Normal, getIndicateTime2());
        Logger.log(TAG, "startSaveVideoPage >>> getIndicateTime()=" + getIndicateTime2());
        if (event != null) {
            Logger.log(TAG, "startSaveVideoPage >>> cameraEvent=" + event.toString());
            if (getBackPlayMode() == 0) {
                reloadDialog();
                cloudPlayController.getCutPlayFileList(getIndicateTime2(), event.getEndTime());
            } else if (getBackPlayMode() == 1) {
                SaveVideoActivity.startSaveVideo(activity, deviceId, getBackPlayMode(), getIndicateTime2(), event.getStartTime(), event.getEndTime(), null);
            }
        } else {
            showMessageToast(activity.getString(R.string.cloud_play_cannot_cutvideo_tip));
        }
    }

    public void stopPlayback() {
        // Cloud mode stops the controller if one exists; card mode sends requestFirmwareState(0)
        // on the device session.
        if (getBackPlayMode() == 0) {
            if (cloudPlayController != null) {
                cloudPlayController.stopController();
            }
        } else if (getBackPlayMode() == 1) {
            deviceSession.requestFirmwareState(0);
        }
    }

}
