package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.play.PlayActivityCM;
import com.zaldefen.media.player.MultiVideoPlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Camera;

/** Live view of a camera, opened from its row on the main screen, against the camera and decoder stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest extends JobsTest {

    private Activity liveView() throws Exception {
        return fromRow("Porch", PlayActivityCM.class);
    }

    @Test
    public void liveViewShowsTheCamerasFramesAndEnablesItsControls() throws Exception {
        Activity live = liveView();
        assertTrue(live.findViewById(R.id.ibtn_play_capture).isEnabled());
        assertEquals(View.INVISIBLE, live.findViewById(R.id.rl_dev_switch).getVisibility());
        assertFalse(texts(live).contains(live.getString(R.string.dev_camera_already_close)));
        Object renderer = field(((MultiVideoPlayView) field(live, "mMutilViewPlayView")).getSingleView(), "renderer");
        // The renderer took the camera's pictures at its size (64x48; the GL drawing is not rebuilt).
        assertEquals(64, field(renderer, "frameWidth"));
        assertEquals(48, field(renderer, "frameHeight"));
        assertEquals(64 * 48, ((byte[]) field(renderer, "yData")).length);
    }

    @Test
    public void snapshotLightRingAndQualityReachTheCamera() throws Exception {
        Activity live = liveView();
        live.findViewById(R.id.ibtn_play_capture).performClick();
        phone.run(500);
        java.io.File[] pictures = new java.io.File(com.zaldefen.ulifeplus.util.FileUtils.getPictureDir(CAM)).listFiles();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].length() > 0);
        int light = Camera.get(CAM).lightState();
        // A state button takes its taps on its icon.
        live.findViewById(R.id.sb_light).findViewById(android.R.id.button1).performClick();
        phone.run(500);
        assertEquals(light == 0 ? 1 : 0, Camera.get(CAM).lightState());
        live.findViewById(R.id.sb_ring).findViewById(android.R.id.button1).performClick();
        phone.run(500);
        assertTrue(Camera.get(CAM).isRinging());
        // The quality shown is the one the picture's size says (SD, 1, for the stand-in's small
        // pictures, as the camera's setting); a tap switches to HD (0).
        int quality = Camera.get(CAM).quality();
        live.findViewById(R.id.tv_video_quality).performClick();
        phone.run(500);
        assertEquals(1 - quality, Camera.get(CAM).quality());
    }

    @Test
    public void soundSwitchesOnAndOffAndTheScreenOpensSettingsAndCardPlayback() throws Exception {
        Activity live = liveView();
        com.zaldefen.media.player.VideoPlayer2 player = ((MultiVideoPlayView) field(live, "mMutilViewPlayView")).getSingleView();
        assertEquals(31, player.getAudioStatus());
        live.findViewById(R.id.ibtn_play_audio).performClick();
        phone.run(500);
        assertEquals(30, player.getAudioStatus());
        live.findViewById(R.id.ibtn_play_audio).performClick();
        phone.run(500);
        assertEquals(31, player.getAudioStatus());
        live.findViewById(R.id.ibtn_play_back_file).performClick();
        until(com.zaldefen.ulifeplus.ui.backplay.date.BackPlayDatesActivityCM.class).finish();
        phone.run(500);
        live.findViewById(R.id.right_img).performClick();
        until(com.zaldefen.ulifeplus.ui.setting.DevSettingActivityCM.class);
    }

    @Test
    public void cameraSwitchedOffSaysSoOnce() throws Exception {
        Camera.get(CAM).setSwitchedOn(false);
        Activity live = liveView();
        assertEquals(1, java.util.Collections.frequency(texts(live), live.getString(R.string.dev_camera_already_close)));
    }

    /** A finger on the view: down, held, then the given end (up, or a cancel by the system). */
    private void hold(View v, long millis, int end) throws Exception {
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        phone.run(millis);
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, millis, end, 1, 1, 0));
        phone.run(1500);
    }

    @Test
    public void holdToTalkSendsTheMicrophonesAudioToTheCamera() throws Exception {
        Activity live = liveView();
        View speaker = live.findViewById(R.id.sb_speaker).findViewById(android.R.id.button1);
        hold(speaker, 1000, android.view.MotionEvent.ACTION_UP);
        assertEquals(1, Camera.get(CAM).heard().size());
        assertTrue(Camera.get(CAM).heard().get(0).length > 0);
        // A press that the system cancels ends the talk too.
        hold(speaker, 1000, android.view.MotionEvent.ACTION_CANCEL);
        assertEquals(2, Camera.get(CAM).heard().size());
    }
}
