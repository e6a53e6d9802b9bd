/*
 * Single entry point that stores the context and mode, then sets up the device connection layer.
 * In mode 1 it also initialises PlatformManager with the server domain. Any other mode stores the
 * values but initialises nothing.
 */
package app.device.config;

import android.content.Context;

import app.device.session.DeviceConnection;
import app.device.session.log.Logger;

import com.obravia.platform.device.jni.DevSession;

/**
 * 设备sdk调用入口
 */
public class SdkBootstrap {
	private static Context appContext;
    private static int initMode = 0;
    public static Context getContext(){
    	return appContext;
    }
    /**
     * Defaults appPlatform to 2 and the server domain to null, so mode 1 through this overload
     * passes a null domain to PlatformManager.init.
     */
    public static void init(Context context, int m, int p2p, int env, int serverId, boolean isDeveloperController) {
         init(context, m, p2p, env, serverId, isDeveloperController, 2, null);
    }
    
    public static void init(Context context, int mode, int p2p, int env, int serverId, boolean isDeveloperController,int appPlatform,String serverDomain) {
	 	SdkBootstrap.appContext = context;
	 	SdkBootstrap.initMode = mode;

        // Both branches give DeviceConnection.init the literal 0 as its second argument, whatever
        // the caller's mode.
        if(initMode == 0){
            DeviceConnection.init(context, 0, p2p, env, serverId, isDeveloperController,appPlatform);
        }else if(1 == initMode){
            DeviceConnection.init(context, 0, p2p, env, serverId, isDeveloperController,appPlatform);
            PlatformManager.init(context, serverDomain);
        }
	}

    /**
     * Switches the Java logger flag and the native debug output together.
     */
    public static void setDebug( boolean debug ) {
        Logger.enabled = debug;
		DevSession.NativeDebugEnable( debug );
    }
}
