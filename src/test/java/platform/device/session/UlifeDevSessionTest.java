package platform.device.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.callback.ResultCallback;
import app.device.config.PlatformManager;
import app.device.config.SdkBootstrap;
import app.device.session.conn.ConnectStatus;
import app.device.session.data.AvFrame;
import app.device.session.listen.OnFrameListener;
import app.device.session.listen.OnResultListener;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.DevResult.DevCmd;
import com.obravia.platform.device.result.GetDevChnNumResult;
import com.obravia.platform.device.result.GetDevNightSwitchResult;
import com.obravia.platform.device.result.GetDevRingResult;
import com.obravia.platform.device.result.GetLightStateResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stub.Camera;
import stub.CloudPlatform;

/** A camera session against the camera stand-in: native connect and stream, and bypass commands through the platform. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UlifeDevSessionTest {

    private static final String USER = "ann@mail.test", DEV = "A99960000CAM0001";

    private final List<Object[]> results = new CopyOnWriteArrayList<>();
    private final OnResultListener listener = (devId, r) -> results.add(new Object[]{devId, r});
    private final List<PlatResult> platResults = new CopyOnWriteArrayList<>();
    private final ResultCallback platListener = platResults::add;
    private final List<AvFrame> frames = new CopyOnWriteArrayList<>();
    private final OnFrameListener frameListener = (devId, f) -> frames.add(f);
    private final List<UlifeDevSession> sessions = new ArrayList<>();
    private Camera camera;

    @Before
    public void setUp() {
        CloudPlatform.reset();
        CloudPlatform.get().addAccount(USER, "secret1");
        camera = Camera.add(DEV, "admin", "pw123");
        CloudPlatform.get().bindDevice(USER, DEV, "Porch", true, 1);
        // The last argument opens the tunnel; without it DeviceConnection never connects P2P.
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), 1, 0, 0, 0, true);
        PlatformManager pm = PlatformManager.getInstance();
        pm.addListener(platListener);
        pm.login(USER, "secret1", "", true);
        long end = System.currentTimeMillis() + 5000;
        while (platResults.stream().noneMatch(r -> r.getPlatCmd() == PlatResult.PlatCmd.login && r.getResponseCode() == 0)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no login");
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }

    @After
    public void tearDown() {
        for (UlifeDevSession s : sessions) s.release();
        ShadowLooper.idleMainLooper();
    }

    private UlifeDevSession open(String id, String user, String password) {
        UlifeDevSession s = new UlifeDevSession(id, user, password, ConnectStatus.TYPE_P2P, false);
        sessions.add(s);
        s.onNotify(listener);
        return s;
    }

    private interface Match { boolean test(DevResult r); }

    private DevResult await(String devId, Match m) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            for (Object[] e : results) {
                if (devId.equals(e[0]) && m.test((DevResult) e[1])) {
                    results.remove(e);
                    return (DevResult) e[1];
                }
            }
            sleep(10);
        }
        throw new AssertionError("no result for " + devId);
    }

    private ConnectResult connect(UlifeDevSession s) {
        s.setPaused(true);     // the platform says the camera is online
        s.stopRecord(0);       // starts connectInternal
        return (ConnectResult) await(s.getConnId(), DevCmd.connect);
    }

    private DevResult await(String devId, DevCmd cmd) {
        return await(devId, r -> r.getDevCmd() == cmd);
    }

    @Test
    public void connectChecksIdPasswordAndOnline() {
        ConnectResult ok = connect(open(DEV, "admin", "pw123"));
        assertEquals(0, ok.getConnectStatus());
        assertEquals(ConnectStatus.TYPE_P2P, ok.getConnType());
        assertTrue(sessions.get(0).isConnecting());

        ConnectResult wrong = connect(open(DEV, "admin", "nope"));
        assertEquals(1, wrong.getConnectStatus());
        assertEquals(Camera.WRONG_PASSWORD, wrong.getResponseCode());

        ConnectResult unknown = connect(open("NOSUCHCAMERA0001", "admin", "pw123"));
        assertEquals(1, unknown.getConnectStatus());
        assertEquals(Camera.UNKNOWN_DEVICE, unknown.getResponseCode());

        Camera.add("A99960000CAM0002", "admin", "x").setOnline(false);
        ConnectResult offline = connect(open("A99960000CAM0002", "admin", "x"));
        assertEquals(Camera.OFFLINE, offline.getResponseCode());
    }

    @Test
    public void aSetIsAnsweredByItsGet() {
        UlifeDevSession s = open(DEV, "admin", "pw123");
        s.setDevRing(0, 3);
        assertEquals(0, await(DEV, DevCmd.setDevRing).getResponseCode());
        s.sendCmd952(0);
        GetDevRingResult ring = (GetDevRingResult) await(DEV, DevCmd.getDevRing);
        assertEquals(0, ring.getResponseCode());
        assertEquals(3, ring.getRingSrcNo());
        assertEquals(3, camera.param("alarm_ring_no").getAsInt());

        s.setDevNightSwitch(0, 0, 1);
        assertEquals(0, await(DEV, DevCmd.setDevNightSwitch).getResponseCode());
        s.sendCmd1544(0);
        GetDevNightSwitchResult night = (GetDevNightSwitchResult) await(DEV, DevCmd.getDevNightSwitch);
        assertEquals(0, night.getAuto());
        assertEquals(1, night.getDayNight());

        // A camera the user is not bound to is refused.
        Camera.add("A99960000CAM0003", "admin", "pw");
        open("A99960000CAM0003", "admin", "pw").sendCmd952(0);
        assertEquals(CloudPlatform.FAILED, await("A99960000CAM0003", DevCmd.getDevRing).getResponseCode());
    }

    @Test
    public void streamSendsChangingFramesUntilClosed() {
        camera.setChannels(2);
        UlifeDevSession s = open(DEV, "admin", "pw123");
        assertEquals(0, connect(s).getConnectStatus());
        s.isOpen();
        assertEquals(2, ((GetDevChnNumResult) await(DEV, DevCmd.getDevChnNum)).getDevChnNum());
        s.stopTalk(0, 1);
        assertEquals(1, ((GetLightStateResult) await(DEV, DevCmd.getLightState)).getLightState());
        assertEquals(1, camera.lightState());

        s.fetchRecords(0, 0, "", 0, 0, frameListener);
        assertEquals(0, await(DEV, DevCmd.startVideo).getResponseCode());
        long end = System.currentTimeMillis() + 5000;
        while (frames.size() < 4 && System.currentTimeMillis() < end) sleep(20);
        assertTrue(frames.size() >= 4);
        ByteBuffer first = ByteBuffer.wrap(frames.get(0).data).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer second = ByteBuffer.wrap(frames.get(1).data).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(50, first.getInt(4));
        assertEquals(12, second.getInt(4));
        assertEquals(64, first.getInt(20));
        assertEquals(48, first.getInt(24));
        assertEquals(Camera.HEADER + 64 * 48 * 3 / 2, frames.get(0).dataLength);
        assertNotEquals(Arrays.toString(Arrays.copyOfRange(frames.get(1).data, Camera.HEADER, frames.get(1).dataLength)),
                Arrays.toString(Arrays.copyOfRange(frames.get(2).data, Camera.HEADER, frames.get(2).dataLength)));

        s.queryEvents(0, 0, frameListener);
        assertEquals(0, await(DEV, DevCmd.stopVideo).getResponseCode());
        int count = frames.size();
        sleep(300);
        assertEquals(count, frames.size());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
