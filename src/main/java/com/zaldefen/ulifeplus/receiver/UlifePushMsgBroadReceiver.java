package com.zaldefen.ulifeplus.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.constants.Defaults;
import app.device.session.data.DevAlarmInfo;
import platform.receiver.PushReceiver;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zaldefen.ulifeplus.data.PlatModule;
import com.zaldefen.ulifeplus.data.PushDataModule;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.event.PushMessageEvent;
import com.zaldefen.ulifeplus.ui.notification.NotificationDetailActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.NotificationHelper;
import com.zaldefen.ulifeplus.util.PrefUtils;

import app.device.session.log.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class UlifePushMsgBroadReceiver extends PushReceiver {

    // Unread push count per device uid
    public static Map<String, Integer> unreadCounts = new HashMap<String, Integer>();

    @Override
    public void onPushMessage(Context context, DevAlarmInfo devAlarmInfo) {
        boolean isPushDataNotify = PrefUtils.getPreference(PrefUtils.PreferenceKey.PUSH_DATA_NOTIFY, true);

        boolean isPushEnable = DeviceManager.isPushEnable(devAlarmInfo.deviceId);

        String languageUrlType = PrefUtils.getPreference(PrefUtils.PreferenceKey.LANGUAGE_URL_TYPE, (String) null);

        Logger.d("devAlarmInfo", "devAlarmInfo=" + devAlarmInfo + ", isPushEnable=" + isPushEnable);

        Device device = DeviceManager.getInstance().findDeviceById(devAlarmInfo.deviceId);

        Logger.e("push_msg lm1017", "1dev==null ? ==> " + (device == null));

        if (device == null) {
            device = new Device(devAlarmInfo.deviceId);
        }

        if (!isPushDataNotify && isPushEnable) {

            if (null != device && devAlarmInfo.alarmType == 30) {
                PlatModule.getInstance().unbindSmartDevice(devAlarmInfo.deviceId, device.isOwn);
                return;
            }

            if (devAlarmInfo.pushType == Defaults.levelTwo && !TextUtils.equals(languageUrlType, "EN_URL")) {
                return;
            }


            if (devAlarmInfo.pushType == Defaults.levelOne && TextUtils.equals(languageUrlType, "EN_URL")
                    && AppUtils.isEnglishUrlEnabled() && !TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken())) {
                return;
            }


            PushMessage pushMessage = new PushMessage();
            pushMessage.alarmType = devAlarmInfo.alarmType;
            pushMessage.tsDisplay = System.currentTimeMillis();
            pushMessage.url = devAlarmInfo.picUrl;
            pushMessage.uid = devAlarmInfo.deviceId;
            pushMessage.name = TextUtils.isEmpty(device.deviceName) ? PrefUtils.getPreference(device.deviceUid, "") : device.deviceName;


            PushDataModule.getInstance().addPushMsg(pushMessage);

            int unReadPushCount = unreadCounts.get(pushMessage.uid) != null ? unreadCounts.get(pushMessage.uid) : 0;
            unReadPushCount += 1;
            unreadCounts.put(pushMessage.uid, unReadPushCount);

            //UI 更新
            EventBus.getDefault().post(new PushMessageEvent());
            NotificationHelper.getInstance().showNotification(context, pushMessage, unReadPushCount, device.hashCode());


            // 该类型告警直接弹详情页
            if (pushMessage.alarmType == 22) {
                Intent detailIntent = new Intent(context, NotificationDetailActivityCM.class);
                detailIntent.putExtra("EXTRA_PUSH_MSG", pushMessage);
                detailIntent.putExtra("EXTRA_PUSH_SHOW_TYPE", 11);
                detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(detailIntent);
            }
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.e("push_msg", "action = " + action);
        Logger.d("ZaldefenMessagingService", "receiveMsg-------------");
        if (TextUtils.equals(action, "com.zaldefen.pushmsg.notify.clicked")) {
            PushMessage pushMessage = (PushMessage) intent.getSerializableExtra("EXTRA_PUSH_MSG");

            String tag = intent.getStringExtra("NOTIFY_TAG");
            Logger.e("push_msg", "notifyTag = " + tag);
            if (!TextUtils.isEmpty(tag)) {
                unreadCounts.remove(tag);
            }

            if (pushMessage != null) {
                Intent detailIntent = new Intent(context, NotificationDetailActivityCM.class);
                detailIntent.putExtra("EXTRA_PUSH_MSG", pushMessage);
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(detailIntent);
            }
        } else if (TextUtils.equals(action, "com.zaldefen.pushmsg.notify.deleted")) {
            String tag = intent.getStringExtra("NOTIFY_TAG");
            Logger.e("push_msg", "notifyTag = " + tag);
            if (!TextUtils.isEmpty(tag)) {
                unreadCounts.remove(tag);
            }
        } else {
            super.onReceive(context, intent);
        }
    }
}
