package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.device.session.conn.ConnectStatus;
import app.model.DeviceEntity;
import app.model.UpdateInfo2;

import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用级的小工具
 */
public class AppUtils {

    /** user_type 0 is the app's own brand; the other values are partner builds. */
    public static boolean isDefaultUserType() {
        return UlifeplusApp.userType == 0;
    }

    public static boolean isAppDebuggable(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The platform's device list as Devices: owner 1 is the account's own device, status 1 is
     * online on the platform.
     */
    public static List<Device> toDevices(List<DeviceEntity> entities) {
        List<Device> devices = new ArrayList<>();
        if (entities == null) {
            return devices;
        }
        for (DeviceEntity e : entities) {
            Device device = new Device(e.deviceId);
            device.deviceName = e.deviceName;
            device.isOwn = e.deviceOwner == 1;
            device.deviceType = e.deviceType;
            device.deviceSfwVer = e.deviceSfwVer;
            device.deviceHdwVer = e.deviceHdwVer;
            device.softwareVer = e.deviceSfwVer;
            device.hardwareVer = e.deviceHdwVer;
            device.streamUser = e.streamUser;
            device.setStreamPsw(e.streamPassword);
            device.setConnType(ConnectStatus.fromCode(e.mediaTransportType));
            device.setPlatDevOnline(e.status == 1);
            device.setOnline(e.status == 1);
            devices.add(device);
        }
        return devices;
    }

    /** Sub-device entries as the platform list holds them: packageName is the sub id, versionNumber the channel. */
    public static List<Device.SubDevice> toSubDevices(List<UpdateInfo2> entries) {
        List<Device.SubDevice> subs = new ArrayList<>();
        for (UpdateInfo2 e : entries) {
            Device.SubDevice sub = new Device.SubDevice();
            sub.subId = e.packageName;
            sub.channel = e.versionNumber;
            sub.name = e.versionName;
            subs.add(sub);
        }
        return subs;
    }
}
