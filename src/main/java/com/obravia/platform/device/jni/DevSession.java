/*
 * Wraps a native device-session library: the static natives set up the library and a server link,
 * and the instance natives act on one device connection, its streams, talk, playback, files and
 * settings. EventCallBack and StreamCallBack forward to per-session listeners synchronously on the
 * calling thread. Server link state is held in static fields shared by all sessions. It moves from
 * IDLE to START in connectServer, to END when the task posted by SerEventCallBack runs, and back
 * to IDLE in closeServer. SerEventCallBack is the only method that switches threads, posting its
 * work to the static handler.
 */
package com.obravia.platform.device.jni;

import android.os.Handler;

import app.device.session.base.BaseConnection;
import app.device.session.log.Logger;

public class DevSession {

    /**
     * Server link states: connectServer acts only on IDLE and closeServer only on END, so the one
     * complete cycle is IDLE, START, END, IDLE.
     */
    public static final int STATUS_CONNECT_IDLE = 9;
    public static final int STATUS_CONNECT_START = 10;
    public static final int STATUS_CONNECT_END = 11;

    private long session;
    private String deviceID;

    /**
     * Per-instance status that starts at END; it is separate from the static server status below.
     */
    public int connectStatus = STATUS_CONNECT_END;

    /**
     * Static, so a single value covers every DevSession. A connectServer call made while the
     * status is START or END does nothing until closeServer resets it to IDLE.
     */
    public static int severConnectStatus = STATUS_CONNECT_IDLE;
    /**
     * Single static listener for server events; each set call replaces the previous one. Null is
     * allowed because the posted task checks before calling it.
     */
    private static P2pServerEventCallback p2pServerEventCallback;
    /**
     * Built during class initialization with the no-argument Android constructor, so it binds to
     * the Looper of the thread that first loads DevSession. That thread must have a Looper or the
     * construction throws, and server events are delivered on that thread.
     */
    private static Handler handler = new Handler();

    /**
     * Both listeners are fixed by the constructor and may be null; the callback methods check for
     * null before forwarding.
     */
    private OnEventCallback eventCallback;
    private OnStreamCallback streamCallback;



    public interface OnEventCallback {
        boolean onEventCallback(int channel, int connId, int eventId, int errorCode, String extraInfo);
    }

    public interface OnStreamCallback {
        void onStreamCallback(int channel, byte[] data, int dataLen);
    }

    public interface P2pServerEventCallback {
        void p2pServerEvent(int eventId, int errorCode);
    }


    /**
     * Jni Lib Init
     */
    public static native int NativeInit(int protoType);

    /**
     * Jni Lib Uninit
     */
    public static native int NativeUnInit();

    /**
     * Print Jni Deubgging logs
     */
    public static native int NativeDebugEnable(boolean debuggingEnabled);

    /**
     * Release jni session jni ressources
     */
    public native int NativeReleaseSession();

    /**
     * call nativeConnServer
     */
    @Deprecated
    private static native int NativeConnServer(String host, int port);

    /**
     * call nativeCloseServer
     */
    @Deprecated
    private static native int NativeCloseServer();

    /**
     * call nativeSetTransportProType
     */
    public static native int NativeSetTransportProType(int netProType, String host);

    /**
     * call nativeCheckConnect
     */
    public native int NativeCheckConnect();

    /**
     * Native Connect Device
     */
    public native int NativeConnect(String deviceId, String userName, String password, int connType, int channel, int timeout);

    /**
     * call nativeCloseConnect
     */
    public native int NativeCloseConnect();

    /**
     * Start Live stream
     */
    public native int NativeOpenStream(int channel, String url, int streamType, int cause, int clientType, int token);

    /**
     * Stop Live stream
     */
    public native int NativeCloseStream(int channel, int streamHandle, int streamHandle2);

    public native int NativePasueRecvStream(int channel, int pauseType);

    /**
     * set stream quality
     */
    public native int NativeSetStreamQuailty(int streamID, int quality);

    /**
     * Get Stream Quality
     */
    public native int NativeGetStreamQuailty(int channel);

    public native int NativePtz(int channel, int type, int speed);

    public native int NativeStartTalk(int channel);

    public native int NativeSendTalkFile(int channel, String file, int speakFlag);

    public native int NativeSendTalkData(int channel, byte[] data, int dataLen);

    public native int NativeStopTalk(int channel);

    public native int NativeRecStreamPlay(String fileName, int totalTimes);

    public native int NativeRecStreamCtrl(int channel, int controlCode, int currentTime);

    public native int NativeCreateRecPlayChn(String sessionId, int seekTime);

    public native int NativeDeleteRecPlayChn();

    public native int NativeGetDevChnNum();

    public native int NativeCreateDevChn(int channel);

    public native int NativeSetLocalStoreCfg(int channel, int SplitType, int SplitTime, int SplitSize, String localPath);

    public native int NativeSetLocalStoreStop(int channel);

    public native int NativeDownloadFile(int channel, String fileName, String savePath);

    public native int NativeCancelDownloadFile(int batchId);

    public native int NativeGetFileForMoth(int channel);

    public native int NativeGetFileForDay(int channel, int day, String fileType);

    public native int NativeGetNvrRecFile(int channel, int year, int month, int day, int beginHour, int beginMin, int beginSec,
                                          int endHour, int endMin, int endSec, int streamHandle, int beginTime, int resvld, int fileType);

    public native int NativeGetParam(int session, int channel, String sha1);

    public native int NativeSetParam(int session, int channel, String jsonParam);

    public native int NativeSetClientType(int channel, int clientType);

    public native int NativeGetDevInfo(int channel);

    public native int NativeGetDevSdCardInfo(int channel);

    public native int NativeFormatSdCard(int channel);

    public native int NativeGetDevWifiInfo(int channel);

    public native int NativeSetDevWifiInfo(int channel, String ssid, String password, int encrpty, int authMode);

    public native int NativeSetLightSwitch(int channel, int lightSwitch);

    public native int NativeGetLightTime(int session);

    public native int NativeSetLightTime(int session, int lightTime, int manual);

    public native int NativeResetDevTime(int channel, int day, int minute, int hour, int sec, int month, String timeZone, int year);

    public native int NativeSetAudioDetect(int channel, int detectVal);

    public native int NativeGetMotionDetect(int channel);


    public native int NativeSetMotionDetect(int channel, int sensitivity);

    public native int NativeGetPirDetect(int channel);

    public native int NativeSetPirDetect(int channel, int detectVal);

    public native int NativeGetTemperature(int channel);

    public native int NativeSetTemperature(int channel, int unit, int alarmSwitch, double maxTemp, double minTemp);

    public native int NativeGetCapability(int cmdType);

    public native int NativeSetUpdate(int channel, String filePath, int updateType);

    public native int NativeDevReset(int channel);

    public native int NativeGetTimeInfo(int cmdSeq);

    public native int NativeDeleteFile(int cmdId, String deleteList);

    public native int NativeSetVideoMode(int channel, int videoMode);

    public native int NativeSetRecord(int channel, int setEnable);

    /**
     * The native return code is discarded.
     */
    public void ReleaseSession() {
        NativeReleaseSession();
    }

    @Deprecated
    public static void setP2pServerEventCallback(P2pServerEventCallback p2pServerEventCallback) {
        DevSession.p2pServerEventCallback = p2pServerEventCallback;
    }

    @Deprecated
    public static void connectServer(String host, int port) {
        BaseConnection.log("", "Server_CONN::" + severConnectStatus + ",start");
        // Setting START before the native call means that repeated calls made while a connect is
        // pending skip NativeConnServer. Its return value is ignored.
        if (STATUS_CONNECT_IDLE == severConnectStatus) {
            BaseConnection.log("", "Server_CONN::" + severConnectStatus + ",EXE");
            severConnectStatus = STATUS_CONNECT_START;
            NativeConnServer(host, port);
        }
        BaseConnection.log("", "Server_CONN::" + severConnectStatus + ",end");
    }

    @Deprecated
    public static void closeServer() {
        BaseConnection.log("", "Server_CLOSE::" + severConnectStatus + ",start");
        // Closing is skipped unless a server event has moved the status to END; while the status
        // is START, nothing is closed and the status stays.
        if (STATUS_CONNECT_END == severConnectStatus) {
            BaseConnection.log("", "Server_CLOSE::" + severConnectStatus + ",EXE");
            NativeCloseServer();
            // The reset to IDLE happens only after the native close returns, which reopens the
            // gate in connectServer.
            severConnectStatus = STATUS_CONNECT_IDLE;
        }
        BaseConnection.log("", "Server_CLOSE::" + severConnectStatus + ",end");
    }

    /**
     * Takes long arguments and narrows each to int with a plain cast, which keeps only the low 32
     * bits. The listener's boolean result is ignored.
     */
    public void EventCallBack(long channel, long connId, long eventId, long errorCode, String extraInfo) {
        Logger.error("DEV_JNI", "JAVA EventCallBack, channel=" + channel + ", eventType=" + connId + ", retVal=" + eventId + ", connType=" + errorCode
            + ", json=" + extraInfo);
        if (this.eventCallback != null) {
            this.eventCallback.onEventCallback((int)channel, (int)connId, (int)eventId, (int)errorCode, extraInfo);
        } else {
            // With no listener, the event is only logged, tagged with the device ID given to the
            // constructor.
            BaseConnection.log("", this.deviceID + "NULL CALLBACK::EventCallBack,eventType=" + connId + ",retVal=" + eventId);
        }
    }

    @Deprecated
    public static void SerEventCallBack(final int channel, final int eventId, final int errorCode) {
        BaseConnection.log("", "SerEventCallBack,eventType=" + eventId + ",retVal=" + errorCode);
        // The status change and the listener call are deferred to the handler's thread, so
        // severConnectStatus still holds its old value when this method returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any server event, whatever its errorCode, marks the link END, and that is what
                // lets closeServer proceed.
                severConnectStatus = STATUS_CONNECT_END;
                Logger.error("DEV_JNI", "JAVA SerEventCallBack, channel=" + channel + ", eventType=" + eventId + ", retVal=" + errorCode
                    + ",isSeverConnecting=" + severConnectStatus);
                if (p2pServerEventCallback != null) {
                    p2pServerEventCallback.p2pServerEvent(eventId, errorCode);
                }
            }
        });
    }

    /**
     * Passes the same array reference and length to the stream listener on the calling thread;
     * with no listener the data is only logged.
     */
    public void StreamCallBack(int chnId, byte rawData[], int dataLength) {
        Logger.error("JNI_DEV_D", "JAVA StreamCallBack, dataLen=" + dataLength + ",chn=" + chnId);
        if (this.streamCallback != null) {
            this.streamCallback.onStreamCallback(chnId, rawData, dataLength);
        }
    }

    /**
     * deviceID is used here only in log text.
     */
    public DevSession(String deviceID, OnEventCallback eventCallback, OnStreamCallback streamCallback) {
        this.deviceID = deviceID;
        this.eventCallback = eventCallback;
        this.streamCallback = streamCallback;
    }
}
