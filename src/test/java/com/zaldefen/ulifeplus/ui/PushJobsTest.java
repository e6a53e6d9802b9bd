/*
 * Sends alarm pushes for the bound camera through CloudPlatform.pushAlarm and checks what the app
 * made of each one. The checks cover the unread count in UlifePushMsgBroadReceiver, the
 * notifications held by Robolectric's shadow NotificationManager, the message centre's rows and
 * the detail screen. Every test first logs in through main(). alarm() then pushes and runs the
 * looper for half a second, so each assertion sees a push that has been handled. Some tests turn
 * the camera's push switch off, either on the platform before login or in the message settings
 * screen, or log out, to check that alarms are dropped.
 */
package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.receiver.UlifePushMsgBroadReceiver;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.message.center.MessageCenterActivityCM;
import com.zaldefen.ulifeplus.ui.message.settings.MessageSettingsActivityCM;
import com.zaldefen.ulifeplus.ui.notification.NotificationDetailActivityCM;
import com.zaldefen.ulifeplus.util.AlarmMessages;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stub.CloudPlatform;
import stub.Launcher;

/** Alarm pushes through the push service into the message store, the notification, the message centre and the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends JobsTest {
    /**
     * One fixed time string, sent with every pushed alarm.
     */
    private static final String TIME = "2026-12-13 10:00:00";

    /**
     * Logs in with the account that setUp creates, waits for the main screen, and lets it run half
     * a second before the test goes on.
     */
    private Activity main() throws Exception {
        logIn(USER, "secret1");
        Activity main = until(MainActivityCM.class);
        phone.run(500);
        return main;
    }

    /**
     * The type is passed to the platform unchanged. The third argument is left empty, and the
     * half-second run lets the receiver store and notify before the caller asserts.
     */
    private void alarm(int type) throws Exception {
        CloudPlatform.get().pushAlarm(CAM, type, "", TIME);
        phone.run(500);
    }

    /**
     * Every notification currently posted in the shadow manager; a cancelled one is no longer
     * listed.
     */
    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    /**
     * The message centre and the message settings screen both keep their rows under
     * R.id.recycler_view.
     */
    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    /** The view in the row that shows the text (the swipe menu's items are laid out with the row). */
    private static View withText(View row, String text) {
        if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) return row;
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View found = withText(((ViewGroup) row).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void alarmPushIsStoredCountedNotifiedAndItsNotificationOpensTheDetail() throws Exception {
        main();
        alarm(1);
        alarm(2);
        // Counts are kept per camera id and stored boxed; if the key were missing, the cast would
        // unbox null and throw a NullPointerException instead of failing the assertion.
        assertEquals(2, (int) UlifePushMsgBroadReceiver.unreadCounts.get(CAM));
        // One notification per camera, showing its latest alarm.
        assertEquals(1, notifications().size());
        Context app = RuntimeEnvironment.getApplication();
        // The expected text is built with the same AlarmMessages helper from the latest alarm's
        // type, 2, and the bound name, so the one notification must reflect the second push.
        String text = AlarmMessages.getAlarmText(app, 2, "Porch");
        assertEquals(text, notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // Sending the content intent acts as the user's tap on the notification.
        notifications().get(0).contentIntent.send();
        Activity detail = until(NotificationDetailActivityCM.class);
        phone.run(500);
        assertTrue(Launcher.texts(detail.findViewById(R.id.tv_msgFrom)).get(0).contains("Porch"));
        // Opening the detail removes the camera's key from the unread map rather than setting its
        // count to zero.
        assertFalse(UlifePushMsgBroadReceiver.unreadCounts.containsKey(CAM));
    }

    @Test
    public void doorbellCallOpensItsDetailAtOnceAndClosingItLetsTheScreenSleep() throws Exception {
        main();
        alarm(22);
        Activity detail = until(NotificationDetailActivityCM.class);
        // The most recently created wake lock is taken as the one the doorbell detail acquired. It
        // is kept so that its release can be checked once the detail finishes.
        android.os.PowerManager.WakeLock wakeLock = org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        detail.finish();
        phone.run(300);
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void alarmDetailWithNoUserInMemoryLogsInWithTheSavedAccountFirst() throws Exception {
        main();
        alarm(1);
        // The app's process was gone when the notification is tapped: no user in memory.
        UlifeplusApp.instance.userInfo = null;
        // The intent is sent while userInfo is null, so the detail screen must start without a
        // user in memory.
        notifications().get(0).contentIntent.send();
        Activity detail = until(NotificationDetailActivityCM.class);
        // Two seconds, longer than elsewhere, so the login with the saved account can finish
        // before userInfo is read.
        phone.run(2000);
        assertNotNull(UlifeplusApp.instance.userInfo);
        assertEquals(USER, UlifeplusApp.instance.userInfo.userName);
        assertTrue(Launcher.texts(detail.findViewById(R.id.tv_msgFrom)).get(0).contains("Porch"));
    }

    @Test
    public void messageCentreListsOpensAndDeletesAlarms() throws Exception {
        Activity main = main();
        main.findViewById(R.id.tv_msg_center).performClick();
        Activity centre = until(MessageCenterActivityCM.class);
        phone.run(300);
        // No alarm has been pushed yet, so the centre opens empty.
        assertEquals(0, list(centre).getAdapter().getItemCount());
        centre.finish();
        // Four alarms of types 1 to 4, all for CAM, pushed while the centre is closed.
        for (int type : new int[]{1, 2, 3, 4}) alarm(type);
        main.findViewById(R.id.tv_msg_center).performClick();
        centre = until(MessageCenterActivityCM.class);
        phone.run(500);
        assertEquals(4, list(centre).getAdapter().getItemCount());
        // Opening one marks it read.
        View first = list(centre).getChildAt(0);
        // Before it is opened, the first row still shows its unread marker.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_unread).getVisibility());
        ((View) first.findViewById(R.id.iv_unread).getParent()).performClick();
        // The detail screen is only the side effect of the tap here; finishing it at once returns
        // to the centre.
        until(NotificationDetailActivityCM.class).finish();
        phone.run(500);
        assertEquals(View.GONE, list(centre).getChildAt(0).findViewById(R.id.iv_unread).getVisibility());
        // Swipe a row (its menu slides open) and delete it.
        com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout swiped = (com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout) list(centre).getChildAt(1);
        // A duration of 0 and a single computeScroll call take the menu to its open position
        // without waiting for animation frames.
        swiped.smoothOpenRightMenu(0);
        swiped.computeScroll();
        phone.run(300);
        ((View) withText(swiped, centre.getString(R.string.message_delete)).getParent()).performClick();
        phone.run(500);
        // Three remain after deleting the swiped second row.
        assertEquals(3, list(centre).getAdapter().getItemCount());
        // Edit mode: select all, delete.
        centre.findViewById(R.id.right_text).performClick();
        // Each tap is given a short run, so edit mode and the selection are applied before the
        // next button is pressed.
        phone.run(100);
        centre.findViewById(R.id.btn_selectAll).performClick();
        phone.run(100);
        centre.findViewById(R.id.btn_delete).performClick();
        phone.run(500);
        // Select all followed by delete leaves no rows.
        assertEquals(0, list(centre).getAdapter().getItemCount());
        // They are gone from the store too.
        centre.finish();
        // A fresh centre reads the store again, so an empty list here shows the deletes reached
        // storage and not only the adapter.
        main.findViewById(R.id.tv_msg_center).performClick();
        phone.run(500);
        assertEquals(0, list(until(MessageCenterActivityCM.class)).getAdapter().getItemCount());
    }

    @Test
    public void afterAFreshInstallTheSwitchShowsThePlatformsOffAndTheAlarmIsNotNotified() throws Exception {
        // The switch is set on the platform for this user, this phone's unique id and the camera
        // before login. The settings screen must therefore read it from the platform rather than
        // assume a default.
        CloudPlatform.get().setPushOn(USER, com.zaldefen.ulifeplus.util.AppUtils.getDeviceUniqueId(RuntimeEnvironment.getApplication()), CAM, false);
        main().findViewById(R.id.tv_msg_center).performClick();
        until(MessageCenterActivityCM.class).findViewById(R.id.btn_setting).performClick();
        Activity settings = until(MessageSettingsActivityCM.class);
        phone.run(300);
        // The first row is the row for CAM, the only device bound in setUp.
        assertFalse(((CompoundButton) list(settings).getChildAt(0).findViewById(R.id.sw_push)).isChecked());
        alarm(1);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void editTappedAsTheMessageCentreOpensSelectsFromItsList() throws Exception {
        Activity main = main();
        alarm(1);
        // Edit is tapped the moment the centre shows, before the stored messages are read.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((android.app.Application.ActivityLifecycleCallbacks) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{android.app.Application.ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
                    // The proxy stands in for every lifecycle callback and returns null for each
                    // one, which the void callbacks ignore. Only the centre's onActivityResumed
                    // acts, pressing edit. The callbacks stay registered on the application for
                    // the rest of the test.
                    if (method.getName().equals("onActivityResumed") && args[0] instanceof MessageCenterActivityCM) ((Activity) args[0]).findViewById(R.id.right_text).performClick();
                    return null;
                }));
        main.findViewById(R.id.tv_msg_center).performClick();
        Activity centre = until(MessageCenterActivityCM.class);
        phone.run(500);
        // Edit mode is on, and the one stored alarm still shows even though edit was pressed
        // before the messages were read.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.select_menu).getVisibility());
        assertEquals(1, list(centre).getAdapter().getItemCount());
    }

    @Test
    public void alarmsAreDroppedWhenTheCamerasSwitchIsOffOrTheUserHasLoggedOut() throws Exception {
        Activity main = main();
        main.findViewById(R.id.tv_msg_center).performClick();
        until(MessageCenterActivityCM.class).findViewById(R.id.btn_setting).performClick();
        Activity settings = until(MessageSettingsActivityCM.class);
        phone.run(300);
        // The row's switch is the first one that CAM's settings show.
        CompoundButton pushSwitch = (CompoundButton) list(settings).getChildAt(0).findViewById(R.id.sw_push);
        assertTrue(pushSwitch.isChecked());
        pushSwitch.performClick();
        phone.run(1000);
        // The tap must reach the platform, keyed by user, this phone's id and camera, not just
        // flip the switch on screen.
        assertFalse(CloudPlatform.get().isPushOn(USER, com.zaldefen.ulifeplus.util.AppUtils.getDeviceUniqueId(settings), CAM));
        alarm(1);
        assertTrue(notifications().isEmpty());
        // Switched on again, the alarms come; after logging out they do not.
        ((CompoundButton) list(settings).getChildAt(0).findViewById(R.id.sw_push)).performClick();
        // The switch is looked up again through the list rather than reusing pushSwitch, and the
        // second tap turns pushes back on for the next alarm.
        phone.run(1000);
        alarm(1);
        assertEquals(1, notifications().size());
        // Closes the settings screen, then whatever is left on top of main (the message centre),
        // so that main's logout button can be used.
        settings.finish();
        phone.top().finish();
        phone.run(300);
        main.findViewById(R.id.tv_zhu_xiao).performClick();
        phone.run(300);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the login screen confirms that the logout finished before the last alarm is
        // pushed.
        until(LoginActivityCM.class);
        alarm(2);
        // After logout the alarm posts nothing, even though the camera's switch is back on.
        assertTrue(notifications().isEmpty());
    }
}
