/*
 * Drives the account's cameras through DeviceManager, each Device's connection and
 * DeviceConnectionWrapper, against simulated cameras under Robolectric. setUp creates one account
 * and one camera bound to it, logs in and loads the platform's device list into DeviceManager, so
 * findDeviceById can see the camera. Results of device commands arrive through a listener as pairs
 * of device id and result. await polls them while running main-looper work. The tests cover
 * connecting, reading back settings, reading device info, capability and Wi-Fi, and streaming
 * frames until the stream is closed.
 */
package com.zaldefen.ulifeplus.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.callback.ResultCallback;
import app.device.config.PlatformManager;
import app.device.session.data.AvFrame;
import app.device.session.listen.OnFrameListener;
import app.device.session.listen.OnResultListener;

import com.obravia.platform.api.result.GetDeviceListResult;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.api.result.PlatResult.PlatCmd;
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.DevResult.DevCmd;
import com.obravia.platform.device.result.GetDevCapabilityResult;
import com.obravia.platform.device.result.GetDevChnNumResult;
import com.obravia.platform.device.result.GetDevInfoResult;
import com.obravia.platform.device.result.GetDevNightSwitchResult;
import com.obravia.platform.device.result.GetDevRingResult;
import com.obravia.platform.device.result.GetDevWifiListResult;
import com.zaldefen.ulifeplus.data.DeviceConnectionWrapper;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.DevCapParser;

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
import org.robolectric.shadows.ShadowLooper;

import stub.Camera;
import stub.CloudPlatform;

/** The account's cameras through DeviceManager, Device.getConnection() and DeviceConnectionWrapper, against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    private static final String USER = "ann@mail.test", DEV = "A99960000CAM0001";

    /**
     * Each entry is a device id and its result; a copy-on-write list lets results be added from
     * other threads while await iterates and removes.
     */
    private final List<Object[]> results = new CopyOnWriteArrayList<>();
    private final OnResultListener listener = (devId, r) -> results.add(new Object[]{devId, r});
    private final List<PlatResult> platResults = new CopyOnWriteArrayList<>();
    private final ResultCallback platListener = platResults::add;
    /**
     * Frames may arrive on other threads, so they also go into a copy-on-write list.
     */
    private final List<AvFrame> frames = new CopyOnWriteArrayList<>();
    private final OnFrameListener frameListener = (devId, f) -> frames.add(f);
    private Camera camera;

    @Before
    public void setUp() {
        CloudPlatform.reset();
        CloudPlatform.get().addAccount(USER, "secret1");
        // The camera accepts this stream user and password; setUp keeps the returned object so
        // tests can configure it.
        camera = Camera.add(DEV, "admin", "pw123");
        CloudPlatform.get().bindDevice(USER, DEV, "Porch", true, 1);
        PlatformManager pm = PlatformManager.getInstance();
        pm.addListener(platListener);
        pm.login(USER, "secret1", "", true);
        assertEquals(0, awaitPlat(PlatCmd.login).getResponseCode());
        // The account's device list, as the app merges it
        pm.getDeviceList(USER);
        GetDeviceListResult list = (GetDeviceListResult) awaitPlat(PlatCmd.getDeviceList);
        // Turns the platform's device list into app devices and hands them to DeviceManager.
        DeviceManager.getInstance().syncDeviceList(AppUtils.toDevices(list.getDeviceEntityList()));
    }

    @After
    public void tearDown() {
        // Copying to an array first keeps the loop off the list that removeDevice changes.
        for (Device d : DeviceManager.getInstance().getDeviceList().toArray(new Device[0])) {
            DeviceManager.getInstance().removeDevice(d);
        }
        // Lets work queued by the removals run before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Platform results are awaited for up to five seconds; removing the match lets a later await
     * for the same command see a new one.
     */
    private PlatResult awaitPlat(PlatCmd cmd) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            for (PlatResult r : platResults) {
                if (r.getPlatCmd() == cmd) {
                    platResults.remove(r);
                    return r;
                }
            }
            sleep(10);
        }
        throw new AssertionError("no " + cmd);
    }

    private DevResult await(String devId, DevCmd cmd) {
        // Device commands get eight seconds. A result counts only if it is for the asked command
        // and comes from the asked device.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            for (Object[] e : results) {
                if (devId.equals(e[0]) && ((DevResult) e[1]).getDevCmd() == cmd) {
                    results.remove(e);
                    return (DevResult) e[1];
                }
            }
            sleep(10);
        }
        throw new AssertionError("no " + cmd + " for " + devId);
    }

    private ConnectResult connect(Device device) {
        // The listener is attached before connect, so a quick reply cannot be missed.
        device.getConnection().addOnResultListener(listener);
        device.getConnection().connect(0);
        return (ConnectResult) await(device.deviceUid, DevCmd.connect);
    }

    /** The app itself may already have connected a listed camera; otherwise this connects it. */
    private void connected(Device device) {
        device.getConnection().addOnResultListener(listener);
        device.getConnection().connect(0);
        // Polls the connection state for up to eight seconds, running main-looper work each turn,
        // instead of waiting for a connect result.
        long end = System.currentTimeMillis() + 8000;
        while (!device.getConnection().isConnected() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep(10);
        }
        assertTrue(device.getConnection().isConnected());
    }

    /** A device the platform does not list, with the stream password the app holds for it. */
    private Device extra(String uid, String password) {
        Device d = new Device(uid);
        d.streamUser = "admin";
        d.setStreamPsw(password);
        d.setPlatDevOnline(true);
        // Syncs the full current list plus the new device, so devices already known stay in the
        // manager.
        List<Device> all = new ArrayList<>(DeviceManager.getInstance().getDeviceList());
        all.add(d);
        DeviceManager.getInstance().syncDeviceList(all);
        return d;
    }

    @Test
    public void connectsTheListedCameraAndRefusesWrongPasswordOrUnknown() {
        Device device = DeviceManager.getInstance().findDeviceById(DEV);
        assertEquals("Porch", device.deviceName);
        assertTrue(device.isOwn && device.isPlatDevOnline());
        connected(device);

        // The camera's real password is "right" while the app holds "wrong", so the connection
        // must be refused with a non-zero status.
        Camera.add("A99960000CAM0002", "admin", "right");
        ConnectResult wrong = connect(extra("A99960000CAM0002", "wrong"));
        assertEquals(Camera.WRONG_PASSWORD, wrong.getResponseCode());
        assertNotEquals(0, wrong.getConnectStatus());

        // No camera has this id, so connecting must report an unknown device.
        ConnectResult unknown = connect(extra("A99960000NOSUCH", "pw"));
        assertEquals(Camera.UNKNOWN_DEVICE, unknown.getResponseCode());
    }

    @Test
    public void aSettingSetThroughTheWrapperIsReadBack() {
        DeviceConnectionWrapper session = new DeviceConnectionWrapper(DEV);
        session.setCallback(listener);
        session.setDevRing(0, 3);
        assertEquals(0, await(DEV, DevCmd.setDevRing).getResponseCode());
        session.getDevRing(0);
        // The ring source set as 3 must read back as 3.
        assertEquals(3, ((GetDevRingResult) await(DEV, DevCmd.getDevRing)).getRingSrcNo());

        session.setDevNightSwitch(0, 0, 1);
        assertEquals(0, await(DEV, DevCmd.setDevNightSwitch).getResponseCode());
        session.getDevNightSwitch(0);
        GetDevNightSwitchResult night = (GetDevNightSwitchResult) await(DEV, DevCmd.getDevNightSwitch);
        // setDevNightSwitch(0, 0, 1) must read back as auto 0 and day/night 1.
        assertEquals(0, night.getAuto());
        assertEquals(1, night.getDayNight());

        // After release the wrapper's callback hears nothing more.
        session.release();
        // Asks the device connection itself; after release, any result it produces must not reach
        // the wrapper's callback.
        DeviceManager.getInstance().findDeviceById(DEV).getConnection().getDevRing(0);
        sleep(300);
        // After waiting 300 ms, queued main-thread callbacks run before the results are checked.
        ShadowLooper.idleMainLooper();
        for (Object[] e : results) assertNotEquals(DevCmd.getDevRing, ((DevResult) e[1]).getDevCmd());
    }

    @Test
    public void readsDeviceInfoCapabilityAndWifi() {
        camera.setInfo("Porch cam", "IPC-1", "5.1.2", "H2").setSdCard(1, 32000, 20000).addNetwork("HomeNet", 80)
                .setCapability("c_ptz_flag", 1).setCapability("c_sd_flag", 1);
        DeviceConnectionWrapper session = new DeviceConnectionWrapper(DEV);
        session.setCallback(listener);

        session.getDevInfo(0);
        GetDevInfoResult info = (GetDevInfoResult) await(DEV, DevCmd.getDevInfo);
        assertEquals("5.1.2", info.getDevInfo().softwareVer);
        assertEquals(32000, info.getDevInfo().totalSize);

        session.getDevCapability(0);
        // Only the PTZ and SD card flags were set on the camera, so temperature must parse as
        // absent.
        DevCap cap = DevCapParser.parseDevCap2(DEV, (GetDevCapabilityResult) await(DEV, DevCmd.getDevCapability));
        assertTrue(cap.hasPtz && cap.hasSdCard);
        assertFalse(cap.hasTemp);

        session.getDevWifiList(0);
        GetDevWifiListResult wifi = (GetDevWifiListResult) await(DEV, DevCmd.getDevWifiList);
        assertEquals("HomeNet", wifi.getDevWifiInfoList().get(0).ssid);
        session.release();
    }

    @Test
    public void streamSendsFramesUntilClosed() {
        camera.setChannels(2);
        Device device = DeviceManager.getInstance().findDeviceById(DEV);
        connected(device);
        device.getConnection().queryChnNum();
        // The camera was set to two channels, so the channel count must be 2.
        assertEquals(2, ((GetDevChnNumResult) await(DEV, DevCmd.getDevChnNum)).getDevChnNum());

        device.getConnection().openStream(0, 0, device.getStreamPsw(), 0, 0, frameListener);
        assertEquals(0, await(DEV, DevCmd.startVideo).getResponseCode());
        long end = System.currentTimeMillis() + 5000;
        while (frames.size() < 3 && System.currentTimeMillis() < end) sleep(20);
        assertTrue(frames.size() >= 3);
        ByteBuffer first = ByteBuffer.wrap(frames.get(0).data).order(ByteOrder.LITTLE_ENDIAN);
        // The little-endian int at byte 20 of the first frame must be 64.
        assertEquals(64, first.getInt(20));
        // Length must be the header plus 64 × 48 × 3 / 2 = 4608 bytes, the size of one 4:2:0 frame
        // of 64 by 48 pixels.
        assertEquals(Camera.HEADER + 64 * 48 * 3 / 2, frames.get(0).dataLength);
        // Two successive frames must differ in content, so the camera is not repeating a single
        // frame.
        assertNotEquals(Arrays.toString(frames.get(1).data), Arrays.toString(frames.get(2).data));

        device.getConnection().closeStream(0, 0, frameListener);
        assertEquals(0, await(DEV, DevCmd.stopVideo).getResponseCode());
        // After the stop result the count must stay the same through a 300 ms wait.
        int count = frames.size();
        sleep(300);
        assertEquals(count, frames.size());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag the caught exception cleared, so callers can still see
            // it.
            Thread.currentThread().interrupt();
        }
    }
}
