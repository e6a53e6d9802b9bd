/*
 * Drives the cloud and card playback screen under Robolectric and checks what the presenter, the
 * views, the saved files and the toasts show. Each test logs in, then starts the screen directly
 * from the main screen with the camera's id. The helpers build on one another: cloudPlay opens the
 * screen; yesterday and card seed the server or the camera before opening it and then pick the
 * second day; playing also scrubs and taps the picture. playing leaves the scrubbed time in a
 * field for the test to compare afterwards, and both clip tests finish through assertSaves.
 */
package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayActivity;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayActivityCM;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayPresenter;
import com.zaldefen.ulifeplus.views.model.RecordType;
import com.zaldefen.ulifeplus.views.timescale.view.TimeScaleRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.CloudServer;

/** The cloud and card playback screen, opened as the subscription detail opens it, against the cloud, camera and decoder stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlayJobsTest extends JobsTest {
    /**
     * Whole seconds since the epoch, read once when the class loads; every time that is seeded or
     * compared below is in seconds and derived from it.
     */
    static final long NOW = System.currentTimeMillis() / 1000;
    /** Yesterday's midnight, on the phone's clock; the camera uploaded an alarm recording from 10:30 to 13:30. */
    static final long YESTERDAY = (NOW / 86400 - 1) * 86400 - java.util.TimeZone.getDefault().getOffset(NOW * 1000) / 1000;

    /**
     * Starts the playback screen with CloudPlayActivity.start on the main screen instead of
     * tapping a row, then waits until it is on top; the three seconds after that let it load the
     * service and its days.
     */
    Activity cloudPlay() throws Exception {
        logIn(USER, "secret1");
        Activity main = until(com.zaldefen.ulifeplus.ui.main.MainActivityCM.class);
        phone.run(1000);
        CloudPlayActivity.start(main, CAM, 2, 0, false, true, -1);
        Activity play = until(CloudPlayActivityCM.class);
        phone.run(3000);
        return play;
    }

    /** The playback screen of a camera with a service, yesterday picked from the days. */
    Activity yesterday() throws Exception {
        // Seeded before the screen opens, so the server already holds them when the screen first
        // asks. The recording starts at YESTERDAY + 37800 s (10:30) and lasts 10800 s, so it ends
        // at 13:30.
        CloudServer.get().addService(CAM, 7, NOW - 3 * 86400, 30).addRecording(CAM, YESTERDAY + 10 * 3600 + 1800, 3 * 3600, 1);
        Activity play = cloudPlay();
        ((Spinner) play.findViewById(R.id.spinner)).setSelection(1, false);
        // Gives the screen time to load the picked day's recordings onto the scale.
        phone.run(2000);
        return play;
    }

    /** A finger dragging the time scale by dx pixels, slowly enough not to fling. */
    static void drag(View view, float dx) {
        // Twenty moves, 100 ms apart, each one step of dx/20, then the up at 2500 ms at the final
        // point, 500 ms after the last move. For dx = -1440 that is -72 px per step, with the
        // finger ending 1440 px to the left of the centre.
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x + dx * i / 20, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2500, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /**
     * Set by playing() before the picture is tapped, so the test can check that playback carried
     * the time past it.
     */
    long scrubbedTo;

    /** Yesterday's recording scrubbed to (its middle, 12:00, at the scale's two hours a screen), its picture tapped: playing. */
    Activity playing() throws Exception {
        Activity play = yesterday();
        // -12 * 3600 / 30f is -1440 px, a drag to the left.
        drag(play.findViewById(R.id.recyclerTimeScaleView), -12 * 3600 / 30f);
        phone.run(3000);
        // Read after the scrub but before the tap, so any later increase comes from playback
        // alone.
        scrubbedTo = presenter(play).getIndicateTime2();
        // The play image over the picture must show once the scrub lands on the recording;
        // otherwise the tap below would not be the one being tested.
        assertEquals(View.VISIBLE, play.findViewById(R.id.imageView_cloudPreviewPlayVideo).getVisibility());
        play.findViewById(R.id.fl_cloudPreviewRoot).performClick();
        phone.run(4000);
        return play;
    }

    static CloudPlayPresenter presenter(Activity play) throws Exception {
        // The presenter is private to the screen, so JobsTest.field reaches it by reflection,
        // searching the activity's class and then its superclasses.
        return (CloudPlayPresenter) field(play, "presenter");
    }

    @Test
    public void theDaysOfTheServiceAreListedAndADaysRecordingsMarkTheScale() throws Exception {
        Activity play = yesterday();
        Spinner days = play.findViewById(R.id.spinner);
        // Four days, matching the service that began three days before NOW.
        assertEquals(4, days.getCount());
        // Index 1, picked in yesterday(), reads yesterday's date, so the list runs from today
        // backwards.
        assertEquals(android.text.format.DateFormat.format("yyyy-MM-dd", YESTERDAY * 1000).toString(), days.getSelectedItem());
        TimeScaleRecyclerView scale = play.findViewById(R.id.recyclerTimeScaleView);
        // 11:00 lies inside the 10:30–13:30 recording; 9:00, checked next, lies before it and
        // marks nothing.
        assertNotNull(scale.getTimeEvent(RecordType.Normal, YESTERDAY + 11 * 3600));
        assertEquals(null, scale.getTimeEvent(RecordType.Normal, YESTERDAY + 9 * 3600));
    }

    @Test
    public void aScrubbedRecordingShowsItsPictureAndPlaysFromTheCloud() throws Exception {
        Activity play = playing();
        // Strict bounds, 10:30 and 13:30, so the scrub must land inside the recording.
        assertTrue(scrubbedTo > YESTERDAY + 10 * 3600 + 1800 && scrubbedTo < YESTERDAY + 13 * 3600 + 1800);
        assertTrue(presenter(play).getIndicateTime2() > scrubbedTo);
        // More than two pieces fetched shows that playback kept reading from the server rather
        // than stopping after the first request.
        assertTrue(CloudServer.get().piecesServed() > 2);
    }

    @Test
    public void aPictureIsTakenOfThePlayback() throws Exception {
        Activity play = playing();
        play.findViewById(R.id.btn_cloud_play_capture).performClick();
        phone.run(1000);
        // The camera's picture folder starts empty in each test, so exactly one file means the
        // capture wrote one picture.
        String[] pictures = new java.io.File(com.zaldefen.ulifeplus.util.FileUtils.getPictureDir(CAM)).list();
        assertEquals(1, pictures.length);
        // The toast names the saved file, so its text ends with the file's name.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().endsWith(pictures[0]));
    }

    @Test
    public void theSoundOfThePlaybackIsTurnedOff() throws Exception {
        Activity play = playing();
        play.findViewById(R.id.btn_cloud_play_audio).performClick();
        phone.run(500);
        assertTrue(((com.zaldefen.ulifeplus.views.GosCloudVideoView) play.findViewById(R.id.videoView)).isQuiet());
    }

    @Test
    public void aClipIsCutFromTheCloud() throws Exception {
        Activity play = playing();
        play.findViewById(R.id.btn_cloud_play_video_cut).performClick();
        Activity save = until(com.zaldefen.ulifeplus.ui.cloud.play.savevideo.SaveVideoActivityCM.class);
        phone.run(1000);
        assertSaves(save);
    }

    /** Saving on the clip screen makes the named file in the camera's videos. */
    void assertSaves(Activity save) throws Exception {
        // Save is the title bar's right text. The eight seconds give the clip time to be written
        // before its length is read.
        save.findViewById(R.id.right_text).performClick();
        phone.run(8000);
        // The file name is whatever the name field holds at the time, with .mp4 added.
        java.io.File clip = new java.io.File(com.zaldefen.ulifeplus.util.FileUtils.getVideoDir(CAM), ((android.widget.EditText) save.findViewById(R.id.et_save_name)).getText() + ".mp4");
        assertTrue(clip.length() > 0);
        assertEquals(save.getString(R.string.save_video_path) + clip.getAbsolutePath(), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The screen switched to the camera's card (it recorded from 10:30 to 13:30 yesterday), yesterday picked. */
    Activity card() throws Exception {
        // A service is added as well, so the screen opens on the cloud; the tap on
        // ibtn_play_back_file then switches it to the card. Without the service it would open on
        // the card by itself (see withoutACloudServiceTheScreenTurnsToTheCard).
        stub.Camera.get(CAM).addFile("rec1.h264", YESTERDAY + 10 * 3600 + 1800, 3 * 3600, 0);
        CloudServer.get().addService(CAM, 7, NOW - 3 * 86400, 30);
        Activity play = cloudPlay();
        play.findViewById(R.id.ibtn_play_back_file).performClick();
        phone.run(3000);
        ((Spinner) play.findViewById(R.id.spinner)).setSelection(1, false);
        phone.run(2000);
        return play;
    }

    @Test
    public void theCardsRecordingsArePlayedOnTheSameScreen() throws Exception {
        Activity play = card();
        // Porch is the name the device was bound under in setUp, joined to the card title with a
        // dash.
        assertEquals("Porch-" + play.getString(R.string.TF_card_play_title), ((android.widget.TextView) play.findViewById(R.id.text_title)).getText().toString());
        drag(play.findViewById(R.id.recyclerTimeScaleView), -12 * 3600 / 30f);
        phone.run(3000);
        long scrubbed = presenter(play).getIndicateTime2();
        assertEquals(View.VISIBLE, play.findViewById(R.id.imageView_cloudPreviewPlayVideo).getVisibility());
        play.findViewById(R.id.fl_cloudPreviewRoot).performClick();
        phone.run(3000);
        assertTrue(presenter(play).getIndicateTime2() > scrubbed);
    }

    @Test
    public void withoutACloudServiceTheScreenTurnsToTheCard() throws Exception {
        // No service is seeded here, so the screen turns to the card as soon as it opens.
        Activity play = cloudPlay();
        assertEquals("Porch-" + play.getString(R.string.TF_card_play_title), ((android.widget.TextView) play.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void aClipIsCutFromTheCard() throws Exception {
        Activity play = card();
        drag(play.findViewById(R.id.recyclerTimeScaleView), -12 * 3600 / 30f);
        phone.run(3000);
        // Unlike playing(), no visibility check comes before the tap; the clip is cut from the
        // card's playback.
        play.findViewById(R.id.fl_cloudPreviewRoot).performClick();
        phone.run(2000);
        play.findViewById(R.id.btn_cloud_play_video_cut).performClick();
        Activity save = until(com.zaldefen.ulifeplus.ui.cloud.play.savevideo.SaveVideoActivityCM.class);
        phone.run(1000);
        assertSaves(save);
    }
}
