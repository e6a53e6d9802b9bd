/*
 * Starts the app with phone.start and checks the screens it leads to: the guide pages, login, the
 * network check, the main device list, its drawer and back handling. Accounts and devices are set
 * on the stub CloudPlatform and Camera before logging in. Each step waits for the expected
 * activity with until before acting on its views. Login state is read from the IS_LOGIN key in
 * PrefUtils, and toasts from Robolectric's ShadowToast.
 */
package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.about.AboutActivityCM;
import com.zaldefen.ulifeplus.ui.feedback.FeedbackActivityCM;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.ui.login.NetCheckActivity;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.nvr.NvrFourActivityCM;
import com.zaldefen.ulifeplus.ui.message.center.MessageCenterActivityCM;
import com.zaldefen.ulifeplus.ui.play.PlayActivityCM;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivityCM;
import com.zaldefen.ulifeplus.ui.splash.userguide.UserGuideActivityCM;
import com.zaldefen.ulifeplus.ui.vr.VrPlayActivityCM;
import com.zaldefen.ulifeplus.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.Camera;
import stub.CloudPlatform;
import stub.Launcher;

/** The app's start, as Android starts it, against the cloud platform and camera stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends JobsTest {
    @Test
    public void freshStartShowsTheGuidePagesThenTheLoginScreen() throws Exception {
        phone.start(0);
        Activity guide = until(UserGuideActivityCM.class);
        // The guide's ViewPager holds three pages.
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.viewPager)).getAdapter().getCount());
        // btn_start leaves the guide for the login screen.
        guide.findViewById(R.id.btn_start).performClick();
        until(LoginActivityCM.class);
    }

    @Test
    public void logInShowsTheAccountsCamerasAndTheNextStartSkipsTheLogin() throws Exception {
        logIn(USER, "secret1");
        Activity main = until(MainActivityCM.class);
        // The list shows Porch for this account.
        assertTrue(texts(main).contains("Porch"));
        // The next start logs in with the saved account and goes straight to the cameras.
        main.finish();
        phone.start(0);
        assertTrue(texts(until(MainActivityCM.class)).contains("Porch"));
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnTheLoginScreen() throws Exception {
        // logIn returns the login screen, which is reused below for the empty-field case.
        Activity login = logIn(USER, "nope");
        phone.run(2000);
        // A wrong password leaves the login screen on top after the wait, with a toast of some
        // text.
        assertEquals(LoginActivityCM.class, phone.top().getClass());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_password)).setText("");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.login_input_empty), ShadowToast.getTextOfLatestToast());
        // IS_LOGIN is read with false as the default, so the check passes whether the key was
        // never set or was stored false.
        assertFalse(PrefUtils.getBoolean(PrefUtils.PreferenceKey.IS_LOGIN, false));
    }

    @Test
    public void networkCheckReachesTheCloudServer() throws Exception {
        // The network check is opened from the login screen, without logging in.
        loginScreen().findViewById(R.id.tv_net_check).performClick();
        Activity check = until(NetCheckActivity.class);
        phone.run(1000);
        // The status reads net_check_ok once the check finishes.
        assertEquals(check.getString(R.string.net_check_ok), ((TextView) check.findViewById(R.id.tv_check_status)).getText().toString());
        // The address checked shows in its row, with the pass mark.
        View row = ((RecyclerView) check.findViewById(R.id.recycler_view)).getChildAt(0);
        assertTrue(Launcher.texts(row).get(0).endsWith(":6001"));
        // A passed row shows the result mark and hides its spinner with INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_check_result).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void deviceListHasARowPerTypeAndRefreshes() throws Exception {
        // The VR camera is offline and the NVR has nine channels. Both are bound to USER alongside
        // Porch.
        Camera.add(VR, "admin", "pw").setOnline(false);
        CloudPlatform.get().bindDevice(USER, VR, "Garden", true, 3);
        Camera.add(NVR, "admin", "pw").setChannels(9);
        CloudPlatform.get().bindDevice(USER, NVR, "Recorder", true, 2);
        logIn(USER, "secret1");
        Activity main = until(MainActivityCM.class);
        phone.run(500);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        // Three rows: Porch, Garden and Recorder.
        assertEquals(3, list.getAdapter().getItemCount());
        // One row layout per device type: camera, VR camera, NVR.
        java.util.Set<Integer> types = new java.util.HashSet<>();
        for (int i = 0; i < 3; i++) types.add(list.getAdapter().getItemViewType(i));
        // Three distinct view types over three rows show that each device type has its own layout.
        assertEquals(3, types.size());
        // The offline VR camera's row carries the offline mark, the online camera's does not.
        list.scrollToPosition(2);
        // Scrolling to position 2 first brings that row into view before it is found by its text.
        phone.run(300);
        assertEquals(View.VISIBLE, rowOf(list, "Garden").findViewById(R.id.img_dev_view_offline_tag).getVisibility());
        list.scrollToPosition(0);
        // Scrolling back to 0 does the same for Porch.
        phone.run(300);
        assertEquals(View.INVISIBLE, rowOf(list, "Porch").findViewById(R.id.img_dev_view_offline_tag).getVisibility());
        // Another camera bound on the platform shows after a pull to refresh.
        Camera.add("A99960000CAM0002", "admin", "pw");
        CloudPlatform.get().bindDevice(USER, "A99960000CAM0002", "Hall", true, 1);
        ((SwipeRefreshLayout.OnRefreshListener) main).onRefresh();
        // The activity itself is the refresh listener, so calling onRefresh does what a pull does,
        // and the list then has four rows.
        phone.run(1500);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void rowOpensLiveViewAndGearOpensSettings() throws Exception {
        logIn(USER, "secret1");
        Activity main = until(MainActivityCM.class);
        phone.run(500);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        // Child 0 is taken before the tap and reused for the gear tap after returning.
        View row = list.getChildAt(0);
        row.performClick();
        // PlayActivityCM is finished to return to the list before the gear tap.
        until(PlayActivityCM.class).finish();
        phone.run(500);
        row.findViewById(R.id.ibtn_setting).performClick();
        until(DevSettingActivityCM.class);
    }

    @Test
    public void nvrRowOpensItsChannelsOnceTheyAreCreated() throws Exception {
        CloudPlatform.get().addAccount("bob@mail.test", "secret2");
        Camera.add(NVR, "admin", "pw").setChannels(9);
        CloudPlatform.get().bindDevice("bob@mail.test", NVR, "Recorder", true, 2);
        logIn("bob@mail.test", "secret2");
        Activity main = until(MainActivityCM.class);
        // The wait lets the NVR's channels be created before its row is tapped, after which the
        // row opens NvrFourActivityCM.
        phone.run(1500);
        ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        until(NvrFourActivityCM.class);
    }

    @Test
    public void drawerOpensItsScreensAndLogsOut() throws Exception {
        logIn(USER, "secret1");
        Activity main = until(MainActivityCM.class);
        // Each drawer item opens its screen, which is then finished to come back to main before
        // the next item.
        main.findViewById(R.id.tv_about).performClick();
        until(AboutActivityCM.class).finish();
        main.findViewById(R.id.tv_feedback).performClick();
        assertTrue(texts(until(FeedbackActivityCM.class)).contains(main.getString(R.string.feedback_page_title)));
        // The feedback screen is finished through phone.top.
        phone.top().finish();
        main.findViewById(R.id.tv_msg_center).performClick();
        until(MessageCenterActivityCM.class).finish();
        // tv_zhu_xiao asks for confirmation in an AlertDialog, and its positive button logs out.
        main.findViewById(R.id.tv_zhu_xiao).performClick();
        phone.run(300);
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        until(LoginActivityCM.class);
        // The default here is true, so false means the key was stored false on logout.
        assertFalse(PrefUtils.getBoolean(PrefUtils.PreferenceKey.IS_LOGIN, true));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        logIn(USER, "secret1");
        Activity main = until(MainActivityCM.class);
        main.onBackPressed();
        // The first back press does not finish main. Only the second does.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
