// Stands in for the vendor's native LAN library behind LanSession: a LAN search finds the Camera
// stand-ins that are on the phone's LAN (Camera.setLan), a direct channel opens to a camera by its id
// at its LAN address, and the Wi-Fi details sent over it make the camera join that network
// (Camera.joinWifi). Natives not written here return 0.
package stub;

import app.lan.LanDevice;
import app.lan.model.WifiInfo2;

import com.zaldefen.lan.jni.LanSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LanSession.class)
public class ShadowLanSession {
    private static volatile List<Camera> found = new ArrayList<>();
    private static final Map<Integer, Camera> CHANNELS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_CHANNEL = new AtomicInteger(1);

    @Implementation
    protected static int NativeLanSearchDevice(String searchKey, int timeoutMs) {
        found = Camera.onLan();
        return found.size();
    }

    @Implementation
    protected static void LanGetDeviceBySearch(int index, LanDevice dev) {
        Camera c = found.get(index);
        dev.devId = c.id;
        dev.devName = c.name();
        dev.deviceIp = c.lanIp();
        dev.swVersion = c.firmware();
        dev.hwVersion = c.hardware();
        dev.wifiSsid = c.ssid();
    }

    /** A channel to the camera with this id at the LAN address host, or -1. */
    @Implementation
    protected int NativePMCreateChannel(String uid, int port, String user, String password, String host) {
        Camera c = Camera.get(uid);
        if (c == null || c.lanIp() == null || !c.lanIp().equals(host)) return -1;
        int channel = NEXT_CHANNEL.getAndIncrement();
        CHANNELS.put(channel, c);
        return channel;
    }

    @Implementation
    protected int NativePMDestroyChannel(int ch) {
        CHANNELS.remove(ch);
        return 0;
    }

    @Implementation
    protected int NativeSetWifiInfo(int ch, WifiInfo2 info, int flag) throws Exception {
        Camera c = CHANNELS.get(ch);
        if (c == null) return -1;
        c.joinWifi((String) field(info, "ssid"), (String) field(info, "password"));
        return 0;
    }

    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = WifiInfo2.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
