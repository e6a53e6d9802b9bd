/*
 * Process-wide singleton around a native networking library, which it exposes through the native
 * Net* and key methods. RecvCallBack routes incoming events to listeners stored in backMap. The
 * listener under CALL_BACK_PLATORM receives events 0 to 2 and most parsed event-3 responses.
 * Bypass request and response messages go instead to the listener registered under the device id
 * found in the message body. decCrypKey fetches a key from native code and keeps it in cryptKey
 * for other callers to read.
 */
package com.obravia.platform.api.jni;

import android.text.TextUtils;

import app.device.session.log.Logger;

import com.google.gson.Gson;
import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformSession
{
    public interface OnRecvCallback
    {
        boolean onRecvCallBack(int eventType, int retVal, String data, int reqTag, BaseResponse resp);
    }

    private long session;
    /**
     * Null until decCrypKey stores the string returned by NativeGetDecCryptKey.
     */
    public String cryptKey;
    /**
     * Reserved backMap key for the platform-level listener; a device registered under this same
     * string would replace that listener.
     */
    public static final String CALL_BACK_PLATORM = "CALL_BACK_PLATORM";
    private Gson gson = new Gson();
    /**
     * Keyed by device id or CALL_BACK_PLATORM, holding at most one listener per key. Listeners may
     * be added or removed while RecvCallBack reads the map.
     */
    private Map<String, OnRecvCallback> backMap = new ConcurrentHashMap<>();

    private PlatformSession(){}

    private static PlatformSession platformSession;

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls still share one
     * instance.
     */
    public static synchronized PlatformSession getSession()
    {
        if(platformSession == null)
        {
            platformSession = new PlatformSession();
        }
        return platformSession;
    }

    /**
     * Put replaces any listener already stored for the same device id.
     */
    public void addOnRecvCallback(String deviceId, OnRecvCallback onRecvCallback)
    {
        backMap.put(deviceId, onRecvCallback);
    }

    public void decCrypKey(String userName, int regionId)
    {
        cryptKey = NativeGetDecCryptKey(userName, regionId);
    }

    public void removeOnRecvCallback(String deviceId)
    {
        backMap.remove(deviceId);
    }

    /**
     * The listeners' boolean results are ignored. Event types outside 0 to 3 are dropped without
     * any listener being called.
     */
    public void RecvCallBack(int eventType, int retVal, String data, int reqTag)
    {
        Logger.error("DEV_JNI","JAVA RecvCallBack, eventType="+eventType+", retVal="+retVal+", json="+data+", reqTag="+reqTag);
        // Events 0-2 go to the platform callback without a parsed response;
        // event 3 carries a JSON response, bypass messages are routed by device id.
        switch(eventType)
        {
            // Cases 0, 1 and 2 behave identically: they forward the raw data with a null response,
            // or do nothing when no platform listener is registered.
            case 0:
            {

                OnRecvCallback onRecvCallback = backMap.get(CALL_BACK_PLATORM);
                if(onRecvCallback != null)
                {
                    onRecvCallback.onRecvCallBack(eventType, retVal, data, reqTag, null);
                }
            }
            break;
            case 1:
            {

                OnRecvCallback onRecvCallback = backMap.get(CALL_BACK_PLATORM);
                if(onRecvCallback != null)
                {
                    onRecvCallback.onRecvCallBack(eventType, retVal, data, reqTag, null);
                }
            }
            break;
            case 2:
            {

                OnRecvCallback onRecvCallback = backMap.get(CALL_BACK_PLATORM);
                if(onRecvCallback != null)
                {
                    onRecvCallback.onRecvCallBack(eventType, retVal, data, reqTag, null);
                }
            }
            break;
            case 3:
            {
                BaseResponse baseResp;
                try
                {
                    baseResp = gson.fromJson(data, DevResponse.class);
                    // Gson returns null for null or empty input, so such data is logged and
                    // dropped.
                    if(baseResp == null)
                    {
                        Logger.error("DEV_JNI", "PARSER_json ERROR, DATA="+data);
                        return;
                    }
                }
                catch(Exception ex)
                {
                    // Malformed JSON is logged with its text and dropped; no listener sees it.
                    Logger.error("DEV_JNI", "PARSER_Exception:"+ex.getMessage()+",DATA="+data);
                    return;
                }
                // Bypass messages go only to their device's listener. If that device has none, the
                // message is dropped rather than falling back to the platform listener.
                if(TextUtils.equals("BypassParamResponse", baseResp.MessageType) || TextUtils.equals("BypassParamRequest", baseResp.MessageType))
                {
                    OnRecvCallback onRecvCallback = backMap.get(((DevResponse)baseResp).Body.DeviceId);
                    if(onRecvCallback == null)
                    {
                        return;
                    }
                    onRecvCallback.onRecvCallBack(eventType, retVal, data, reqTag, baseResp);
                }
                else
                {
                    OnRecvCallback onRecvCallback = backMap.get(CALL_BACK_PLATORM);
                    if(onRecvCallback == null)
                    {
                        return;
                    }
                    onRecvCallback.onRecvCallBack(eventType, retVal, data, reqTag, baseResp);
                }
            }
            break;
        }
    }


    /**
     * Static native lifecycle calls for the network library, separate from the per-instance
     * connect and send methods.
     */
    public static native int NativeNetInit(String filePath);
    public static native int NativeNetUninit();

    public native int NativeNetClose(int type);
    public native int NativeNetConnect(String prefix, int pisrvtype,int timeout);
    public native int NativeNetSend(String prefix, int pisyncortype, String svcmethod, int pisrvtype,int timeout, String svccallid,int qos,int type);
    public native int NativeNetSendSyn(String prefix,
            int pisrvtype,
            String svcmethod,
            int pisrvtype2,
            int timeout,
            String svccallid,
            int qos,
            int type,
            byte[] reqbuf,
            int response);
    public native int NativeNetSendDev(int sid,String prefix,int reqid,String json);
    public native int NativeNetSendPlat(int sid,String json,String svccallid,int reqid);
    public native int NativeStartHeartBeat(String json);
    public native int NativeStopHeartBeat();
    public native int NativeSetKey(String key, int regionId);
    public native String NativeGetEncCryptKey(String userName, int regionId);
    /**
     * Its result is what decCrypKey stores in cryptKey.
     */
    public native String NativeGetDecCryptKey(String userName, int regionId);
}
