package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivityCM;
import com.zaldefen.ulifeplus.views.SettingItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.Camera;
import stub.CloudPlatform;

/** A camera's settings, opened from the gear on its row of the main screen, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends JobsTest {

    private Activity settings() throws Exception {
        logIn(USER, "secret1");
        Activity main = until(MainActivityCM.class);
        phone.run(1000);
        rowOf((RecyclerView) main.findViewById(R.id.recycler_view), "Porch").findViewById(R.id.ibtn_setting).performClick();
        Activity settings = until(DevSettingActivityCM.class);
        phone.run(1500);
        return settings;
    }

    private static SettingItemView item(Activity a, int id) {
        return (SettingItemView) a.findViewById(id);
    }

    @Test
    public void hubShowsTheCamerasSwitchesAndEachReachesIt() throws Exception {
        Activity settings = settings();
        assertTrue(item(settings, R.id.siv_mic).isChecked());
        item(settings, R.id.siv_mic).setChecked(false);
        phone.run(1000);
        assertEquals(0, Camera.get(CAM).settings(1538).get("device_mic_switch").getAsInt());
        assertFalse(item(settings, R.id.siv_mic).isChecked());
    }

    @Test
    public void aSwitchTheCameraRefusesTurnsBack() throws Exception {
        Activity settings = settings();
        Camera.get(CAM).setOnline(false);
        item(settings, R.id.siv_led).setChecked(false);
        phone.run(1000);
        assertTrue(item(settings, R.id.siv_led).isChecked());
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, Camera.get(CAM).settings(1540).get("device_led_switch").getAsInt());
    }

    @Test
    public void deletingTheCameraTakesItOffTheMainList() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.siv_del_dev).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Activity main = until(MainActivityCM.class);
        phone.run(1500);
        assertFalse(texts(main).contains("Porch"));
        assertFalse(CloudPlatform.get().isBound(USER, CAM));
    }
}
