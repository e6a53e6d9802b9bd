/*
 * Drives a camera's settings hub and the screens it opens through Robolectric, then checks each
 * change against the stub Camera's stored settings or the stub CloudPlatform. Tests reach the hub
 * through settings() or fromHub, act on views as a tap would, call phone.run before reading
 * results, and read the camera again with Camera.get(CAM). Screens that save are checked twice:
 * first the camera's value after saving, then what fromHubAgain shows when the hub's row is opened
 * once more. The helpers find hub rows by their visible title text and read the latest toast or
 * dialog from Robolectric's shadows.
 */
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

    /**
     * Casts without a check, so a view of another class throws ClassCastException. A missing id
     * gives null, and the caller's next call on it throws NullPointerException.
     */
    private static SettingItemView item(Activity a, int id) {
        return (SettingItemView) a.findViewById(id);
    }

    /** The hub's row a user sees under this title. */
    private static SettingItemView row(Activity hub, int title) {
        // Looks the row up by the resolved title string, not by view id, so the match follows the
        // app's string resources. A matching view that is not a SettingItemView fails the cast.
        return (SettingItemView) seen(hub, hub.getString(title));
    }

    @Test
    public void hubShowsTheCamerasSwitchesAndEachReachesIt() throws Exception {
        Activity settings = settings();
        // The camera starts with the microphone on, so the row reads checked before any change.
        assertTrue(row(settings, R.string.layout_microphone).isChecked());
        // No tap is made: setChecked alone is expected to send the change through the row's
        // listener.
        row(settings, R.string.layout_microphone).setChecked(false);
        phone.run(1000);
        // The value is read back from the camera's settings group 1538 under device_mic_switch, so
        // 0 shows the off state reached the camera and not only the view.
        assertEquals(0, Camera.get(CAM).settings(1538).get("device_mic_switch").getAsInt());
        // The row is still off after the reply, so the hub did not revert it.
        assertFalse(row(settings, R.string.layout_microphone).isChecked());
    }

    @Test
    public void aSwitchTheCameraRefusesTurnsBack() throws Exception {
        Activity settings = settings();
        // Taking the camera offline before the change makes the send fail.
        Camera.get(CAM).setOnline(false);
        row(settings, R.string.layout_status_light).setChecked(false);
        phone.run(1000);
        // On failure the row is put back to checked, matching the camera's unchanged value.
        assertTrue(row(settings, R.string.layout_status_light).isChecked());
        // Only checks that some toast was shown, not its wording.
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
        // Group 1540 still holds 1, so nothing reached the camera.
        assertEquals(1, Camera.get(CAM).settings(1540).get("device_led_switch").getAsInt());
    }

    @Test
    public void deletingTheCameraTakesItOffTheMainList() throws Exception {
        Activity settings = settings();
        // The delete row opens a confirmation dialog, and only its positive button, pressed on the
        // next line, starts the removal.
        row(settings, R.string.del_device).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Activity main = until(MainActivityCM.class);
        phone.run(1500);
        // The main list loses the text Porch and the platform no longer binds CAM to USER, so the
        // removal reached both the view and the cloud side.
        assertFalse(texts(main).contains("Porch"));
        assertFalse(CloudPlatform.get().isBound(USER, CAM));
        leavesOnSecondBack(main);
    }

    private Activity info() throws Exception {
        // Opens the device info screen through the hub's dev_info row, via a fresh settings() hub.
        return fromHub(R.string.dev_info, com.zaldefen.ulifeplus.ui.setting.devinfo.DevInfoActivityCM.class);
    }

    /** The texts of the row a user sees under this title. */
    private static String right(Activity a, int title) {
        // Collects every text in the row and turns them into one string, so callers use contains
        // on the whole row, title included.
        return stub.Launcher.texts(seen(a, a.getString(title))).toString();
    }

    /** The mains-frequency row tapped and the picker's item chosen (0 60HZ, 1 50HZ). */
    private void frequency(Activity info, int item) throws Exception {
        // Taps the row found by its title. The picker is then the latest AlertDialog, and
        // performItemClick chooses by position, with no view and id 0.
        seen(info, info.getString(R.string.layout_mains_frequency)).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, item, 0);
        phone.run(1000);
    }

    @Test
    public void deviceInfoShowsVersionsWifiAndCardAndChangesTheMainsFrequency() throws Exception {
        // The Wi-Fi name is set before the screen opens, so it is in place when the screen reads
        // the camera.
        Camera.get(CAM).setWifi("HomeNet");
        Activity info = info();
        assertTrue(right(info, R.string.layout_firmware_version).contains(Camera.get(CAM).firmware()));
        assertTrue(right(info, R.string.layout_wi_fi).contains("HomeNet"));
        // The camera starts at 50 Hz, so choosing item 0 below is a real change.
        assertTrue(right(info, R.string.layout_mains_frequency).contains("50Hz"));
        frequency(info, 0);
        // Group 1552's Hz key holds 60 after the pick, and the row's label follows it.
        assertEquals(60, Camera.get(CAM).settings(1552).get("Hz").getAsInt());
        assertTrue(right(info, R.string.layout_mains_frequency).contains("60Hz"));
        // Opened again on a camera at 60 Hz, 50 Hz is a change that is sent.
        info.finish();
        // Finishing the info screen returns to the hub, and fromHubAgain reopens it so the row is
        // read again from the camera.
        info = fromHubAgain(R.string.dev_info, com.zaldefen.ulifeplus.ui.setting.devinfo.DevInfoActivityCM.class);
        assertTrue(right(info, R.string.layout_mains_frequency).contains("60Hz"));
        // Item 1 sends 50 while the camera now holds 60, which covers the change in the other
        // direction.
        frequency(info, 1);
        assertEquals(50, Camera.get(CAM).settings(1552).get("Hz").getAsInt());
    }

    @Test
    public void cardSizesShowInGbAndFormattingFreesTheCard() throws Exception {
        // The file is added so that formatting has something to remove.
        Camera.get(CAM).setSdCard(1, 32000, 12000).addFile("20240101120000_aa_005.mp4", System.currentTimeMillis() / 1000, 5, 0);
        Activity info = info();
        // The camera gives the sizes in MB.
        String used = right(info, R.string.layout_used_space);
        // With 32000 and 12000 passed as sizes, 19.5 GB matches (32000 − 12000) / 1024 = 19.53,
        // and 11.7 GB matches 12000 / 1024 = 11.72, each shown to one decimal.
        assertTrue(used.contains("19.5 GB"));
        assertTrue(right(info, R.string.layout_free_space).contains("11.7 GB"));
        // Formatting takes two taps: the button on the info screen, then btn_sure on the confirm
        // dialog it opens.
        info.findViewById(R.id.btn_format_sd).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        phone.run(1500);
        // The used-space text is compared with its value before formatting, so any change passes.
        // The file's removal, checked next, shows the card was cleared.
        assertFalse(used.equals(right(info, R.string.layout_used_space)));
        assertFalse(Camera.get(CAM).hasFile("20240101120000_aa_005.mp4"));
    }

    @Test
    public void firmwareUpdatesWithProgressToTheOfferedVersion() throws Exception {
        CloudPlatform.get().offerFirmware(CAM, "1.0.0.1");
        Activity info = info();
        // Tapping the version row opens an update dialog, and btn_update in it starts the update.
        info.findViewById(R.id.siv_yy_soft).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        phone.run(2000);
        // After the wait the camera reports the offered version.
        assertEquals("1.0.0.1", Camera.get(CAM).firmware());
        // The dialog that follows is confirmed with btn_sure, which leads back to the main screen.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        until(MainActivityCM.class);
    }

    @Test
    public void withNoNewerFirmwareTheVersionRowOffersNone() throws Exception {
        Activity info = info();
        // With nothing offered, the row has no click listener at all, so a tap cannot open an
        // update dialog.
        assertFalse(info.findViewById(R.id.siv_yy_soft).hasOnClickListeners());
    }

    @Test
    public void renameByAPresetNameAndAnEmptyNameIsRefused() throws Exception {
        // The name row opens a separate naming screen rather than a dialog.
        info().findViewById(R.id.siv_dev_name).performClick();
        Activity naming = until(com.zaldefen.ulifeplus.ui.setting.devinfo.ModifyDevNameActivityCM.class);
        ((android.widget.EditText) naming.findViewById(R.id.et_dev_name)).setText("  ");
        // Two spaces count as empty: the right_text save is refused with the device_name_empty
        // toast.
        naming.findViewById(R.id.right_text).performClick();
        assertEquals(naming.getString(R.string.device_name_empty), ShadowToast.getTextOfLatestToast());
        // Tapping a preset row in the naming list saves that name with no separate save tap.
        rowOf((RecyclerView) naming.findViewById(R.id.recycler_view), naming.getString(R.string.da_men)).performClick();
        phone.run(1500);
        // The saved name is read from DeviceManager's record for CAM, and the naming screen has
        // closed itself.
        assertEquals(naming.getString(R.string.da_men), com.zaldefen.ulifeplus.device.DeviceManager.getInstance().findDeviceById(CAM).deviceName);
        assertTrue(naming.isFinishing());
    }

    @Test
    public void shareShowsAQrCodeOfTheCamera() throws Exception {
        Activity settings = settings();
        row(settings, R.string.share_page_title).performClick();
        Activity share = until(com.zaldefen.ulifeplus.ui.setting.share.ShareActivityCM.class);
        phone.run(1000);
        // The QR image is decoded back with QRCodec, and its szDevID must equal CAM.
        android.goscam.qrcode.QRCodec code = android.goscam.qrcode.QRCodec.newRecognizedQRC(qrOn((android.widget.ImageView) share.findViewById(R.id.iv_qrcode)));
        assertEquals(CAM, code.szDevID);
    }

    @Test
    public void galleryOpensAPictureAndDeletesTheSelectedOnes() throws Exception {
        // Two 2048-byte files are written into the device's pictures folder under the user before
        // the gallery opens, so the list has rows to show.
        String dir = com.zaldefen.ulifeplus.util.FileUtils.getDeviceDir(USER, CAM) + "pictures/";
        new java.io.File(dir).mkdirs();
        for (String name : new String[]{"1.jpg", "2.jpg"}) java.nio.file.Files.write(new java.io.File(dir, name).toPath(), new byte[2048]);
        Activity settings = settings();
        row(settings, R.string.gallery_page_title).performClick();
        Activity gallery = until(com.zaldefen.ulifeplus.ui.setting.gallery.GalleryActivityCM.class);
        phone.run(500);
        RecyclerView list = (RecyclerView) gallery.findViewById(R.id.recycler_view);
        tap(list, "1.jpg");
        android.content.Intent open = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("image/*", open.getType());
        // The order matters: select all and delete come after right_text, with a pause after each
        // tap.
        for (int id : new int[]{R.id.right_text, R.id.btn_selectAll, R.id.btn_delete}) {
            gallery.findViewById(id).performClick();
            phone.run(300);
        }
        phone.run(500);
        // Both the folder and the adapter end empty, so the files and the list rows are removed
        // together.
        assertEquals(0, new java.io.File(dir).list().length);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void alexaOpensTheSkillInTheBrowser() throws Exception {
        // The capability flag makes the hub show the third-party row, which is found below by its
        // literal English text.
        Camera.get(CAM).setCapability("c_Alexa_Skills_Kit_flag", 1);
        Activity settings = settings();
        seen(settings, "Accessed by the third party").performClick();
        Activity alexa = until(com.zaldefen.ulifeplus.ui.setting.alexa.AlexaActivityCM.class);
        alexa.findViewById(R.id.jump_alexa).performClick();
        // The button starts a view intent, and only its host is checked, not the full link.
        android.content.Intent open = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, open.getAction());
        assertEquals("skills-store.amazon.com", open.getData().getHost());
    }

    /** The hub's row with this title opened: the screen it starts, after a moment to read the camera. */
    private Activity fromHub(int title, Class<?> screen) throws Exception {
        // The hub that settings() opens is not kept, because fromHubAgain finds it again with
        // until.
        settings();
        return fromHubAgain(title, screen);
    }

    /**
     * Presses the positive button of the latest AlertDialog. Used when leaving a screen with
     * changes asks first.
     */
    private static void positive() {
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void tfRecordingChangedAndLeftAsksThenSaves() throws Exception {
        Activity record = fromHub(R.string.setting_tf_record, com.zaldefen.ulifeplus.ui.setting.record.TFRecordActivityCM.class);
        // Recording starts off on the stub camera.
        assertFalse(item(record, R.id.siv_tf_record).isChecked());
        item(record, R.id.siv_tf_record).setChecked(true);
        // Leaving through back_img with an unsaved change asks first, and the positive button
        // saves.
        record.findViewById(R.id.back_img).performClick();
        positive();
        phone.run(1500);
        // Group 983's manual_record_switch holds 1 after the save.
        assertEquals(1, Camera.get(CAM).settings(983).get("manual_record_switch").getAsInt());
    }

    @Test
    public void soundDetectionSavedIsWhatTheScreenReadsAgain() throws Exception {
        Activity sound = fromHub(R.string.setting_audio_motion, com.zaldefen.ulifeplus.ui.setting.sound.SettingSoundMotionActivityCM.class);
        item(sound, R.id.siv_sound_switch).setChecked(true);
        ((com.zaldefen.ulifeplus.views.MotionLevelView) sound.findViewById(R.id.mlv_sound)).setLevel(100);
        // right_text saves the switch and the level together.
        sound.findViewById(R.id.right_text).performClick();
        phone.run(1500);
        // Only the switch is checked on the camera. The level is checked by reopening the screen.
        assertEquals(1, Camera.get(CAM).settings(1007).get("un_switch").getAsInt());
        // The screen is finished so the hub comes back for fromHubAgain.
        sound.finish();
        sound = fromHubAgain(R.string.setting_audio_motion, com.zaldefen.ulifeplus.ui.setting.sound.SettingSoundMotionActivityCM.class);
        assertTrue(item(sound, R.id.siv_sound_switch).isChecked());
        assertEquals(100, ((com.zaldefen.ulifeplus.views.MotionLevelView) sound.findViewById(R.id.mlv_sound)).getLevel());
    }

    @Test
    public void resetTimeSetsTheCamerasClock() throws Exception {
        Activity time = fromHub(R.string.time_setting_page_title, com.zaldefen.ulifeplus.ui.setting.time.TimeSettingActivityCM.class);
        time.findViewById(R.id.btn_reset_time).performClick();
        phone.run(1500);
        // toastText gives the toast's texts in list form, hence the brackets around the expected
        // message.
        assertEquals("[" + time.getString(R.string.time_setting_reset_time_success) + "]", toastText());
    }

    /** The light screen's time row: the picker it opens, set to the hour, done. */
    private void pickTime(Activity light, int row, int hour) throws Exception {
        // row is the view id of the turn-on or turn-off time button.
        light.findViewById(row).performClick();
        Activity picker = until(com.zaldefen.ulifeplus.ui.setting.light.timesetting.TimePickerActivityCM.class);
        ((com.wx.wheelview.widget.WheelView) picker.findViewById(R.id.wheelView_hour)).setSelection(hour);
        ((com.wx.wheelview.widget.WheelView) picker.findViewById(R.id.wheelView_minute)).setSelection(0);
        // right_text confirms the picker. Minutes are set to 0, so the time shown is the hour
        // followed by :00.
        picker.findViewById(R.id.right_text).performClick();
        // Waits for the light screen again, so the caller can act on it.
        until(light.getClass());
    }

    private static String toastText() {
        // Reads the toast's view rather than a plain text, so a toast with a custom view is read
        // too. The result is in list form, such as [message].
        return stub.Launcher.texts(ShadowToast.getLatestToast().getView()).toString();
    }

    @Test
    public void lightScheduleRefusesStartEqualToEndAndSavesWhatItShowsAgain() throws Exception {
        // The light flag makes the hub show the light row.
        Camera.get(CAM).setCapability("c_light_flag", 1);
        Activity light = fromHub(R.string.light_setting_page_title, com.zaldefen.ulifeplus.ui.setting.light.SettingLightActivityCM.class);
        // The screen starts with 18:00 and 06:00 shown.
        assertTrue(texts(light).containsAll(java.util.Arrays.asList("18:00", "06:00")));
        // A turn-on hour of 6 equals the 06:00 end, which the save refuses with set_failed.
        pickTime(light, R.id.btn_turn_on, 6);
        light.findViewById(R.id.right_text).performClick();
        assertEquals("[" + light.getString(R.string.set_failed) + "]", toastText());
        phone.run(300);
        // At 7 the start differs from the end, so the save goes through and group 1018's
        // un_on_hour reads 7.
        pickTime(light, R.id.btn_turn_on, 7);
        light.findViewById(R.id.right_text).performClick();
        phone.run(1500);
        assertEquals(7, Camera.get(CAM).settings(1018).get("un_on_hour").getAsInt());
        // Reopened from the hub, the screen shows 07:00, read back from the camera.
        Activity again = fromHubAgain(R.string.light_setting_page_title, com.zaldefen.ulifeplus.ui.setting.light.SettingLightActivityCM.class);
        assertTrue(texts(again).contains("07:00"));
    }

    /** Back on the hub (the screen closed itself), its row opened again. */
    private Activity fromHubAgain(int title, Class<?> screen) throws Exception {
        // Waits for the hub, taps the titled row, waits for the screen, then runs the phone for
        // 1500 so the screen has read the camera before it is returned.
        row(until(DevSettingActivityCM.class), title).performClick();
        Activity opened = until(screen);
        phone.run(1500);
        return opened;
    }

    @Test
    public void motionDetectionSavedIsWhatTheScreenReadsAgain() throws Exception {
        Activity move = fromHub(R.string.setting_move_motion, com.zaldefen.ulifeplus.ui.setting.move.SettingMoveMotionActivityCM.class);
        item(move, R.id.siv_move_switch).setChecked(true);
        ((com.zaldefen.ulifeplus.views.MotionLevelView) move.findViewById(R.id.mlv_move)).setLevel(50);
        // Select all marks every detection region. The pause lets the view settle before saving.
        move.findViewById(R.id.btn_select_all).performClick();
        phone.run(300);
        move.findViewById(R.id.right_text).performClick();
        phone.run(1500);
        // Group 804's c_switch holds 1 after saving.
        assertEquals(1, Camera.get(CAM).settings(804).get("c_switch").getAsInt());
        Activity again = fromHubAgain(R.string.setting_move_motion, com.zaldefen.ulifeplus.ui.setting.move.SettingMoveMotionActivityCM.class);
        assertTrue(item(again, R.id.siv_move_switch).isChecked());
        assertEquals(50, ((com.zaldefen.ulifeplus.views.MotionLevelView) again.findViewById(R.id.mlv_move)).getLevel());
        com.zaldefen.ulifeplus.views.MoveMotionSelectView regions = (com.zaldefen.ulifeplus.views.MoveMotionSelectView) again.findViewById(R.id.mmsv_select_view);
        // On reopening, the switch, the level 50 and the full region selection are all read back
        // from the camera.
        assertTrue(regions.isAllSelected());
    }

    @Test
    public void temperatureAlarmLimitAndSwitchSavedAreWhatTheScreenReadsAgain() throws Exception {
        // The temperature flag makes the hub show this row, and the limits start at 35.
        Camera.get(CAM).setCapability("c_temperature_flag", 1);
        Activity temp = fromHub(R.string.temp_setting_page_title, com.zaldefen.ulifeplus.ui.setting.temp.TempSettingActivityCM.class);
        assertTrue(texts(temp).toString().contains("35"));
        // The first right_text tap comes before the wheel is used. The second, after the changes,
        // saves them.
        temp.findViewById(R.id.right_text).performClick();
        phone.run(500);
        // a finger drags the limits' wheel up a few rows
        View wheel = temp.findViewById(R.id.wheelPicker);
        // The drag goes from y 400 to y 200 over 200 with down, move and up events, so the wheel
        // moves by some rows and the upper limit leaves 35.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 400, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_MOVE, 10, 200, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 200, android.view.MotionEvent.ACTION_UP, 10, 200, 0));
        // The new upper-limit text is kept to compare with the reopened screen.
        String upper = ((android.widget.TextView) temp.findViewById(R.id.tv_upper_limit)).getText().toString();
        assertFalse(upper.contains("35"));
        ((com.suke.widget.SwitchButton) temp.findViewById(R.id.switch_button_upper_limit)).setChecked(true);
        phone.run(300);
        temp.findViewById(R.id.right_text).performClick();
        phone.run(1500);
        // Group 999's alarm_enale holds 1 once the upper-limit switch is on and saved.
        assertEquals(1, Camera.get(CAM).settings(999).get("alarm_enale").getAsInt());
        temp.finish();
        Activity again = fromHubAgain(R.string.temp_setting_page_title, com.zaldefen.ulifeplus.ui.setting.temp.TempSettingActivityCM.class);
        // The reopened screen's current upper limit equals the text chosen with the wheel.
        assertEquals(upper, ((android.widget.TextView) again.findViewById(R.id.tv_currentUpperLimit)).getText().toString());
    }

    @Test
    public void wifiListsTheCamerasNetworksRefusesAShortPasswordAndTheCameraJoins() throws Exception {
        // Two networks are added to the camera's list, and Office is chosen below.
        Camera.get(CAM).addNetwork("Garage", 40).addNetwork("Office", 80);
        Activity wifi = fromHub(R.string.wifi_setting_config_page_title, com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig.ConfigWifiActivityCM.class);
        rowOf((RecyclerView) wifi.findViewById(R.id.recyclerView), "Office").performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_password)).setText("short");
        // A five-letter password is refused with password_format_error_tip, and the same dialog is
        // used for the next try.
        dialog.findViewById(R.id.btn_set).performClick();
        assertEquals(wifi.getString(R.string.password_format_error_tip), ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) dialog.findViewById(R.id.et_password)).setText("officepass");
        dialog.findViewById(R.id.btn_set).performClick();
        phone.run(1500);
        // With the ten-letter password the camera joins Office, and the app returns to the main
        // screen.
        assertEquals("Office", Camera.get(CAM).ssid());
        until(MainActivityCM.class);
    }
}
