package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.vr.VrPlayActivityCM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Camera;
import stub.CloudPlatform;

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
        vr.findViewById(R.id.phone_tv).performClick();
        phone.run(300);
        vr.findViewById(R.id.record_tv).performClick();
        phone.run(1500);
        vr.findViewById(R.id.record_tv).performClick();
        phone.run(300);
        String dir = com.zaldefen.ulifeplus.util.FileUtils.getDeviceDir(USER, VR);
        assertEquals(1, new java.io.File(dir, "pictures").listFiles().length);
        java.io.File[] videos = new java.io.File(dir, "videos").listFiles();
        assertEquals(1, videos.length);
        org.junit.Assert.assertTrue(videos[0].length() > 0);
    }

    /** The pop-up window shown last, and a touch on one of its views. */
    private static void touchInPopup(int id) {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void mountingModeWallOffersTheWallViews() throws Exception {
        Activity vr = vrLiveView();
        vr.findViewById(R.id.mode_tv).performClick();
        touchInPopup(R.id.side_img);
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
}
