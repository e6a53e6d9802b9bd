/*
 * Java side of a native audio/video codec library, whose libraries are loaded when the class is
 * first initialized. init and unInit run the native global setup at most once each, guarded by a
 * static flag. Decoded frames and recording events carry a port number; the static entry points
 * look that port up in avCodecMap and forward to the abstract decCallBack or recCallBack of the
 * instance stored there. Encoder output has no port and goes to a single static listener, which
 * encLock guards. Per-port playback, recording and file operations are the instance native
 * methods, each taking the port as its first argument.
 */
package com.obravia.avplayer.jni;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import support.core.player.types.PixelFormat;
import support.core.player.types.RecEventType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AvPlayerCodec
{
    /**
     * Bound to the main looper, so anything posted through postMainThread runs on the UI thread
     * whatever thread the caller is on.
     */
    static Handler handler=new Handler(Looper.getMainLooper());


    /**
     * Runs once at class initialization, before any native method here can be called; if either
     * library cannot be found, class initialization fails with an UnsatisfiedLinkError.
     */
    static
    {
        System.loadLibrary("AVPlayer");
        System.loadLibrary("avplayercodec");
    }
    /**
     * Records whether nativeInit has run; it is set after the native call and cleared after
     * nativeUnInit.
     */
    private static boolean isInit = false;
    /**
     * Calls nativeInit with flag 0 and an empty path only on the first call, or the first call
     * after unInit; later calls do nothing. It returns true in every case, so the result carries
     * no error information.
     */
    public static boolean init()
    {
        if(!isInit)
        {
            TextUtils.isEmpty("");
            nativeInit(0,"");
            isInit = true;
        }
        return true;
    }
    /**
     * Mirror of init: nativeUnInit runs only if init ran since the last unInit, and the method
     * always returns true.
     */
    public static boolean unInit()
    {
        if(isInit)
        {
            nativeUnInit();
            isInit = false;
        }
        return true;
    }
    private static native long nativeUnInit();
    private static native long nativeInit(int flag,String filePath);
    public static native void nativeYUV420PtoRGB565(int  width, int height,
                                              byte[] src,  short[] dst);

    public static native void nativePcmGain(byte[] data,double gain);

    protected abstract void decCallBack(PixelFormat pixelFormat, byte[] out, int type, int w, int h, int frame_rate, int channel, int sampelRate, int encType, String timestamp);

    protected abstract void recCallBack(RecEventType eventType, int timeStamp, int recTime);

    public static native int nativeAACPutBuffer(byte[] buffer,int len);
    public static native int nativeEncodePCMtoG711A(int audioType,int sampleCount,byte[] pcmData, int pcmSize,byte[] encData);
    public static native int nativeEncodeAACStart(int channel, int samplerate, int bitvalue);
    public static native int nativeEncodeAACStop();

    /**
     * Receives decoded output for a port and has no caller in Java code here. The port is boxed as
     * a Long because avCodecMap uses Long keys, and an Integer key would never match. The buffer
     * is copied into a fresh array before dispatch, so the subclass gets its own array rather than
     * the one that was passed in. Frames for a port with no registered codec are copied and then
     * dropped.
     */
    private static void nativeDecCallBack(int playPort, int pixel, byte[] out, int type, int w, int h, int frame_rate, int channel, int sampelRate, int encType, String timestamp)
    {
        Long port = Long.valueOf(playPort);
        AvPlayerCodec avPlayerCodec = avCodecMap.get(port);
        byte[] out2 = new byte[out.length];
        System.arraycopy(out, 0, out2, 0, out.length);
        if(avPlayerCodec != null)
        {
            avPlayerCodec.decCallBack(PixelFormat.fromValue(pixel), out2, type, w, h, frame_rate, channel, sampelRate, encType, timestamp);
        }
    }
    /**
     * Logs every recording event, then forwards it to the codec registered for the port. arg
     * becomes timeStamp and height becomes recTime. Events for an unregistered port are dropped
     * after logging.
     */
    private static void nativeRecCallBack(int playPort, int eventType, int arg, int height)
    {
        Log.d("RecCallBack", "port=" + playPort + ",eventType=" + eventType + ",data=" + arg + ",flag=" + height);
        Long port = Long.valueOf(playPort);
        AvPlayerCodec avPlayerCodec = avCodecMap.get(port);
        if(avPlayerCodec != null)
        {
            avPlayerCodec.recCallBack(RecEventType.fromValue(eventType), arg, height);
        }
    }

    /**
     * Holds the read lock while calling the listener, so setOnEncCallBack cannot swap or clear it
     * mid-call, while several encoder callbacks may still run at once. The type argument is passed
     * into the listener's len parameter.
     */
    private static void nativeEncCallBack(byte[] encData, int type, int duration)
    {
        encLock.readLock().lock();
        try
        {
            if(mEncCallBack != null)
            {
                mEncCallBack.encCallBack(encData, type, duration);
            }
        }
        finally
        {
            encLock.readLock().unlock();
        }
    }

    public interface OnDecCallBack
    {
        void decCallBack(PixelFormat pixelFormat, byte[] out, int type, int w, int h, int frame_rate, int channel, int sampelRate, int encType, String timestamp);
    }

    public interface OnRecCallBack
    {
        /**
         * Timestamps here are long, while the abstract recCallBack receives them as int.
         */
        void recCallBack(RecEventType eventType, long timeStamp, long recTime);
    }
    public interface OnEncCallBack
    {
        void encCallBack(byte[] encData,int len, int durationMs);
    }

    /**
     * decLock and recLock belong to each instance, because each codec has its own listeners.
     * encLock is static because it guards the one static encoder listener.
     */
    protected  ReentrantReadWriteLock decLock = new ReentrantReadWriteLock();
    protected  ReentrantReadWriteLock recLock = new ReentrantReadWriteLock();
    protected static ReentrantReadWriteLock encLock = new ReentrantReadWriteLock();
    protected OnDecCallBack mDecCallBack;
    protected OnRecCallBack mRecCallBack;
    protected static OnEncCallBack mEncCallBack;
    /**
     * Maps a native port number to the codec that handles it; the static callbacks read it by
     * port, and it is a concurrent map so those lookups can happen while entries are added or
     * removed.
     */
    protected static Map<Long, AvPlayerCodec> avCodecMap = new ConcurrentHashMap<>();

    /**
     * Starts at -1, before any port value is stored.
     */
    protected long port = -1;
    protected native long nativePlay(long port, int winId);

    protected native long nativeStop(long port);
    protected native long nativeGetPort();

    protected native long nativePutFrame(long port, byte[] data, int len, int encType);

    protected native long nativeFreePort(long port);

    protected native long nativeCapture(long port, String filePath);

    protected native long nativeSetBuffSize(long port, int bufSize, int buffLen, int millisec);

    protected native long nativeSetDecType(long port, int decType);

    protected native long nativeSetFileName(long port, int type, String filePath, int millisec);

    protected native long nativeSetVolume(long port,boolean enable,int volume);

    protected native long nativeOpenRecFile(long port, String filePath, int millisec);

    protected native long nativeCloseRecFile(long port);

    protected native long nativeGetRecTime(long port);

    protected native long nativeSetRecTime(long port, long time);

    protected native long nativeRecPause(long port, int flag);

    protected native long nativeRecSetSpeed(long port, int speed);

    protected native long nativeRecGetSpeed(long port);

    protected native long nativeRecSeek(long port, int frame, String timestamp);

    protected native long nativeCaptureIframe(long port, String filePath, byte[] info, int infoLen);


    protected native long nativeAddDecH264File(long port, String filePath);

    protected native long nativeStartDecH264File(long port, String filePath, int type, int secondTimes);

    protected native long nativeStopDecH264File(long port);

    protected native long nativeSetH264FileRecParam(long port, int time, String recFile, int mode, int type);

    protected native long nativeStartRecord(long port, String recFile, int type);

    protected native long nativeSetRecParam(long port, int mode, int fileTime, int fileSize, int type);

    protected native long nativeStopRecord(long port);

    /**
     * Replaces this codec's decode listener under decLock's write lock, so it waits for readers
     * holding the read lock.
     */
    public void setOnDecCallBack(OnDecCallBack onDecCallBack)
    {
        decLock.writeLock().lock();
        try
        {
            mDecCallBack = onDecCallBack;
        }
        finally
        {
            decLock.writeLock().unlock();
        }
    }

    /**
     * Same pattern as setOnDecCallBack, but for the recording-event listener under recLock.
     */
    public void setOnRecCallBack(OnRecCallBack recCallBack)
    {
        recLock.writeLock().lock();
        try
        {
            mRecCallBack = recCallBack;
        }
        finally
        {
            recLock.writeLock().unlock();
        }
    }

    /**
     * Replaces the single encoder listener shared by all codecs. Passing null makes
     * nativeEncCallBack discard encoder output.
     */
    public static void setOnEncCallBack(OnEncCallBack onEncCallBack)
    {

        encLock.writeLock().lock();
        try
        {
            mEncCallBack = onEncCallBack;
        }
        finally
        {
            encLock.writeLock().unlock();
        }
    }

    /**
     * Posts the runnable to the main-thread handler and returns without waiting for it to run.
     */
    protected static void postMainThread(Runnable run)
    {
        handler.post(run);
    }
}
