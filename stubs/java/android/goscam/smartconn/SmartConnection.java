// Stand-in for the vendor SDK's smart Wi-Fi pairing (android.goscam.smartconn, a native library
// that cannot be had). The vendor library broadcasts the Wi-Fi details to a camera in pairing
// mode and reports when that camera comes online. The stand-in cannot pair a real camera: it keeps
// the given Wi-Fi details and reports nothing, neither a match nor a timeout.
package android.goscam.smartconn;

import android.content.Context;

public class SmartConnection {
    private final int module;
    private SmartConfig config;
    private boolean running;

    private SmartConnection(int module) {
        this.module = module;
    }

    public static SmartConnection select(int module) {
        return new SmartConnection(module);
    }

    public SmartConfig getConfig() {
        return config;
    }

    public void config(SmartConfig config) {
        this.config = config;
    }

    public void start(Context context, String uid, int timeoutSeconds, SmartConnectionCallback callback) {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        running = false;
        config = null;
    }

    public interface SmartConnectionCallback {
        void onSmartConnectionMatched(String targetUid, boolean matched, long costInMill, int ybind);

        void onSmartConnectionTimeout(String targetUid);
    }
}
