/*
 * Forwards commands for one device to that device's connection and passes the connection's results
 * to a single registered callback. The constructor finds the Device by uid once. After that, each
 * command method calls device.getConnection() and returns its boolean as is, except for a few that
 * swap an empty string for a call to a Default variant or fill in the time zone. setCallback must
 * be called before results are wanted. release ends the wrapper's use: it unhooks the listener and
 * nulls both fields, so any call after it throws NullPointerException.
 */
package com.zaldefen.ulifeplus.data;

import android.text.TextUtils;

import app.device.session.data.DevTimeInfo;
import app.device.session.listen.OnResultListener;

import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The wrapper registers itself as the connection's listener, so one registration serves whatever
 * callback vew currently holds.
 */
public class DeviceConnectionWrapper implements OnResultListener {

    private Device device;

    /**
     * The caller's callback; onResult forwards to it, and release sets it to null.
     */
    private OnResultListener vew;

    /**
     * Looks up the device once; every later call goes to this same Device object and never looks
     * up the uid again.
     */
    public DeviceConnectionWrapper(String deviceUid) {
        device = DeviceManager.getInstance().findDeviceById(deviceUid);
    }

    /**
     * Removes this listener before clearing the fields so no result is forwarded afterwards; since
     * device is read here, a second release throws NullPointerException.
     */
    public void release() {
        device.getConnection().removeOnResultListener(this);
        vew = null;
        device = null;
    }

    /**
     * Stores the callback before registering this wrapper, so a result that arrives right after
     * registration already has a target.
     */
    public void setCallback(OnResultListener callback) {
        this.vew = callback;
        device.getConnection().addOnResultListener(this);
    }


    /**
     * Results are dropped silently while no callback is set, or after release.
     */
    @Override
    public void onResult(String did, DevResult result) {
        if (this.vew != null) {
            this.vew.onResult(did, result);
        }
    }

    // 代理发送命令的方法
    public boolean getDevCapability(int t1) {
        return device.getConnection().getDevCapability(t1);
    }

    public boolean setDevSwitch(int t1, int t2) {
        return device.getConnection().setDevSwitch(t1, t2);
    }

    public boolean setAudioDetect(int t1, int t3, int t4) {
        return device.getConnection().setAudioDetect(t1, t3, t4);
    }

    public boolean setDevTemperature(int t1, int t2, int t5, double t6, double t7) {
        return device.getConnection().setDevTemp(t1, t2, t5, t6, t7);
    }

    public boolean setLightTimeInfo(int t1, int t5, int t9, int t10, int t11, boolean[] t12) {
        return device.getConnection().setLightTimeInfo(t1, t5, t9, t10, t11, t12);
    }

    /**
     * TextUtils.isEmpty is also true for null, so a null str reaches setAlarmRule as "" and not as
     * null.
     */
    public boolean sendStringCommand(int command, int en, int t2014, int count, String str) {
        if (android.text.TextUtils.isEmpty(str)) {
            return device.getConnection().setAlarmRule(command, en, t2014, count, "");
        } else {
            return device.getConnection().setAlarmRule(command, en, t2014, count, str);
        }
    }

    public boolean getFileForDay(int t1, int t3, String t13, int t14, String t15, int t10) {
        return device.getConnection().getFileForDay(t1, t3, t13, t14, t15, t10);
    }

    /**
     * Overwrites t16.timeZone in the caller's object before sending, so the DevTimeInfo passed in
     * is changed by this call.
     */
    public boolean setTimeZone(int t1, long t2, DevTimeInfo t16) {
        // Whole hours of the standard offset, truncated toward zero, plus one while daylight time
        // is in effect now: +5:30 gives 19800000 / 3600000 = 5, and -3:30 gives -3.
        int tz = TimeZone.getDefault().getRawOffset() / 3600000 + (TimeZone.getDefault().inDaylightTime(new Date()) ? 1 : 0);
        // The value is clamped to -12..11; a +12 zone during daylight time computes 13 and is sent
        // as 11.
        if (tz < -12) {
            tz = -12;
        }
        t16.timeZone = tz > 11 ? 11 : tz;
        return device.getConnection().resetDevTime(t1, t2, t16);
    }

    /**
     * An empty or null t3 selects sendCmd971Default; otherwise t3 goes to sendCmd971. Both get 0
     * as the second argument.
     */
    public boolean sendStringRequest(int t13, String t3) {
        if (android.text.TextUtils.isEmpty(t3)) {
            return device.getConnection().sendCmd971Default(t13, 0);
        } else {
            return device.getConnection().sendCmd971(t13, 0, t3);
        }
    }

    public boolean sendNamedCommand(int t3, String t12, int t5) {
        return device.getConnection().setUpdate(t3, t12, t5);
    }

    /**
     * The empty check is on t16. In the non-default call t16 goes before t15; the default call
     * takes only t15.
     */
    public boolean sendNamedPair(int t3, String t15, String t16) {
        if (android.text.TextUtils.isEmpty(t16)) {
            return device.getConnection().getRefreshAlarmRecordListDefault(t3, 0, t15);
        } else {
            return device.getConnection().getRefreshAlarmRecordList(t3, 0, t16, t15);
        }
    }

    public boolean setWifiInfo(int t3, String t12, String t16, int t14, int t10) {
        return device.getConnection().setDevWifiInfo(t3, t12, t16, t14, t10);
    }

    /**
     * Same pattern: an empty t16 is dropped and the Default form is called; otherwise t16 is
     * placed ahead of t14 and t15.
     */
    public boolean sendTripleStringCommand(int t5, String t14, String t15, String t16) {
        if (android.text.TextUtils.isEmpty(t16)) {
            return device.getConnection().getAllAlarmListDefault(t5, 0, t14, t15);
        } else {
            return device.getConnection().getAllAlarmList(t5, 0, t16, t14, t15);
        }
    }

    public boolean deleteFileFromDev(int t6, List<String> t17) {
        return device.getConnection().deleteFileFromDev(t6, t17);
    }

    public boolean queryStatus(int t1) {
        return device.getConnection().sendCmd987(t1);
    }

    public boolean setDevRecord(int t1, int t4) {
        return device.getConnection().setDevRecord(t1, t4);
    }

    public boolean setPirDetect(int t1, int t3, int t5) {
        return device.getConnection().setPirDetect(t1, t3, t5);
    }

    public boolean setMotionDetect(int t1, int t5, int t9, int t10, int t11, boolean[] t12) {
        return device.getConnection().setMotionDetect(t1, t5, t9, t10, t11, t12);
    }

    public boolean setStreamPsw(int t1, String t3) {
        return device.getConnection().setStreamPsw(t1, t3);
    }

    /**
     * Calls the connection's cancelUpdate with the arguments unchanged.
     */
    public boolean queryNamedValue(int t1, String t3, int t5) {
        return device.getConnection().cancelUpdate(t1, t3, t5);
    }

    /**
     * Mirrors sendNamedPair, but calls getRefreshRecordList and getAllRecordList instead of the
     * alarm record list calls.
     */
    public boolean queryNamedPair(int t3, String t15, String t16) {
        if (android.text.TextUtils.isEmpty(t16)) {
            return device.getConnection().getRefreshRecordListDefault(t3, 0, t15);
        } else {
            return device.getConnection().getRefreshRecordList(t3, 0, t16, t15);
        }
    }

    public boolean queryTripleString(int t3, String t15, String t16, String t17) {
        if (android.text.TextUtils.isEmpty(t17)) {
            return device.getConnection().getAllRecordListDefault(t3, 0, t15, t16);
        } else {
            return device.getConnection().getAllRecordList(t3, 0, t17, t15, t16);
        }
    }

    public boolean getAudioDetect(int t1) {
        return device.getConnection().getAudioDetect(t1);
    }

    public boolean modifyStreamPsw(int t3, String t15, String t16) {
        return device.getConnection().modifyStreamPsw(t3, t15, t16);
    }

    /**
     * Passes straight through to the connection's setDevNtscPal.
     */
    public boolean enableFeatureWithValue(int t1, int t3) {
        return device.getConnection().setDevNtscPal(t1, t3);
    }

    public boolean setDevNightSwitch(int t1, int t3, int t5) {
        return device.getConnection().setDevNightSwitch(t1, t3, t5);
    }

    public boolean getDevNightSwitch(int t1) {
        return device.getConnection().getDevNightSwitch(t1);
    }

    /**
     * t16 goes to downloadFile as the second argument and t15 as the third, the reverse of this
     * method's parameter order.
     */
    public boolean download(int t3, String t15, String t16) {
        return device.getConnection().downloadFile(t3, t16, t15);
    }

    public boolean setVideoMode(int t1, int t4) {
        return device.getConnection().setVideoMode(t1, t4);
    }

    public void setStatus(int t1) {
        device.getConnection().setStatus(t1);
    }

    public boolean getTimeInfo(int t1) {
        return device.getConnection().getTimeInfo(t1);
    }

    public boolean setDevMicSwitch(int t1, int t4) {
        return device.getConnection().setDevMicSwitch(t1, t4);
    }

    public boolean getDevInfo(int t1) {
        return device.getConnection().getDevInfo(t1);
    }

    public boolean setDevLedSwitch(int t1, int t3) {
        return device.getConnection().setDevLedSwitch(t1, t3);
    }

    public boolean getDevParamInfo(int t1) {
        return device.getConnection().getDevParamInfo(t1);
    }

    public boolean setDevRing(int t5, int t14) {
        return device.getConnection().setDevRing(t5, t14);
    }

    public boolean getDevRecordDuration(int t5) {
        return device.getConnection().getDevRecordDuration(t5);
    }

    public boolean setLightSwitch(int t3, int t5) {
        return device.getConnection().setLightSwitch(t3, t5);
    }

    public boolean getDevRing(int t1) {
        return device.getConnection().getDevRing(t1);
    }

    public boolean getMotionDetect(int t1) {
        return device.getConnection().getMotionDetect(t1);
    }

    /**
     * Sends the same request as sendStringRequest with an empty string; requestStatusCode below
     * does the same.
     */
    public boolean queryFileForMonth(int t1) {
        return device.getConnection().sendCmd971Default(t1, 0);
    }

    public boolean getLightTimeInfo(int t1) {
        return device.getConnection().getLightTimeInfo(t1);
    }

    public boolean getDevTemperature(int t1) {
        return device.getConnection().getDevTemperature(t1);
    }

    public boolean requestStatusCode(int t1) {
        return device.getConnection().sendCmd971Default(t1, 0);
    }

    public boolean getDevWifiList(int t1) {
        return device.getConnection().getDevWifiList(t1);
    }

    public boolean stopDownload(int t1) {
        return device.getConnection().stopDownload(t1);
    }

    /**
     * The second argument is always 0, as in the other methods that take a sub id.
     */
    public boolean requestStorageState(int t1, String sub) {
        // An empty sub-device id asks the device itself.
        if (android.text.TextUtils.isEmpty(sub)) {
            return device.getConnection().sendCmd1928Default(t1, 0);
        } else {
            return device.getConnection().sendCmd1928(t1, 0, sub);
        }
    }

    /**
     * Calls the connection's enableAlarm.
     */
    public boolean requestFirmwareState(int t1) {
        return device.getConnection().enableAlarm(t1);
    }

}
