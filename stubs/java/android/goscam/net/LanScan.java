// Stand-in for the vendor SDK's LAN scanner (android.goscam.net, a native library that cannot be
// had). checkValidApp is where the native library binds itself to the app; the stand-in has no
// native library to bind, so it only keeps the app's context.
package android.goscam.net;

import android.content.Context;

public class LanScan {
    private static Context appContext;

    public static void checkValidApp(Context context) {
        appContext = context.getApplicationContext();
    }
}
