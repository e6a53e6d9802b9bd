// Stands in for the vendor's native device SDK behind DevSession (P2P/TCP/TUTK connect, live stream,
// channel count, light switch). Every answer reaches DevSession.EventCallBack(channel, event, ret,
// connType, json) from the stand-in's own "camera-events" thread, and frames reach
// DevSession.StreamCallBack from one "camera-stream" thread per open channel, never the caller's.
// Events: 0 connected (ret 0); 1 connect failed, ret Camera.WRONG_PASSWORD -1 (stream user or
// password), UNKNOWN_DEVICE -2, OFFLINE -3; 2 stream opened (ret 0); 3 stream closed (ret 0);
// 11 connection lost (the camera went offline while streaming); 12 channel count in ret;
// 15 light state in ret; 4, 5, 6 a card file's download (length, percent, end). A command without a connection answers NOT_CONNECTED -4; NativeOpenStream
// returns NO_CHANNEL -5 for a channel the camera does not have. Natives not written here return 0.
package stub;

import com.obravia.platform.device.jni.DevSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(DevSession.class)
public class ShadowDevSession {

    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "camera-events");
        t.setDaemon(true);
        return t;
    });

    private static final int PLAYBACK_CHANNEL = 8;

    @RealObject DevSession real;
    /** The camera this session is connected to, or null. */
    private volatile Camera camera;
    private volatile int connType;
    /** The recording being played (its length; 0 when none was asked for, -1 once it ended), where it is, and whether it is paused. */
    private volatile int recordingMs, playedMs;
    private volatile boolean playPaused;
    /** Channels whose open stream is the card's (DeviceConnection passes the stream mode, 4, fourth); the card second it is at (-1: none asked), and whether it plays on. */
    private final java.util.Set<Integer> cardStreams = ConcurrentHashMap.newKeySet();
    private volatile long cardSec = -1, cardEnd = Long.MAX_VALUE;
    private volatile boolean cardPlaying;
    /** channel -> the run flag of its open stream. */
    private final Map<Integer, AtomicBoolean> streams = new ConcurrentHashMap<>();

    /** DeviceConnection passes the connection type's value last (the parameter named timeout). */
    @Implementation
    protected int NativeConnect(String deviceId, String userName, String password, int connType, int channel, int timeout) {
        stopStreams();
        this.connType = timeout;
        Camera c = Camera.get(deviceId);
        int ret = c == null ? Camera.UNKNOWN_DEVICE : !c.isOnline() ? Camera.OFFLINE
                : !c.accepts(userName, password) ? Camera.WRONG_PASSWORD : 0;
        camera = ret == 0 ? c : null;
        event(0, ret == 0 ? 0 : 1, ret);
        return 0;
    }

    @Implementation
    protected int NativeCloseConnect() {
        stopStreams();
        camera = null;
        return 0;
    }

    @Implementation
    protected int NativeReleaseSession() {
        return NativeCloseConnect();
    }

    @Implementation
    protected int NativeOpenStream(final int channel, String url, int streamType, int cause, int clientType, int token) {
        final Camera c = live();
        if (c == null) return Camera.NOT_CONNECTED;
        if (channel < 0 || channel >= c.channels()) return Camera.NO_CHANNEL;
        final AtomicBoolean run = new AtomicBoolean(true);
        if (cause == 4) cardStreams.add(channel);
        else cardStreams.remove(channel);
        stop(streams.put(channel, run));
        EVENTS.execute(() -> {
            deliver(channel, 2, 0, null);
            Thread t = new Thread(() -> pump(c, channel, run), "camera-stream-" + c.id + "-" + channel);
            t.setDaemon(true);
            t.start();
        });
        return 0;
    }

    @Implementation
    protected int NativeCloseStream(int channel, int streamHandle, int streamHandle2) {
        stop(streams.remove(channel));
        event(channel, 3, 0);
        return 0;
    }

    @Implementation
    protected int NativeGetDevChnNum() {
        Camera c = live();
        event(0, 12, c == null ? Camera.NOT_CONNECTED : c.channels());
        return 0;
    }

    /** Opens the camera's channels (an NVR's 9); answers how many were opened. */
    @Implementation
    protected int NativeCreateDevChn(int channels) {
        Camera c = live();
        return c == null ? Camera.NOT_CONNECTED : Math.min(channels, c.channels());
    }

    @Implementation
    protected int NativeSetLightSwitch(int channel, int lightSwitch) {
        Camera c = live();
        if (c != null) c.setLight(lightSwitch);
        event(channel, 15, c == null ? Camera.NOT_CONNECTED : lightSwitch);
        return 0;
    }

    /** An NVR's recordings of channel (from 1), of a record type (255 all), between two times: event 119. */
    @Implementation
    protected int NativeGetNvrRecFile(int channel, int type, int year, int month, int day, int beginHour, int beginMin, int beginSec,
                                      int endYear, int endMonth, int endDay, int endHour, int endMin, int endSec) {
        Camera c = live();
        java.util.Calendar from = java.util.Calendar.getInstance(), to = java.util.Calendar.getInstance();
        from.set(year, month - 1, day, beginHour, beginMin, beginSec);
        to.set(endYear, endMonth - 1, endDay, endHour, endMin, endSec);
        if (c == null) event(channel, 119, Camera.NOT_CONNECTED);
        else event(channel, 119, 0, c.nvrRecordings(channel, type, from.getTimeInMillis() / 1000, to.getTimeInMillis() / 1000).toString());
        return 0;
    }

    /** Talk sent as a file: the camera plays it, that is, keeps what it heard. */
    @Implementation
    protected int NativeSendTalkFile(int channel, String file, int speakFlag) throws java.io.IOException {
        Camera c = live();
        if (c == null) return Camera.NOT_CONNECTED;
        c.hear(java.nio.file.Files.readAllBytes(new java.io.File(file).toPath()));
        return 0;
    }

    /** A card file sent to the phone: event 4 with its length, 5 with the percent saved, then 6 (ret 0; -1 for a file the card lacks). */
    @Implementation
    protected int NativeDownloadFile(int channel, String fileName, String savePath) {
        Camera c = live();
        byte[] bytes = c == null ? null : c.fileBytes(fileName);
        if (bytes == null) {
            event(channel, 6, -1);
            return 0;
        }
        event(channel, 4, bytes.length);
        EVENTS.execute(() -> {
            try (java.io.OutputStream out = new java.io.FileOutputStream(savePath)) {
                for (int sent = 0; sent < bytes.length; ) {
                    int n = Math.min(bytes.length - sent, (bytes.length + 3) / 4);
                    out.write(bytes, sent, n);
                    sent += n;
                    deliver(channel, 5, (int) (sent * 100L / bytes.length), null);
                }
            } catch (java.io.IOException e) {
                deliver(channel, 6, -1, null);
                return;
            }
            deliver(channel, 6, 0, null);
        });
        return 0;
    }

    @Implementation
    protected int NativeSetStreamQuailty(int channel, int quality) {
        Camera c = live();
        if (c != null) c.setQuality(quality);
        return c == null ? Camera.NOT_CONNECTED : 0;
    }

    /**
     * A recording to play: its frames come on the playback channel (8) when that stream opens,
     * carrying the milliseconds played, until it ends (event 14, c_type 7).
     */
    @Implementation
    protected int NativeRecStreamPlay(String fileName, int totalTimes) {
        Camera c = live();
        int seconds = c == null ? -1 : c.fileSeconds(fileName);
        if (seconds < 0) return -1;
        recordingMs = seconds * 1000;
        playedMs = 0;
        playPaused = false;
        return 0;
    }

    /** Control of the recording being played: 0 pause, 1 resume, 2 seek to the milliseconds given, 3 stop. */
    @Implementation
    protected int NativeRecStreamCtrl(int channel, int control, int time) {
        if (control == 0 || control == 1) playPaused = control == 0;
        else if (control == 2) playedMs = Math.max(0, Math.min(time, recordingMs));
        else if (control == 3) recordingMs = -1;
        return 0;
    }

    /**
     * The card stream's time (epoch seconds): mode 0 sends the picture recorded at that second, mode 1
     * plays on from it, mode 2 sends the given seconds from it and then a header with no picture (the
     * end of the clip); its frames carry the recording's second, ten to a second of playing.
     */
    @Implementation
    protected int NativeSetLocalStoreCfg(int channel, int time, int mode, int seconds, String days) {
        cardPlaying = mode != 0;
        cardEnd = mode == 2 ? time + seconds : Long.MAX_VALUE;
        cardSec = time;
        return 0;
    }

    /** The connected camera while it is still registered and online. */
    private Camera live() {
        Camera c = camera;
        return c != null && Camera.get(c.id) == c && c.isOnline() ? c : null;
    }

    /** About ten frames a second until the stream is closed; a camera going offline ends it with event 11. */
    private void pump(Camera c, int channel, AtomicBoolean run) {
        for (int seq = 0; ; seq++) {
            synchronized (run) {
                if (!run.get() || Camera.get(c.id) != c) return;
                if (!c.isOnline()) {
                    run.set(false);
                    if (camera == c) {
                        camera = null;
                        event(channel, 11, Camera.OFFLINE);
                    }
                    return;
                }
                byte[] frame = null;
                if (cardStreams.contains(channel)) {
                    long sec = cardSec;
                    if (sec >= cardEnd) {
                        frame = java.util.Arrays.copyOf(c.frame(channel, seq, (int) sec), Camera.HEADER);
                        java.nio.ByteBuffer.wrap(frame).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(28, 0);
                        cardSec = -1;
                    } else if (sec >= 0 && c.recordedAt(sec)) {
                        frame = c.frame(channel, seq, (int) sec);
                        cardSec = cardPlaying ? sec + 1 : -1;
                    }
                } else if (channel != PLAYBACK_CHANNEL || recordingMs == 0) {
                    frame = c.frame(channel, seq);
                } else if (recordingMs > 0 && playedMs >= recordingMs) {
                    recordingMs = -1;
                    event(channel, 14, 0, "{\"c_type\":7,\"result\":0}");
                } else if (recordingMs > 0 && !playPaused) {
                    frame = c.frame(channel, seq, playedMs);
                    playedMs += 100;
                }
                try {
                    if (frame != null) real.StreamCallBack(channel, frame, frame.length);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void stopStreams() {
        for (Integer ch : streams.keySet()) stop(streams.remove(ch));
    }

    /** Waits for a frame being handed over, so no frame follows the close. */
    private static void stop(AtomicBoolean run) {
        if (run == null) return;
        synchronized (run) {
            run.set(false);
        }
    }

    private void event(final int channel, final int code, final int ret) {
        event(channel, code, ret, null);
    }

    private void event(final int channel, final int code, final int ret, final String json) {
        EVENTS.execute(() -> deliver(channel, code, ret, json));
    }

    private void deliver(int channel, int code, int ret, String json) {
        try {
            real.EventCallBack(channel, code, ret, connType, json);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
