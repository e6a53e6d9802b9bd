// Stand-in for the vendor SDK's LAN scanner (android.goscam.net, a native library that cannot be
// had). checkValidApp is where the native library binds itself to the app; the stand-in has no
// native library to bind, so it only keeps the app's context. The app's LAN search itself runs
// through app.lan.LanDeviceHub (see com.zaldefen.ulifeplus.util.LanScanner), so release has
// nothing of the stand-in's own to free.
package android.goscam.net;

import android.content.Context;

public class LanScan {
    private static Context appContext;
    private static LanScan instance;

    public static void checkValidApp(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized LanScan getInstance() {
        if (instance == null) {
            instance = new LanScan();
        }
        return instance;
    }

    public void release() {
    }
}
