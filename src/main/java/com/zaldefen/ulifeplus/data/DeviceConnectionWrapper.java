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
 * Thin proxy to a device connection found by uid, forwarding results to one view callback.
 */
public class DeviceConnectionWrapper implements OnResultListener {

    private Device device;

    private OnResultListener vew;

    public DeviceConnectionWrapper(String deviceUid) {
        // The uid is looked up once; if no device matches, device is null and every later call
        // throws.
        device = DeviceManager.getInstance().findDeviceById(deviceUid);
    }

    /**
     * Removes this listener before dropping references; after release the wrapper cannot be used
     * again.
     */
    public void release() {
        device.getConnection().removeOnResultListener(this);
        vew = null;
        device = null;
    }

    public void setCallback(OnResultListener callback) {
        this.vew = callback;
        // Registers itself, not the callback, so release can detach cleanly; calling twice may add
        // it twice, depending on the connection.
        device.getConnection().addOnResultListener(this);
    }


    @Override
    public void onResult(String did, DevResult result) {
        // Results arriving after release or before a callback is set are dropped.
        if (this.vew != null) {
            this.vew.onResult(did, result);
        }
    }

    // 代理发送命令的方法
    public boolean sendCommand(int t1) {
        return device.getConnection().sendCommand(t1);
    }

    public boolean sendCommandWithValue(int t1, int t2) {
        return device.getConnection().sendCommandWithValue(t1, t2);
    }

    public boolean sendCommandWithParams(int t1, int t3, int t4) {
        return device.getConnection().sendCommandWithParams(t1, t3, t4);
    }

    public boolean sendPositionCommand(int t1, int t2, int t5, double t6, double t7) {
        return device.getConnection().sendPositionCommand(t1, t2, t5, t6, t7);
    }

    public boolean sendFlagArrayCommand(int t1, int t5, int t9, int t10, int t11, boolean[] t12) {
        return device.getConnection().sendFlagArrayCommand(t1, t5, t9, t10, t11, t12);
    }

    public boolean sendStringCommand(int command, int en, int t2014, int count, String str) {
        // Null and empty text are both sent as an empty string.
        if (android.text.TextUtils.isEmpty(str)) {
            return device.getConnection().sendStringCommand(command, en, t2014, count, "");
        } else {
            return device.getConnection().sendStringCommand(command, en, t2014, count, str);
        }
    }

    public boolean sendMixedCommand(int t1, int t3, String t13, int t14, String t15, int t10) {
        return device.getConnection().sendMixedCommand(t1, t3, t13, t14, t15, t10);
    }

    public boolean setTimeZone(int t1, long t2, DevTimeInfo t16) {
        // Whole-hour offset from raw offset plus one hour during daylight time; half-hour zones
        // are truncated, so UTC+5:30 gives 5.
        int tz = TimeZone.getDefault().getRawOffset() / 3600000 + (TimeZone.getDefault().inDaylightTime(new Date()) ? 1 : 0);
        // The value is clamped to -12..11; for example UTC+12 with daylight time gives 13, sent as
        // 11.
        if (tz < -12) {
            tz = -12;
        }
        t16.timeZone = tz > 11 ? 11 : tz;
        return device.getConnection().setTimeZone(t1, t2, t16);
    }

    public boolean sendStringRequest(int t13, String t3) {
        // Without text the plain request with value 0 is sent instead of the string variant.
        if (android.text.TextUtils.isEmpty(t3)) {
            return device.getConnection().sendRequest(t13, 0);
        } else {
            return device.getConnection().sendStringRequest(t13, 0, t3);
        }
    }

    public boolean sendNamedCommand(int t3, String t12, int t5) {
        return device.getConnection().sendNamedCommand(t3, t12, t5);
    }

    public boolean sendNamedPair(int t3, String t15, String t16) {
        // An empty second string falls back to the single-name call; otherwise it is passed before
        // t15.
        if (android.text.TextUtils.isEmpty(t16)) {
            return device.getConnection().sendNamed(t3, 0, t15);
        } else {
            return device.getConnection().sendNamedPair(t3, 0, t16, t15);
        }
    }

    public boolean sendNamedRangeCommand(int t3, String t12, String t16, int t14, int t10) {
        return device.getConnection().sendNamedRangeCommand(t3, t12, t16, t14, t10);
    }

    public boolean sendTripleStringCommand(int t5, String t14, String t15, String t16) {
        // An empty third string sends only the pair; otherwise it goes first, ahead of t14 and
        // t15.
        if (android.text.TextUtils.isEmpty(t16)) {
            return device.getConnection().sendStringPair(t5, 0, t14, t15);
        } else {
            return device.getConnection().sendTripleStringCommand(t5, 0, t16, t14, t15);
        }
    }

    public boolean sendListCommand(int t6, List<String> t17) {
        return device.getConnection().sendListCommand(t6, t17);
    }

    public boolean queryStatus(int t1) {
        return device.getConnection().queryStatus(t1);
    }

    public boolean queryStatusWithValue(int t1, int t4) {
        return device.getConnection().queryStatusWithValue(t1, t4);
    }

    public boolean queryWithParams(int t1, int t3, int t5) {
        return device.getConnection().queryWithParams(t1, t3, t5);
    }

    public boolean queryFlagArray(int t1, int t5, int t9, int t10, int t11, boolean[] t12) {
        return device.getConnection().queryFlagArray(t1, t5, t9, t10, t11, t12);
    }

    public boolean queryByString(int t1, String t3) {
        return device.getConnection().queryByString(t1, t3);
    }

    public boolean queryNamedValue(int t1, String t3, int t5) {
        return device.getConnection().queryNamedValue(t1, t3, t5);
    }

    public boolean queryNamedPair(int t3, String t15, String t16) {
        // Same fallback as sendNamedPair: an empty t16 queries by t15 alone.
        if (android.text.TextUtils.isEmpty(t16)) {
            return device.getConnection().queryNamed(t3, 0, t15);
        } else {
            return device.getConnection().queryNamedPair(t3, 0, t16, t15);
        }
    }

    public boolean queryTripleString(int t3, String t15, String t16, String t17) {
        // Empty t17 queries the pair only; otherwise t17 is sent first.
        if (android.text.TextUtils.isEmpty(t17)) {
            return device.getConnection().queryStringPair(t3, 0, t15, t16);
        } else {
            return device.getConnection().queryTripleString(t3, 0, t17, t15, t16);
        }
    }

    public boolean enableFeature(int t1) {
        return device.getConnection().enableFeature(t1);
    }

    public boolean enableNamedPair(int t3, String t15, String t16) {
        return device.getConnection().enableNamedPair(t3, t15, t16);
    }

    public boolean enableFeatureWithValue(int t1, int t3) {
        return device.getConnection().enableFeatureWithValue(t1, t3);
    }

    public boolean enableFeatureWithParams(int t1, int t3, int t5) {
        return device.getConnection().enableFeatureWithParams(t1, t3, t5);
    }

    public boolean disableFeature(int t1) {
        return device.getConnection().disableFeature(t1);
    }

    public boolean disableNamedPair(int t3, String t15, String t16) {
        return device.getConnection().disableNamedPair(t3, t15, t16);
    }

    public boolean disableFeatureWithValue(int t1, int t4) {
        return device.getConnection().disableFeatureWithValue(t1, t4);
    }

    public boolean startTask(int t1) {
        return device.getConnection().startTask(t1);
    }

    public boolean startTaskWithValue(int t1, int t3) {
        return device.getConnection().startTaskWithValue(t1, t3);
    }

    public boolean stopTask(int t1) {
        return device.getConnection().stopTask(t1);
    }

    public boolean stopTaskWithValue(int t5, int t14) {
        return device.getConnection().stopTaskWithValue(t5, t14);
    }

    public boolean pauseTask(int t5) {
        return device.getConnection().pauseTask(t5);
    }

    public boolean pauseTaskWithValue(int t3, int t5) {
        return device.getConnection().pauseTaskWithValue(t3, t5);
    }

    public boolean resumeTask(int t1) {
        return device.getConnection().resumeTask(t1);
    }

    public boolean requestSnapshot(int t1) {
        return device.getConnection().requestSnapshot(t1);
    }

    public boolean requestRecordList(int t1) {
        return device.getConnection().requestRecordList(t1);
    }

    public boolean requestConfig(int t1) {
        return device.getConnection().requestConfig(t1);
    }

    public boolean requestInfo(int t1) {
        return device.getConnection().requestInfo(t1);
    }

    public boolean requestStatusCode(int t1) {
        // The second argument is always 0.
        return device.getConnection().requestStatusCode(t1, 0);
    }

    public boolean requestPowerState(int t1) {
        return device.getConnection().requestPowerState(t1);
    }

    public boolean requestNetworkState(int t1) {
        return device.getConnection().requestNetworkState(t1);
    }

    public boolean requestStorageState(int t1) {
        return device.getConnection().requestStorageState(t1);
    }

    public boolean requestFirmwareState(int t1) {
        return device.getConnection().requestFirmwareState(t1);
    }

}
