/*
 * Application class that prepares the native and network layers once per process. A static block
 * loads the native libraries when the class is initialised, before onCreate runs, so the JNI calls
 * made there find their code. These calls include LanSession.NativeInit, AvPlayerCodec.init and
 * the checkValidApp calls. onCreate then publishes the instance, sets the debug flags from the
 * package's debuggable state and initialises the SDK with values read from integer resources. It
 * then sets the server region and starts OkGo before restoring saved downloads.
 */
package com.zaldefen.ulifeplus;

import android.goscam.net.LanScan;
import android.goscam.qrcode.QRCodec;
import android.support.multidex.MultiDexApplication;

import app.device.config.ServerManager;
import app.device.config.SdkBootstrap;

import com.lzy.okserver.OkDownload;

import com.annke.annkelight1.R;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.zaldefen.lan.jni.LanSession;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.util.AppManager;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.PlayExpView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;

import app.device.session.log.Logger;

public class UlifeplusApp extends MultiDexApplication {
    public static int refreshInterval = 60;
    public static UlifeplusApp instance;

    public UserInfo userInfo;

    public boolean splashFlag = true;

    public static int appId;

    /**
     * 2 * 1024 * 1024 is 2,097,152 bytes.
     */
    public static int cacheSize = 2 * 1024 * 1024;

    public static final PlayExpView config = PlayExpView.getInstance();

    public static int userType;

    public boolean enableLog = true;

    public boolean enableCache = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until this line runs, so any code that reads it earlier sees null.
        instance = this;
        AppUtils.isDefaultUserType();
        AppManager.getInstance().detectChinese();
        boolean debuggable = AppUtils.isAppDebuggable(this, this.getPackageName());
        // One debuggable flag drives the Logger, the SDK and the native LAN session, so a
        // non-debuggable build turns all three off.
        Logger.enabled = debuggable;
        SdkBootstrap.setDebug(debuggable);  //设置debug模式标记
        LanSession.NativeInit(debuggable);
        SdkBootstrap.setDebug(debuggable);
        AvPlayerCodec.init();
        QRCodec.checkValidApp(this);
        LanScan.checkValidApp(this);

        // userType must be read before SdkBootstrap.init because it is passed to that call as an
        // argument.
        userType = getResources().getInteger(R.integer.user_type);
        SdkBootstrap.init(this, 1, 0, getResources().getInteger(R.integer.project_type), userType, false);

        ServerManager.forceRegion = true;
        ServerManager.regionCode = getResources().getInteger(R.integer.server_type);

        OkGo.getInstance().init(this);
        // Restoring runs after OkGo.getInstance().init(this), so the saved download records are
        // handled by an initialised OkGo.
        OkDownload.restore(DownloadManager.getInstance().getAll());
    }

    static {
        System.loadLibrary("zaldefen-qrc");
        System.loadLibrary("zaldefen-lanscan");
        System.loadLibrary("iotsmart");
        System.loadLibrary("AVAPIs");
        System.loadLibrary("IOTCAPIs");
        System.loadLibrary("NetProSDK");


        System.loadLibrary("GosNetSDK");
        System.loadLibrary("DevPlatform");

        System.loadLibrary("LanSDK");


    }


}
