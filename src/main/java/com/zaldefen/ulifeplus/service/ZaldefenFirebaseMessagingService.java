/*
 * Turns incoming Firebase data messages into device alarm broadcasts. The "Body" data field is
 * parsed as JSON, and the object named by its "Type" string fills a DevAlarmInfo marked with
 * Defaults.levelTwo. That info is sent as an explicit broadcast to the app's
 * UlifePushMsgBroadReceiver. Messages with no data or an empty body are dropped. Malformed JSON or
 * missing keys throw a JSONException that is caught, so no broadcast goes out.
 */
package com.zaldefen.ulifeplus.service;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import app.constants.Defaults;
import app.device.session.data.DevAlarmInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.device.session.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ZaldefenFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
        new Handler(getMainLooper());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.d("ZaldefenMessagingService", "From: " + remoteMessage.getFrom());

        // Messages whose data map is empty are skipped.
        if (remoteMessage.getData().size() > 0) {
            Logger.d("ZaldefenMessagingService", "remoteMessage.getData().get(\"Body\")=" + remoteMessage.getData().get("Body"));

            Logger.d("ZaldefenMessagingService", "Message data payload: " + remoteMessage.getData());

            String message = remoteMessage.getData().get("Body");


            // TextUtils.isEmpty covers both a missing key, which gives null, and an empty string.
            if (TextUtils.isEmpty(message)) {
                return;
            }

            try {
                // Body holds "Type" and an object under that type's name with devid, type, msg and time
                JSONObject jsonObject = new JSONObject(message);
                Intent pushMsgIntent = new Intent("com.zaldefen.pushmsg.action");

                DevAlarmInfo info = new DevAlarmInfo();
                // For example,
                // {"Type":"alarm","alarm":{"devid":"d1","type":2,"msg":"m","time":"t"}} gives
                // deviceId d1, alarmType 2, picUrl m and time t.
                info.deviceId = jsonObject.getJSONObject(jsonObject.getString("Type")).getString("devid");
                info.alarmType = jsonObject.getJSONObject(jsonObject.getString("Type")).getInt("type");
                info.picUrl = jsonObject.getJSONObject(jsonObject.getString("Type")).getString("msg");
                info.time = jsonObject.getJSONObject(jsonObject.getString("Type")).getString("time");
                info.pushType = Defaults.levelTwo;


                pushMsgIntent.putExtra("EXTRA_PUSH_MSG", info);
                String packageName = getPackageName();
                // The component set here names a single receiver class inside this package.
                pushMsgIntent.setComponent(new ComponentName(packageName, "com.zaldefen.ulifeplus.receiver.UlifePushMsgBroadReceiver"));
                sendBroadcast(pushMsgIntent);

                Logger.d("ZaldefenMessagingService", "sendBroadcast-------------");


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
