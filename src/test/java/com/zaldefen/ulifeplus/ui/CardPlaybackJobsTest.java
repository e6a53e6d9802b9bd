/*
 * Opens the camera's card recordings from live view and checks the days list, a day's file list of
 * one kind, downloading and deletion. Each test first writes files onto CAM with addFile. days()
 * then goes from the Porch row's live view to the days screen, and files() picks a day row by its
 * shown date, then photos or videos. Dates are built from the current time, so yesterday and two
 * days ago are always distinct days. shown() formats them as the days screen must display them.
 */
package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.backplay.date.BackPlayDatesActivityCM;
import com.zaldefen.ulifeplus.ui.backplay.file.BackPlayFileListActivityCM;
import com.zaldefen.ulifeplus.ui.backplay.type.BackPlayTypesActivityCM;
import com.zaldefen.ulifeplus.ui.play.PlayActivityCM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import stub.Camera;

/** The camera's TF card, from live view's playback button, against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardPlaybackJobsTest extends JobsTest {
    /**
     * Seconds since the epoch, the unit addFile and shown take.
     */
    private final long now = System.currentTimeMillis() / 1000;
    /**
     * 86400 seconds is one day; with now at 1700000000, yesterday is 1699913600.
     */
    private final long yesterday = now - 86400, twoDaysAgo = now - 2 * 86400;

    private static String shown(long sec) {
        // Uses the JVM's default time zone, so it matches the screen only when both format in the
        // same zone; sec 0 gives 1970/01/01 in UTC.
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(sec * 1000));
    }

    /** The days screen opened from live view. */
    private Activity days() throws Exception {
        Activity live = fromRow("Porch", PlayActivityCM.class);
        live.findViewById(R.id.ibtn_play_back_file).performClick();
        Activity days = until(BackPlayDatesActivityCM.class);
        phone.run(1500);
        return days;
    }

    /** A day's files of one kind: its row on the days screen, then photos or videos. */
    private Activity files(long day, int kind) throws Exception {
        Activity days = days();
        // The day row is found by its shown date text.
        rowOf((RecyclerView) days.findViewById(R.id.lrv_view), shown(day)).performClick();
        until(BackPlayTypesActivityCM.class).findViewById(kind).performClick();
        Activity files = until(BackPlayFileListActivityCM.class);
        phone.run(1500);
        return files;
    }

    private static RecyclerView list(Activity files) {
        return (RecyclerView) files.findViewById(R.id.lrv_file_list);
    }

    @Test
    public void daysWithRecordingsNewestFirstAndADaysVideosOnly() throws Exception {
        // One file two days ago and three yesterday that differ in their last argument; of
        // yesterday's three, the video list must show two.
        Camera.get(CAM).addFile(null, twoDaysAgo, 30, 0).addFile(null, yesterday, 20, 0)
                .addFile(null, yesterday + 60, 10, 3).addFile(null, yesterday + 120, 0, 1);
        Activity days = days();
        RecyclerView rows = (RecyclerView) days.findViewById(R.id.lrv_view);
        // Newest first: yesterday's date must come before the older day's in the screen's text.
        assertTrue(texts(days).indexOf(shown(yesterday)) < texts(days).indexOf(shown(twoDaysAgo)));
        rowOf(rows, shown(yesterday)).performClick();
        until(BackPlayTypesActivityCM.class).findViewById(R.id.video_rl).performClick();
        Activity files = until(BackPlayFileListActivityCM.class);
        phone.run(1500);
        assertEquals(2, list(files).getAdapter().getItemCount());
    }

    @Test
    public void aCardWithoutRecordingsSaysSo() throws Exception {
        days();
        // With nothing on the card, the days screen toasts no_data.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileDownloadsIntoTheGalleryFolderThenOpens() throws Exception {
        Camera.get(CAM).addFile("20240101120000_aa_005.mp4", yesterday, 5, 0);
        Activity files = files(yesterday, R.id.video_rl);
        tap(list(files), "20240101120000_aa_005.mp4");
        // the phone is on mobile data: the download is confirmed first
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Two seconds for the download, which must save under the same name in the camera's video
        // directory.
        phone.run(2000);
        File saved = new File(com.zaldefen.ulifeplus.util.FileUtils.getVideoDir(CAM), "20240101120000_aa_005.mp4");
        // More than 1024 bytes, so real content arrived and not just an empty file.
        assertTrue(saved.length() > 1024);
        // A second tap on the downloaded file opens it in a viewer with the video MIME type.
        tap(list(files), "20240101120000_aa_005.mp4");
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/*", open.getType());
    }

    @Test
    public void selectedFilesAreDeletedFromTheCard() throws Exception {
        Camera.get(CAM).addFile("20240101120000_aa_005.mp4", yesterday, 5, 0).addFile("20240101130000_aa_005.mp4", yesterday + 60, 5, 0);
        Activity files = files(yesterday, R.id.video_rl);
        // The title bar's right text is pressed first, so the tap that follows selects the file
        // for deletion.
        files.findViewById(R.id.right_text).performClick();
        phone.run(300);
        tap(list(files), "20240101120000_aa_005.mp4");
        files.findViewById(R.id.btn_delete).performClick();
        phone.run(1500);
        assertFalse(Camera.get(CAM).hasFile("20240101120000_aa_005.mp4"));
        assertTrue(Camera.get(CAM).hasFile("20240101130000_aa_005.mp4"));
        // Only the unselected file remains, both on the card and in the list.
        assertEquals(1, list(files).getAdapter().getItemCount());
    }
}
