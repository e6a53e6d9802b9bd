package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.nvr.NvrFourActivityCM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Camera;
import stub.CloudPlatform;

/** An NVR recorder, opened from its row on the main screen, against the camera and decoder stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NvrJobsTest extends JobsTest {

    private Activity fourChannels() throws Exception {
        Camera.add(NVR, "admin", "pw").setChannels(9);
        CloudPlatform.get().bindDevice(USER, NVR, "Recorder", true, 2);
        return fromRow("Recorder", NvrFourActivityCM.class);
    }

    /** The recorder's settings, from the gear on its four-channel screen, and the row with this title tapped. */
    private void nvrSetting(int title) throws Exception {
        // The gear is right_img on the four-channel screen; seen finds the settings row carrying
        // the given string's text before it is tapped.
        fourChannels().findViewById(R.id.right_img).performClick();
        Activity settings = until(com.zaldefen.ulifeplus.ui.nvr.NvrSettingActivityCM.class);
        seen(settings, settings.getString(title)).performClick();
    }

    /** The brightness the picture of channel has at row 10, away from the moving bar (see Camera.frame). */
    private static int shade(Object renderer) throws Exception {
        // yData is read as a plane laid out row by row, so row 10 starts at 10 * width, and & 0xff
        // turns each signed byte into 0..255. The first pixel not equal to 235 is returned. The
        // result is -1 only if the whole row is 235, which none of the expected values here can
        // match, since each is at least 16.
        byte[] y = (byte[]) field(renderer, "yData");
        int width = (Integer) field(renderer, "frameWidth");
        for (int x = 0; x < width; x++) {
            int v = y[10 * width + x] & 0xff;
            if (v != 235) return v;
        }
        return -1;
    }

    @Test
    public void fourChannelsShowEachChannelsPictures() throws Exception {
        Activity four = fourChannels();
        java.util.List<com.zaldefen.media.player.nvr.PlayerView> views = new java.util.ArrayList<>();
        collect(four.getWindow().getDecorView(), views);
        assertEquals(4, views.size());
        for (int channel = 0; channel < 4; channel++) {
            // The expected shade for channel c is 16 + (37 + 20c) % 200, because 10 * 180 / 48 is
            // 1800 / 48 truncated to 37. Channel 0 gives 53, 1 gives 73, 2 gives 93 and 3 gives
            // 113, so each player must show its own channel and not a copy of another's.
            assertEquals(16 + (10 * 180 / 48 + channel * 20) % 200, shade(field(views.get(channel), "renderer")));
        }
    }

    /**
     * Walks the tree depth-first from the window's root, adding a PlayerView before visiting its
     * children, so the list keeps child order and index 1 is the second player. A PlayerView is
     * still descended into, since it is itself a ViewGroup.
     */
    private static void collect(android.view.View v, java.util.List<com.zaldefen.media.player.nvr.PlayerView> out) {
        if (v instanceof com.zaldefen.media.player.nvr.PlayerView) out.add((com.zaldefen.media.player.nvr.PlayerView) v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /** Two taps on a channel's picture. */
    private static void doubleTap(android.view.View v) {
        // In each pair the down and the up share down time t, with the up 50 ms later. The second
        // pair starts 150 ms after the first, so the four events form a double tap at (10, 10)
        // inside the view.
        for (long t : new long[]{0, 150}) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    @Test
    public void oneChannelFullScreenTakesSnapshotsAndRecords() throws Exception {
        Activity four = fourChannels();
        java.util.List<com.zaldefen.media.player.nvr.PlayerView> views = new java.util.ArrayList<>();
        collect(four.getWindow().getDecorView(), views);
        // Double-tapping the first child of the player at index 1 must open the single-channel
        // screen.
        doubleTap(views.get(1).getChildAt(0));
        Activity one = until(com.zaldefen.ulifeplus.ui.nvr.NvrSinglePlayActivity.class);
        phone.run(2000);
        seen(one, one.getString(R.string.pai_zhao)).performClick();
        phone.run(300);
        // Recording is toggled on, left running for 1500 ms, then toggled off, so exactly one
        // finished video is expected.
        one.findViewById(R.id.record_tv).performClick();
        phone.run(1500);
        one.findViewById(R.id.record_tv).performClick();
        phone.run(300);
        // Snapshots and recordings land in the pictures and videos folders under the per-user,
        // per-device directory, and each folder must hold one non-empty file.
        String dir = com.zaldefen.ulifeplus.util.FileUtils.getDeviceDir(USER, NVR);
        java.io.File[] pictures = new java.io.File(dir, "pictures").listFiles(), videos = new java.io.File(dir, "videos").listFiles();
        assertEquals(1, pictures.length);
        assertEquals(1, videos.length);
        org.junit.Assert.assertTrue(pictures[0].length() > 0 && videos[0].length() > 0);
    }

    @Test
    public void oneChannelShowsTheTappedChannelsPicture() throws Exception {
        java.util.List<com.zaldefen.media.player.nvr.PlayerView> views = new java.util.ArrayList<>();
        collect(fourChannels().getWindow().getDecorView(), views);
        doubleTap(views.get(2).getChildAt(0));
        Activity one = until(com.zaldefen.ulifeplus.ui.nvr.NvrSinglePlayActivity.class);
        phone.run(2000);
        // getSingleView gives the enlarged player, whose renderer must show channel 2's shade: 16
        // + (37 + 40) % 200 = 93.
        Object single = ((com.zaldefen.media.player.nvr.FourNvrPlayView) field(one, "mNvrPlayView")).getSingleView();
        assertEquals(16 + (10 * 180 / 48 + 2 * 20) % 200, shade(field(single, "renderer")));
    }

    @Test
    public void afterARefreshTheRecordersRowStillOpensItsFourChannels() throws Exception {
        // Finishing the four-channel screen returns to the main list, where the refresh is then
        // triggered.
        fourChannels().finish();
        Activity main = until(MainActivityCM.class);
        // Pulled down, the list's layout calls its refresh listener (when its spinner has slid in, drawn frame by frame).
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) field(main.findViewById(R.id.refresh_view), "mListener")).onRefresh();
        phone.run(3000);
        // rowOf must still find the row named Recorder after the refresh before it can be clicked.
        rowOf((RecyclerView) main.findViewById(R.id.recycler_view), "Recorder").performClick();
    }

    @Test
    public void deletingTheNvrInItsSettingsTakesItOffTheList() throws Exception {
        // The delete row asks for confirmation in an AlertDialog, and its positive button carries
        // out the deletion.
        nvrSetting(R.string.del_device);
        phone.run(300);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Activity main = until(MainActivityCM.class);
        phone.run(1500);
        // Both the list's texts and the platform's binding must lose the recorder, so a removal
        // made only on screen, or only on the platform, fails the test.
        org.junit.Assert.assertFalse(texts(main).contains("Recorder"));
        org.junit.Assert.assertFalse(CloudPlatform.get().isBound(USER, NVR));
        leavesOnSecondBack(main);
    }

    @Test
    public void nvrInfoShowsTheRecorderAndRenamesIt() throws Exception {
        nvrSetting(R.string.string_dev_info);
        Activity info = until(com.zaldefen.ulifeplus.ui.nvr.NvrDevActivityCM.class);
        phone.run(1000);
        // Each value on the row that names it.
        org.junit.Assert.assertTrue(stub.Launcher.texts(seen(info, info.getString(R.string.layout_device_id))).contains(NVR));
        org.junit.Assert.assertTrue(stub.Launcher.texts(seen(info, info.getString(R.string.layout_firmware_version))).contains(Camera.get(NVR).firmware()));
        seen(info, "Recorder").performClick();
        Activity naming = until(com.zaldefen.ulifeplus.ui.setting.devinfo.ModifyDevNameActivityCM.class);
        ((android.widget.EditText) naming.findViewById(R.id.et_dev_name)).setText("Basement");
        // right_text is the confirm action on the rename screen.
        naming.findViewById(R.id.right_text).performClick();
        phone.run(1500);
        // The rename screen closes once the platform took the name, which the app's device list keeps.
        until(com.zaldefen.ulifeplus.ui.nvr.NvrDevActivityCM.class);
        // The new name is read back from DeviceManager rather than from the screen, so the rename
        // must reach the app's device list.
        assertEquals("Basement", com.zaldefen.ulifeplus.device.DeviceManager.getInstance().findDeviceById(NVR).deviceName);
    }

    /** A finger drags the wheel up by the given number of items and lets go. */
    private void drag(com.zaldefen.ulifeplus.views.WheelsView wheel, int items) throws Exception {
        // The finger moves in quarter-item steps 100 ms apart, then lifts exactly items *
        // itemHeight above where it went down. For items = 2 that makes eight moves, the last at y
        // = 300 - 2 * itemHeight, with the lift at time 1100.
        float step = wheel.itemHeight;
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int i = 1; i <= items * 4; i++) {
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, i * 100, android.view.MotionEvent.ACTION_MOVE, 10, 300 - i * step / 4, 0));
        }
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, items * 400 + 300, android.view.MotionEvent.ACTION_UP, 10, 300 - items * step, 0));
        phone.run(500);
    }

    /** The picker dialog's wheel with this id, scrolled by items, then confirmed. */
    private void pick(int wheelId, int items) throws Exception {
        // The picker is taken as the latest dialog, so the field that opens it must be tapped just
        // before this call; the wheel is then found inside that dialog by id.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        drag((com.zaldefen.ulifeplus.views.WheelsView) dialog.findViewById(wheelId), items);
        dialog.findViewById(R.id.btn_confirm).performClick();
        phone.run(300);
    }

    @Test
    public void playbackSearchPickersSetTheChannelAndTheRecordType() throws Exception {
        fourChannels().findViewById(R.id.playback_img).performClick();
        Activity search = until(com.zaldefen.ulifeplus.ui.nvr.PlayBackActivityCM.class);
        search.findViewById(R.id.channel_tv).performClick();
        phone.run(300);
        // Dragging the channel wheel two items must leave the field showing string_chn3, and
        // dragging the type wheel three items must leave it showing string_police.
        pick(R.id.chn, 2);
        assertEquals(search.getString(R.string.string_chn3), ((android.widget.TextView) search.findViewById(R.id.channel_tv)).getText().toString());
        search.findViewById(R.id.all_tv).performClick();
        phone.run(300);
        pick(R.id.type, 3);
        assertEquals(search.getString(R.string.string_police), ((android.widget.TextView) search.findViewById(R.id.all_tv)).getText().toString());
    }

    @Test
    public void recordListShowsTheChannelsRecordingsOfTheDayOrSaysThereAreNone() throws Exception {
        long nineToday = java.time.LocalDate.now().atTime(9, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        Activity four = fourChannels();
        // Three files are added after the four-channel screen has opened. The default search must
        // list two of them, and after the channel wheel moves three items the same search must
        // report a count of zero.
        Camera.get(NVR).addFile(null, nineToday, 60, 0, 1).addFile(null, nineToday + 600, 30, 2, 1).addFile(null, nineToday, 60, 0, 2);
        four.findViewById(R.id.playback_img).performClick();
        Activity search = until(com.zaldefen.ulifeplus.ui.nvr.PlayBackActivityCM.class);
        search.findViewById(R.id.search_tv).performClick();
        Activity list = until(com.zaldefen.ulifeplus.ui.nvr.BackListActivityCM.class);
        phone.run(1000);
        assertEquals(2, ((android.widget.ListView) list.findViewById(R.id.list_view)).getAdapter().getCount());
        list.finish();
        // Channel 4 recorded nothing.
        search.findViewById(R.id.channel_tv).performClick();
        phone.run(300);
        pick(R.id.chn, 3);
        search.findViewById(R.id.search_tv).performClick();
        list = until(com.zaldefen.ulifeplus.ui.nvr.BackListActivityCM.class);
        phone.run(1000);
        // The empty result is expected as one text: string_search_number followed directly by 0.
        org.junit.Assert.assertTrue(texts(list).contains(list.getString(R.string.string_search_number) + 0));
    }

    @Test
    public void recordingPlaysFromTheList() throws Exception {
        long nineToday = java.time.LocalDate.now().atTime(9, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        Activity four = fourChannels();
        // The single file lasts 3600 seconds, so a progress from 1 to 3599 means playback moved
        // without finishing.
        Camera.get(NVR).addFile(null, nineToday, 3600, 0, 1);
        four.findViewById(R.id.playback_img).performClick();
        until(com.zaldefen.ulifeplus.ui.nvr.PlayBackActivityCM.class).findViewById(R.id.search_tv).performClick();
        Activity list = until(com.zaldefen.ulifeplus.ui.nvr.BackListActivityCM.class);
        phone.run(1000);
        android.widget.ListView files = (android.widget.ListView) list.findViewById(R.id.list_view);
        files.performItemClick(files.getChildAt(0), 0, 0);
        Activity play = until(com.zaldefen.ulifeplus.ui.nvr.BackPlayActivityCM.class);
        phone.run(2000);
        // Below the picture, on screen: play, snapshot, the seek bar and the times.
        for (int id : new int[]{R.id.play_img, R.id.photo_img, R.id.seek_bar, R.id.time_tv, R.id.play_time}) {
            org.junit.Assert.assertTrue(play.findViewById(id).getGlobalVisibleRect(new android.graphics.Rect()));
        }
        android.widget.SeekBar bar = (android.widget.SeekBar) play.findViewById(R.id.seek_bar);
        int played = bar.getProgress();
        org.junit.Assert.assertTrue(played >= 1 && played < 3600);
        // Paused, it stays where it is; a seek, here near the end of the hour, moves it there.
        play.findViewById(R.id.play_img).performClick();
        phone.run(1500);
        // Progress is read 1500 ms after the pause and again 1500 ms later, and equal values show
        // that playback stopped.
        played = bar.getProgress();
        phone.run(1500);
        assertEquals(played, bar.getProgress());
        // setProgress alone does not call onStopTrackingTouch, so the listener is fetched by field
        // name and called as a finger lift would call it.
        bar.setProgress(3000);
        ((android.widget.SeekBar.OnSeekBarChangeListener) field(bar, "mOnSeekBarChangeListener")).onStopTrackingTouch(bar);
        play.findViewById(R.id.play_img).performClick();
        phone.run(1500);
        // A progress at or past 3000 after resuming shows that the seek took effect; the snapshot
        // taken next must be the only file in pictures.
        org.junit.Assert.assertTrue(bar.getProgress() >= 3000);
        play.findViewById(R.id.photo_img).performClick();
        phone.run(300);
        assertEquals(1, new java.io.File(com.zaldefen.ulifeplus.util.FileUtils.getDeviceDir(USER, NVR), "pictures").listFiles().length);
    }

    @Test
    public void fourChannelScreenListsTheRecordersAlarms() throws Exception {
        Activity four = fourChannels();
        // The alarm list starts GONE and must turn VISIBLE, with one item, once the platform
        // pushes an alarm for the recorder.
        assertEquals(android.view.View.GONE, four.findViewById(R.id.recycler_view).getVisibility());
        CloudPlatform.get().pushAlarm(NVR, 1, "", "2026-12-13 10:00:00");
        phone.run(1000);
        RecyclerView alarms = (RecyclerView) four.findViewById(R.id.recycler_view);
        assertEquals(android.view.View.VISIBLE, alarms.getVisibility());
        assertEquals(1, alarms.getAdapter().getItemCount());
        four.onBackPressed();
        phone.run(300);
        // After back, PlatModule's callbacks must no longer hold the activity, so later pushes do
        // not reach the closed screen.
        org.junit.Assert.assertFalse(((java.util.Collection<?>) field(com.zaldefen.ulifeplus.data.PlatModule.getInstance(), "callbacks")).contains(four));
    }

    @Test
    public void nvrFirmwareUpdatesWithProgressToTheOfferedVersion() throws Exception {
        CloudPlatform.get().offerFirmware(NVR, "1.0.0.1");
        nvrSetting(R.string.string_dev_info);
        Activity info = until(com.zaldefen.ulifeplus.ui.nvr.NvrDevActivityCM.class);
        phone.run(1500);
        info.findViewById(R.id.siv_yy_soft).performClick();
        phone.run(300);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        phone.run(2000);
        assertEquals("1.0.0.1", Camera.get(NVR).firmware());
        // The update-finished dialog takes the user back to the main screen.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        until(MainActivityCM.class);
    }

    @Test
    public void nvrSharesItselfByAQrCode() throws Exception {
        nvrSetting(R.string.share_page_title);
        Activity share = until(com.zaldefen.ulifeplus.ui.setting.share.ShareActivityCM.class);
        phone.run(1000);
        // qrOn reads the QR image from the ImageView; the decoded code must carry the recorder's
        // id and answer true to isIPCSharing.
        android.goscam.qrcode.QRCodec code = android.goscam.qrcode.QRCodec.newRecognizedQRC(qrOn((android.widget.ImageView) share.findViewById(R.id.iv_qrcode)));
        assertEquals(NVR, code.szDevID);
        org.junit.Assert.assertTrue(code.isIPCSharing());
    }
}
