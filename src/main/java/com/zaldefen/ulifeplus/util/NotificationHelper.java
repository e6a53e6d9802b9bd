/*
 * Posts alarm push messages as system notifications through a lazily created singleton that holds
 * the application's NotificationManager. showNotification builds the text with AlarmMessages and
 * attaches click and delete broadcasts aimed at UlifePushMsgBroadReceiver. It posts under msg.uid
 * as tag and the caller's requestCode as id, while cancel and cancelAll act on the same manager.
 * The fields read UlifeplusApp.instance when the singleton is created, so that instance must exist
 * before the first getInstance call.
 */
package com.zaldefen.ulifeplus.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.receiver.UlifePushMsgBroadReceiver;
import app.device.session.log.Logger;

public class NotificationHelper {
    private static NotificationHelper instance = null;
    private NotificationManager notificationManager = ((NotificationManager) UlifeplusApp.instance.getSystemService("notification"));
    private String packageName = UlifeplusApp.instance.getPackageName();

    private NotificationHelper() {
    }

    /**
     * The synchronized modifier and the inner block both lock the class object, so only one
     * instance is ever created.
     */
    public static synchronized NotificationHelper getInstance() {
        NotificationHelper notificationHelper;
        synchronized (NotificationHelper.class) {
            if (instance == null) {
                instance = new NotificationHelper();
            }
            notificationHelper = instance;
        }
        return notificationHelper;
    }

    public void cancelAll() {
        this.notificationManager.cancelAll();
    }

    /**
     * Removes a notification that was posted with a null tag. Notifications from showNotification
     * carry msg.uid as their tag, so this id alone does not match them.
     */
    public void cancel(int id) {
        this.notificationManager.cancel(id);
    }

    public void showNotification(Context context, PushMessage msg, int badgeCount, int requestCode) {
        int userType = context.getResources().getInteger(R.integer.user_type);
        // User types 12 and 16 never get a notification from this method.
        if (userType != 12 && userType != 16) {
            if (Build.VERSION.SDK_INT >= 26) {
                // The channel id and name are both the package name, and importance 3 is
                // IMPORTANCE_DEFAULT. Creating a channel that already exists is allowed.
                this.notificationManager.createNotificationChannel(new NotificationChannel(this.packageName, this.packageName, 3));
            }
            msg.notificationId = msg.id;
            Intent intent = new Intent(context, UlifePushMsgBroadReceiver.class);
            intent.setAction("com.zaldefen.pushmsg.notify.clicked");
            intent.putExtra("EXTRA_PUSH_MSG", msg);
            intent.putExtra("EXTRA_PUSH_SHOW_TYPE", 10);
            intent.putExtra("NOTIFY_TAG", msg.uid);
            // 134217728 is FLAG_UPDATE_CURRENT. A PendingIntent that already exists with the same
            // requestCode and action therefore has its extras replaced by this message.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 134217728);
            Intent deleteIntent = new Intent(context, UlifePushMsgBroadReceiver.class);
            deleteIntent.setAction("com.zaldefen.pushmsg.notify.deleted");
            deleteIntent.putExtra("NOTIFY_TAG", msg.uid);
            // This uses the same requestCode as the click intent. Its different action keeps the
            // two PendingIntents distinct.
            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, requestCode, deleteIntent, 134217728);
            String text = AlarmMessages.getAlarmText(context, msg.alarmType, msg.name);
            String title = context.getString(com.annke.annkelight1.R.string.app_name);
            String tickerText = title + ":\n" + text;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, this.packageName);
            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.setTicker(tickerText);
            builder.setWhen(System.currentTimeMillis());
            builder.setPriority(0);
            builder.setOngoing(false);
            // Defaults value 1 is DEFAULT_SOUND.
            builder.setDefaults(1);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo));
            builder.setSmallIcon(R.drawable.app_logo_notification);
            builder.setContentIntent(pendingIntent);
            builder.setDeleteIntent(deletePendingIntent);
            // A count of 0 or 1 leaves the notification's number unset.
            if (badgeCount > 1) {
                builder.setNumber(badgeCount);
            }
            builder.setChannelId(this.packageName);
            builder.setContentIntent(pendingIntent);
            builder.setDeleteIntent(deletePendingIntent);
            Notification notification = builder.build();
            // 16 is FLAG_AUTO_CANCEL, so tapping the notification removes it. This assignment
            // replaces any flags the builder had set.
            notification.flags = 16;
            Logger.log("PushMsgDao", "----::" + msg);
            // A later notification with the same uid and requestCode replaces this one.
            this.notificationManager.notify(msg.uid, requestCode, notification);
        }
    }
}
