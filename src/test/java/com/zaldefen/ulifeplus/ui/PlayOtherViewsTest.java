package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.play.PlayActivity;
import com.zaldefen.ulifeplus.ui.play.experience.PlayExpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two live views no screen opens yet (PlayActivity, the demo PlayExpActivity), opened by hand for the camera. */
@RunWith(RobolectricTestRunner.class)
public class PlayOtherViewsTest extends JobsTest {

    private Activity open(Class<?> screen) throws Exception {
        logIn(USER, "secret1");
        Activity main = until(MainActivityCM.class);
        phone.run(1000);
        if (screen == PlayExpActivity.class) PlayExpActivity.currentDevice = DeviceManager.getInstance().findDeviceById(CAM);
        main.startActivity(new Intent(main, screen).putExtra("EXTRA_DEVICE_ID", CAM));
        Activity live = until(screen);
        phone.run(3000);
        return live;
    }

    @Test
    public void playActivityPlaysTheCameraAndEnablesItsControls() throws Exception {
        Activity live = open(PlayActivity.class);
        assertTrue(live.findViewById(R.id.sb_capture).isEnabled());
        assertEquals(View.INVISIBLE, live.findViewById(R.id.rl_dev_switch).getVisibility());
    }

    @Test
    public void demoLiveViewShowsTheCurrentDevice() throws Exception {
        try {
            Activity live = open(PlayExpActivity.class);
            assertEquals("Porch", ((android.widget.TextView) live.findViewById(R.id.text_title)).getText().toString());
            com.zaldefen.media.player.VideoPlayer2 player = ((com.zaldefen.media.player.MultiVideoPlayView) live.findViewById(R.id.mutil_view_play_view)).getSingleView();
            assertEquals(CAM, player.getDevice().deviceUid);
        } finally {
            PlayExpActivity.currentDevice = null;
        }
    }
}
