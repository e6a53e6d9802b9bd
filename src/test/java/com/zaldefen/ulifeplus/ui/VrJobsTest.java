package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.vr.VrPlayActivityCM;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Camera;
import stub.CloudPlatform;
import stub.FileServer;

/** A VR (fisheye) camera, opened from its row on the main screen, against the camera and decoder stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VrJobsTest extends JobsTest {

    private Activity vrLiveView() throws Exception {
        Camera.add(VR, "admin", "pw");
        CloudPlatform.get().bindDevice(USER, VR, "Garden", true, 3);
        return fromRow("Garden", VrPlayActivityCM.class);
    }

    @Test
    public void vrLiveViewShowsTheCamerasPicturesTakesPicturesAndRecords() throws Exception {
        Activity vr = vrLiveView();
        assertEquals(64, com.zaldefen.gl.VrVideoView.frameWidth);
        seen(vr, vr.getString(R.string.pai_zhao)).performClick();
        phone.run(300);
        vr.findViewById(R.id.record_tv).performClick();
        phone.run(1500);
        vr.findViewById(R.id.record_tv).performClick();
        phone.run(300);
        // One picture, and one non-empty video from the 1500 ms recording, must be in the device's
        // folders.
        String dir = com.zaldefen.ulifeplus.util.FileUtils.getDeviceDir(USER, VR);
        assertEquals(1, new java.io.File(dir, "pictures").listFiles().length);
        java.io.File[] videos = new java.io.File(dir, "videos").listFiles();
        assertEquals(1, videos.length);
        org.junit.Assert.assertTrue(videos[0].length() > 0);
    }

    /** The pop-up window shown last, and a touch on one of its views. */
    private static void touchInPopup(int id) {
        // Only ACTION_DOWN is sent, with no matching up, so the popup's views must act on the down
        // alone.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void mountingModeWallOffersTheWallViews() throws Exception {
        Activity vr = vrLiveView();
        vr.findViewById(R.id.mode_tv).performClick();
        touchInPopup(R.id.side_img);
        // The mode popup's side_img must set viewMode to 1, and the show popup's show_two must set
        // cruiseMode to 6.
        assertEquals(1, field(vr, "viewMode"));
        vr.findViewById(R.id.show_tv).performClick();
        touchInPopup(R.id.show_two);
        assertEquals(6, field(vr, "cruiseMode"));
    }

    @Test
    public void holdToTalkReachesTheVrCamera() throws Exception {
        Activity vr = vrLiveView();
        android.view.View talk = vr.findViewById(R.id.speak_tv);
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        phone.run(1000);
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1000, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        phone.run(1500);
        assertEquals(1, Camera.get(VR).heard().size());
    }

    /**
     * Each test gets a fresh downloads folder and a fresh file server, and stopFiles closes the
     * server after the test.
     */
    @Rule
    public TemporaryFolder downloads = new TemporaryFolder();
    private final FileServer files = new FileServer();

    /**
     * The empty constructor declares IOException, as Java requires when an instance field
     * initializer, here the FileServer's, can throw it.
     */
    public VrJobsTest() throws java.io.IOException {
    }

    @After
    public void stopFiles() {
        files.close();
    }

    /** Logged in, from the drawer's demo centre: the chooser's item opened, with the demo files served and saved here. */
    private Activity demo(int item, String served, byte[] clip) throws Exception {
        serve(served, clip);
        return demo(item);
    }

    /** The demo server set to the file server, with this file on it. */
    private void serve(String served, byte[] clip) {
        // put returns the served file's URL, and demoServer keeps everything before /H264/, so the
        // app's requests reach this server.
        String url = files.put("/H264/" + served, clip);
        com.zaldefen.ulifeplus.ui.vr.VrDemoActivity.demoServer = url.substring(0, url.indexOf("/H264/"));
    }

    /** The same, from the demo server set. */
    private Activity demo(int item) throws Exception {
        // The download folder and frameWidth are both statics, so they are reset here; a
        // frameWidth of 64 seen later therefore comes from this demo.
        com.zaldefen.ulifeplus.ui.vr.VrDemoPresenter.downloadDir = downloads.getRoot() + "/";
        com.zaldefen.gl.VrVideoView.frameWidth = 0;
        logIn(USER, "secret1");
        until(com.zaldefen.ulifeplus.ui.main.MainActivityCM.class).findViewById(R.id.tv_experience_center).performClick();
        until(com.zaldefen.ulifeplus.ui.main.ExperienceActivity.class).findViewById(item).performClick();
        Activity demo = until(com.zaldefen.ulifeplus.ui.vr.VrDemoActivityCM.class);
        phone.run(2000);
        return demo;
    }

    /** A VR camera's recorded stream: what the demo files hold. */
    private static byte[] clip() throws java.io.IOException {
        Camera camera = Camera.add("A99960000DEMO001", "admin", "pw");
        java.io.ByteArrayOutputStream clip = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < 5; i++) clip.write(camera.frame(0, i, i * 100));
        return clip.toByteArray();
    }

    @Test
    public void demoCentreOffersTheVrDemosAndThe360DemoDownloadsAndPlaysItsFile() throws Exception {
        byte[] clip = clip();
        Activity demo = demo(R.id.item_one, "kk_stream_chn0_5.h264", clip);
        org.junit.Assert.assertTrue(texts(demo).contains("VR-360"));
        // The saved 360.h264 must equal the served clip byte for byte, and frameWidth must be 64
        // afterwards.
        org.junit.Assert.assertArrayEquals(clip, java.nio.file.Files.readAllBytes(new java.io.File(downloads.getRoot(), "360.h264").toPath()));
        assertEquals(64, com.zaldefen.gl.VrVideoView.frameWidth);
        assertEquals(android.view.View.VISIBLE, demo.findViewById(R.id.video_view).getVisibility());
    }

    @Test
    public void aDownloadBrokenOffIsFetchedWholeTheNextTime() throws Exception {
        byte[] clip = clip();
        // The first answer's length is the clip's, but the connection closes after 100 bytes.
        java.net.ServerSocket cut = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (java.net.Socket s = cut.accept()) {
                s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + clip.length + "\r\n\r\n").getBytes());
                s.getOutputStream().write(clip, 0, 100);
            } catch (java.io.IOException ignored) {
                // the download is given up either way
            }
        }).start();
        com.zaldefen.ulifeplus.ui.vr.VrDemoActivity.demoServer = "http://127.0.0.1:" + cut.getLocalPort();
        // The first demo is left at once, and the second tap comes from the experience screen it
        // returns to, now served the full clip. The saved file must be whole, not the 100-byte
        // piece.
        demo(R.id.item_one).finish();
        cut.close();
        serve("kk_stream_chn0_5.h264", clip);
        until(com.zaldefen.ulifeplus.ui.main.ExperienceActivity.class).findViewById(R.id.item_one).performClick();
        until(com.zaldefen.ulifeplus.ui.vr.VrDemoActivityCM.class);
        phone.run(2000);
        org.junit.Assert.assertArrayEquals(clip, java.nio.file.Files.readAllBytes(new java.io.File(downloads.getRoot(), "360.h264").toPath()));
        assertEquals(64, com.zaldefen.gl.VrVideoView.frameWidth);
    }

    @Test
    public void the180DemoPlaysTheFileAlreadyDownloaded() throws Exception {
        byte[] clip = clip();
        // The 180 file is already in the download folder, while the server holds only an empty
        // file under another name, so the demo must play what is on disk.
        java.nio.file.Files.write(new java.io.File(downloads.getRoot(), "180.h264").toPath(), clip);
        Activity demo = demo(R.id.item_two, "elsewhere.h264", new byte[0]);
        org.junit.Assert.assertTrue(texts(demo).contains("VR-180"));
        assertEquals(5, field(demo.findViewById(R.id.video_view), "model"));
        assertEquals(64, com.zaldefen.gl.VrVideoView.frameWidth);
    }

    @Test
    public void aDemoFileTheServerLacksLeavesTheDemoWithoutPicture() throws Exception {
        Activity demo = demo(R.id.item_one, "elsewhere.h264", new byte[0]);
        // With no such file served, frameWidth stays at the 0 that demo set, the video view is
        // INVISIBLE and show_tv is disabled.
        assertEquals(0, com.zaldefen.gl.VrVideoView.frameWidth);
        assertEquals(android.view.View.INVISIBLE, demo.findViewById(R.id.video_view).getVisibility());
        org.junit.Assert.assertFalse(demo.findViewById(R.id.show_tv).isEnabled());
        // The loading shown while the file was asked for closes with the failure.
        org.junit.Assert.assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
