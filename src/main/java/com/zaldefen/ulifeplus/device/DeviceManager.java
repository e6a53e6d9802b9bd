/*
 * Holds the process-wide, synchronized list of devices and the per-user preference keys for push
 * and channel settings. syncDeviceList merges a freshly fetched list into the kept list: matched
 * devices are updated in place, devices that are gone are released and dropped, and new ones are
 * appended. Every kept device then has its push flag reloaded from preferences. Removing a device
 * resets its stored push flag to true and shuts down its connection.
 */
package com.zaldefen.ulifeplus.device;

import android.text.TextUtils;

import app.device.config.ServerManager;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.util.PrefUtils;
import app.device.session.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DeviceManager {
    private static DeviceManager instance = new DeviceManager();
    /**
     * Lists returned by syncDeviceList and getDeviceList are this same live list, so callers see
     * later changes to it.
     */
    private List<Device> deviceList = Collections.synchronizedList(new ArrayList<Device>());

    private DeviceManager() {
    }

    /**
     * Key is the user name followed by "CHN:" and the uid. Without a logged-in user a fixed name
     * replaces the user name.
     */
    private String buildChnKey(String deviceUid) {
        UserInfo userInfo = UlifeplusApp.instance.userInfo;
        String userName;
        if (userInfo != null) {
            userName = userInfo.userName;
        } else {
            userName = "zaldefen";
        }
        return userName + "CHN:" + deviceUid;
    }

    public static void updatePushEnable(String deviceUid, boolean isPushEnable) {
        PrefUtils.putBoolean(buildPushKey(deviceUid), isPushEnable);
        Logger.debug("lm1025 updatePushEnable", "device.deviceUid===>" + deviceUid + " , isPushEnable===>" + isPushEnable);
    }

    public static DeviceManager getInstance() {
        return instance;
    }


    private static String buildPushKey(String deviceUid) {
        UserInfo loginInfo = UlifeplusApp.instance.userInfo;
        String userInfo;
        if (loginInfo != null) {
            // Example: user "user1" on host "h" with device "d9" gives "user1_hPUSH:d9". Logged
            // out, it uses the host and app name saved in preferences, either of which may be
            // null.
            userInfo = loginInfo.userName + "_" + ServerManager.getInstance().getHost();
        } else {
            String host = PrefUtils.getString(PrefUtils.PreferenceKey.HOST, null);
            String appName = PrefUtils.getString(PrefUtils.PreferenceKey.APP_NAME, null);
            userInfo = host + "_" + appName;
        }
        return userInfo + "PUSH:" + deviceUid;
    }

    public static boolean isPushEnable(String deviceUid) {
        // Defaults to true, so a device with no stored flag has push enabled.
        return PrefUtils.getBoolean(buildPushKey(deviceUid), true);
    }

    public synchronized Device findDeviceById(String did) {
        Logger.debug("findDeviceById lm1017","findDeviceById: deviceList.size==> " + deviceList.size());
        // Iterating a synchronizedList requires holding its own lock, in addition to this method's
        // lock on the manager.
        synchronized (deviceList) {
            for (Device device : deviceList) {
                if (TextUtils.equals(did, device.deviceUid)) {
                    return device;
                }
            }
        }
        return null;
    }

    public synchronized List<Device> syncDeviceList(List<Device> remoteDeviceList) {
        // Same reference as the argument, so matched entries are removed from the caller's list.
        List<Device> useDeviceList = remoteDeviceList;
        Iterator<Device> iterator = deviceList.iterator();
        while (iterator.hasNext()) {
            Device next = iterator.next();
            Device t = null;
            boolean isExist = false;
            for (Device u : useDeviceList) {
                // Matching is by deviceUid alone.
                if (!TextUtils.equals(u.deviceUid, next.deviceUid)) {
                    continue;
                }
                next.deviceName = u.deviceName;
                next.setPlatDevOnline(u.isPlatDevOnline());
                next.setConnType(u.getConnType());
                next.isOwn = u.isOwn;
                next.deviceSfwVer = u.deviceSfwVer;
                next.deviceHdwVer = u.deviceHdwVer;
                Logger.debug("lm1022", "next.hasDevNewUpdate===>" + next.hasDevNewUpdate);
                Logger.debug("lm1022", "u.hasDevNewUpdate===>" + u.hasDevNewUpdate);
                next.subDevList = u.subDevList;
                // The first remote match is kept so it can be removed from the remote list once
                // the inner loop ends.
                t = u;
                isExist = true;
                break;
            }
            if (!isExist) {
                // A local device missing from the remote list has its push flag reset to true and
                // its connection released, then it leaves the list through the iterator.
                updatePushEnable(next.deviceUid, true);
                next.getConnection().release();
                iterator.remove();
            } else {
                useDeviceList.remove(t);
            }
        }
        // Only unmatched remote devices remain to append. Example: local [A, B] and remote [B, C]
        // end as [B, C], with B updated in place and A released. A second remote entry with an
        // already matched uid stays unmatched and is appended as well.
        deviceList.addAll(useDeviceList);

        // Runs over kept and newly added devices alike: each connection is fetched and the stored
        // push flag is loaded onto the device.
        for (Device device : deviceList) {
            device.getConnection();
            boolean isPushEnable = isPushEnable(device.deviceUid);
            Logger.debug("lm1025 初始化推送信息", "device.deviceUid===>" + device.deviceUid + " , isPushEnable===>" + isPushEnable);
            device.setPushMsgOpen(isPushEnable);
        }
        return deviceList;
    }

    public void clear() {
        deviceList.clear();
    }


    public void removeDevice(Device device) {
        deviceList.remove(device);
        if (device != null) {
            updatePushEnable(device.deviceUid, true);
            // Auto-connect is turned off before the connection is released.
            device.getConnection().setAutoConnect(false);
            device.getConnection().release();
        }
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public void updateCreateChn(Device device) {
        if (device == null) {
            return;
        }
        // Saves the device's createChn under the per-user channel key; a null device writes
        // nothing.
        PrefUtils.putInt(buildChnKey(device.deviceUid), device.createChn);
    }
}
