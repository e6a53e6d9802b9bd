/*
 * Ties one device's connection settings to native calls and keeps two native channel ids, one from
 * the PM create call and one from the AM create call, each opened on first use. Most instance
 * natives take a channel id `ch` as their first argument, which callers get from getPmChannel or
 * getAmChannel. The static natives need no session instance. Each id stays at -1 until created and
 * goes back to -1 when destroyed, so the next get opens a new channel.
 */
package com.zaldefen.lan.jni;

import app.lan.LanDevice;
import app.lan.model.LanAlarmHolder;
import app.lan.model.LanConfigHolder;
import app.lan.sdk.model.LanDevAttr;
import app.lan.model.LanExtraHolder;
import app.lan.model.LanStateHolder;
import app.lan.sdk.model.LanTempHolder;
import app.lan.model.WifiInfo2;

import java.util.List;

public abstract class LanSession {

    /**
     * Stored as given and passed unchanged to both the PM and AM create calls, so both channels
     * reach the same device.
     */
    protected String uid;
    protected int port;
    protected String user;
    protected String password;
    protected String host;

    /**
     * -1 means no channel is held; any non-negative value is taken as a live id by the getters and
     * the destroy methods below.
     */
    protected int pmChannelId = -1;
    protected int amChannelId = -1;

    /**
     * Only stores the settings; no native channel is opened until getPmChannel or getAmChannel is
     * first called.
     */
    public LanSession(String uid,
                      int port,
                      String user,
                      String password,
                      String host) {
        this.uid=uid;
        this.port=port;
        this.user=user;
        this.password=password;
        this.host=host;
    }

    /**
     * Protected, so subclasses and the getter/destroy pair below are the only callers that can
     * open or close the PM channel and keep pmChannelId in step.
     */
    protected native int NativePMCreateChannel(String uid,int port,String user,String password,String host);

    protected native int NativePMDestroyChannel(int ch);

    public native int NativeStartDownloadVideo(int ch,LanConfigHolder config);

    public native int NativeStopDownloadVideo(int ch,LanConfigHolder config);

    public native int NativeDeleteFile(int ch,String filename);

    public native int NativeSetWifiInfo(int ch,WifiInfo2 info,int flag);

    public native int NativeGetWifiList(int ch,List<WifiInfo2> list);

    public native int NativeTransmit(int ch,String in,LanStateHolder out);

    public native int NativeGetDevAttr(int ch,LanDevAttr out);

    public native int NativeSetMotionSwitch(int ch,int value,int sensity);

    public native int NativeCtrlCurAlarmRing(int ch,int enable);

    public native int NativeSetRtspSwitchStatus(int ch,int enable);

    public native int NativeGetRtspSwitchStatus(int ch);

    public native int NativeSetWorkEnvironment(int ch,int environment);

    public native int NativeGetWorkEnvironment(int ch);

    public native int NativeSetImageColor(int ch,LanAlarmHolder color);

    public native int NativeGetImageColor(int ch,LanAlarmHolder out);

    public native int NativeSetDefaultAlarmRing(int ch,int enable);

    public native int NativeSetAudioSwitch(int ch,int enable,int value);

    public native int NativeSetPTZ(int ch,int value);

    public native int NativeGetVideoResolutionInfo(int ch,LanExtraHolder main,LanExtraHolder sub);

    public native int NativeSetVideoResolutionInfo(int ch,LanExtraHolder main,LanExtraHolder sub);

    public native int NativeResetFactory(int ch);

    public native int NativeSendSpeakData(int ch,byte[] data,int len);

    public native int NativeStartSpeak(int ch);

    public native int NativeStopSpeak(int ch);

    public native int NativeRelease();

    public native int NativeSetNoiseLevel(int ch,int level);

    public native int NativeGetNoiseLevel(int ch);

    public native int NativeSetTempSwitch(int ch,int enable,int warm,String start,String stop);

    public native int NativeGetTemp(int ch,LanTempHolder temp);

    public native String NativeQueryDayLog(int ch,String date);

    public native int NativeSetElectricitySwitch(int ch,int enable);

    /**
     * Static, so these calls work on no session's channels and can run before any LanSession
     * exists.
     */
    public static native int NativeInit(boolean cmd_debug_enable);

    public static native int NativeSetDebugEnable(boolean enable);

    public static native int NativeLanSearchDevice(String interDo,int timeout);

    public static native void LanGetDeviceBySearch(int index,LanDevice dev);

    public static native int NativeUninit();

    /**
     * Protected for the same reason as the PM pair: getAmChannel and destroyAmChannel manage
     * amChannelId around these calls.
     */
    protected native int NativeAMCreateChannel(String uid, int port, String user, String password, String host);

    protected native int NativeAMDestroyChannel(int ch);

    public native int NativeAMOpenVideoStream(int ch);

    public native int NativeAMCloseVideoStream(int ch);

    public native int NativeAMOpenAudioStream(int ch);

    public native int NativeAMCloseAudioStream(int ch);

    public native int NativeAMSwitchHdBd(int ch,int enable);

    public native int NativeGetVideoListForDay(int ch,String dir,int contain_timestamp,List<Object> out);

    public native int NativeGetVideoListForMonth(int ch,String month,List<Object> out);

    // Creates the channel on first use and reuses it while it is valid.
    public synchronized int getPmChannel(){
        if(pmChannelId>=0){
            return pmChannelId;
        }
        // A negative result is stored and returned as is. Because the check above only reuses ids
        // of 0 or more, the next call tries to create the channel again.
        pmChannelId = NativePMCreateChannel(uid,port,user,password,host);
        return pmChannelId;
    }

    /**
     * Calls native destroy only when an id is held, then resets it to -1. A second call does
     * nothing, and the next getPmChannel opens a fresh channel.
     */
    public void destroyPmChannel(){
        if(pmChannelId>=0){
            NativePMDestroyChannel(pmChannelId);
            pmChannelId=-1;
        }
    }

    // Creates the channel on first use and reuses it while it is valid.
    public synchronized int getAmChannel(){
        if(amChannelId>=0){
            return amChannelId;
        }
        // A failed create is stored as its negative result and retried on the next call, just as
        // in getPmChannel.
        amChannelId=NativeAMCreateChannel(uid,port,user,password,host);
        return amChannelId;
    }

    /**
     * Resets to -1 after destroying, so repeated calls are harmless and a later getAmChannel
     * reopens the channel.
     */
    public void destroyAmChannel(){
        if(amChannelId>=0){
            NativeAMDestroyChannel(amChannelId);
            amChannelId = -1;
        }
    }
}
