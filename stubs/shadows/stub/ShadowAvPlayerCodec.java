// Stands in for the vendor's native decoder library behind AvPlayerCodec (libAVPlayer): each player
// gets a port of its own; a frame put into a port is decoded and handed back through
// AvPlayerCodec.nativeDecCallBack on the caller's thread. The camera stand-in's stream is its own
// plain format (see Camera.frame): a 32-byte little-endian header (seq, frame type, codec, frame
// rate, time, width, height, payload length), then the picture as YUV420 planar, so decoding reads
// the picture out at the size the header says. A capture saves the last picture as a JPEG file; a
// recording writes every frame put in until it is stopped. The AAC encoder is not rebuilt: it hands
// the microphone's PCM back unchanged as the "encoded" audio. A file played (an "H.264 file") is such
// a recording: its frames are decoded one by one on a thread of the port's own, at their frame rate,
// telling the player it opened (AVRetPlayRecTime 0), then each new second of the file (AVRetPlayRecTime, the second) and each file's end
// (AVRetPlayRecFinish); files appended meanwhile play on (a short wait for the next one). A seek moves
// to a second of the file and, given a path, saves the picture there (AVRetPlayRecSeekCapture). With
// file recording set, the frames are written to that file instead and AVRetPlayRecRecordFinish ends
// it. The camera's card stream is put in frame by frame like the live one; a file name set for it
// saves the next picture, records the clip, or reports each frame's time (see nativeSetFileName).
// Natives not written here return 0.
package stub;

import android.graphics.Bitmap;

import com.obravia.avplayer.jni.AvPlayerCodec;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AvPlayerCodec.class)
public class ShadowAvPlayerCodec {
    private static final AtomicLong NEXT_PORT = new AtomicLong(1);
    private static final Map<Long, Port> PORTS = new ConcurrentHashMap<>();

    private static final class Port {
        byte[] picture;
        int width, height;
        OutputStream recording;
        volatile Thread filePlayer;
        final java.util.Queue<String> playlist = new java.util.concurrent.ConcurrentLinkedQueue<>();
        volatile int seekSecond = -1;
        volatile String seekPath, recFile, captureNext;
        volatile boolean streamTimes;
        int lastTime = -1;
    }

    private static void recCallBack(long port, int event, int arg) throws Exception {
        Method callBack = AvPlayerCodec.class.getDeclaredMethod("nativeRecCallBack", int.class, int.class, int.class, int.class);
        callBack.setAccessible(true);
        callBack.invoke(null, (int) port, event, arg, 0);
    }

    @Implementation
    protected static int nativeAACPutBuffer(byte[] buffer, int len) throws Exception {
        Method callBack = AvPlayerCodec.class.getDeclaredMethod("nativeEncCallBack", byte[].class, int.class, int.class);
        callBack.setAccessible(true);
        callBack.invoke(null, Arrays.copyOf(buffer, len), 0, 20);
        return len;
    }

    @Implementation
    protected long nativeGetPort() {
        long port = NEXT_PORT.getAndIncrement();
        PORTS.put(port, new Port());
        return port;
    }

    @Implementation
    protected long nativeFreePort(long port) {
        nativeStopDecH264File(port);
        stopRecording(PORTS.remove(port));
        return 0;
    }

    /** Decodes one frame; -1 for a port that does not exist or a frame that is not a picture. */
    @Implementation
    protected long nativePutFrame(long port, byte[] data, int len, int encType) throws Exception {
        Port p = PORTS.get(port);
        if (p == null || data == null || len < Camera.HEADER) return -1;
        if (p.recording != null && ByteBuffer.wrap(data, 0, Camera.HEADER).order(ByteOrder.LITTLE_ENDIAN).getInt(28) == 0) {
            stopRecording(p);
            Method callBack = AvPlayerCodec.class.getDeclaredMethod("nativeDecCallBack", int.class, int.class, byte[].class,
                    int.class, int.class, int.class, int.class, int.class, int.class, int.class, String.class);
            callBack.setAccessible(true);
            callBack.invoke(null, (int) port, 7 /* TF_RECORD_FINISH */, new byte[0], 0, 0, 0, 0, 0, 0, 0, "");
            return 0;
        }
        ByteBuffer header = ByteBuffer.wrap(data, 0, Camera.HEADER).order(ByteOrder.LITTLE_ENDIAN);
        int type = header.getInt(4), codec = header.getInt(8), frameRate = header.getInt(12), time = header.getInt(16);
        int width = header.getInt(20), height = header.getInt(24), size = header.getInt(28);
        if (width <= 0 || height <= 0 || size != width * height * 3 / 2 || Camera.HEADER + size > len) return -1;
        byte[] picture = Arrays.copyOfRange(data, Camera.HEADER, Camera.HEADER + size);
        synchronized (p) {
            p.picture = picture;
            p.width = width;
            p.height = height;
            if (p.recording != null) p.recording.write(data, 0, len);
        }
        Method callBack = AvPlayerCodec.class.getDeclaredMethod("nativeDecCallBack", int.class, int.class, byte[].class,
                int.class, int.class, int.class, int.class, int.class, int.class, int.class, String.class);
        callBack.setAccessible(true);
        callBack.invoke(null, (int) port, 0 /* YUV420 */, picture, type, width, height, frameRate, 0, 0, codec, String.valueOf(time));
        String capture = p.captureNext;
        if (capture != null) {
            p.captureNext = null;
            nativeCapture(port, capture);
            callBack.invoke(null, (int) port, 6 /* TF_CAPTURE_FINISH */, new byte[0], 0, 0, 0, 0, 0, 0, 0, capture);
        }
        if (p.streamTimes && time != p.lastTime) recCallBack(port, 0, p.lastTime = time);
        return 0;
    }

    /**
     * For a card stream put in: 0 saves the next picture to the file (then TF_CAPTURE_FINISH), 1 records
     * the frames to the file until a header with no picture ends the clip (then TF_RECORD_FINISH), 2
     * plays on telling each frame time (AVRetPlayRecTime).
     */
    @Implementation
    protected long nativeSetFileName(long port, int type, String fileName, int millisec) throws IOException {
        Port p = PORTS.get(port);
        if (p == null) return -1;
        if (type == 0) p.captureNext = fileName;
        else if (type == 1) nativeStartRecord(port, fileName, 0);
        else if (type == 2) p.streamTimes = true;
        return 0;
    }

    /** Plays a file of frames (then those appended), from its start again while loop is 1; -1 when it cannot be read. */
    @Implementation
    protected long nativeStartDecH264File(long port, String filePath, int loop, int secondTimes) {
        Port p = PORTS.get(port);
        if (p == null || !Files.isReadable(Paths.get(filePath))) return -1;
        p.playlist.clear();
        p.playlist.add(filePath);
        p.filePlayer = new Thread(() -> {
            try (OutputStream record = p.recFile == null ? null : new FileOutputStream(p.recFile)) {
                if (record == null) recCallBack(port, 0, 0);
                for (String path = p.playlist.poll(); path != null && p.filePlayer == Thread.currentThread(); path = next(p)) {
                    byte[] file = Files.readAllBytes(Paths.get(path));
                    ByteBuffer frames = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
                    int second = -1;
                    for (int at = 0; at + Camera.HEADER <= file.length && p.filePlayer == Thread.currentThread(); ) {
                        if (p.seekSecond >= 0) {
                            for (at = 0; at + Camera.HEADER <= file.length && frames.getInt(at + 16) < p.seekSecond * 1000 && at + Camera.HEADER + frames.getInt(at + 28) < file.length; ) {
                                at += Camera.HEADER + frames.getInt(at + 28);
                            }
                            p.seekSecond = -1;
                        }
                        int len = Camera.HEADER + frames.getInt(at + 28), frameRate = frames.getInt(at + 12), time = frames.getInt(at + 16);
                        if (at + len > file.length) break;
                        if (record != null) {
                            record.write(file, at, len);
                        } else {
                            nativePutFrame(port, Arrays.copyOfRange(file, at, at + len), len, 0);
                            String capture = p.seekPath;
                            if (capture != null && p.seekSecond < 0) {
                                p.seekPath = null;
                                nativeCapture(port, capture);
                                recCallBack(port, 2, 0);
                            }
                            if (time / 1000 != second) recCallBack(port, 0, second = time / 1000);
                            Thread.sleep(1000 / Math.max(1, frameRate));
                        }
                        at += len;
                    }
                    if (loop == 1) p.playlist.add(path);
                    else if (record == null) recCallBack(port, 1, 0);
                }
                if (record != null) {
                    record.close();
                    recCallBack(port, 3, 0);
                }
            } catch (Exception e) {
                // the file stops playing
            }
        });
        p.filePlayer.start();
        return 0;
    }

    /** The next file to play: one appended already, or within two seconds. */
    private static String next(Port p) throws InterruptedException {
        for (int i = 0; i < 20 && p.playlist.isEmpty() && p.recFile == null; i++) Thread.sleep(100);
        return p.playlist.poll();
    }

    @Implementation
    protected long nativeAddDecH264File(long port, String filePath) {
        Port p = PORTS.get(port);
        if (p == null || !Files.isReadable(Paths.get(filePath))) return -1;
        p.playlist.add(filePath);
        return 0;
    }

    /** Moves the file being played to the given second; with a path, saves the picture there. */
    @Implementation
    protected long nativeRecSeek(long port, int second, String capturePath) {
        Port p = PORTS.get(port);
        if (p == null) return -1;
        p.seekPath = capturePath == null || capturePath.isEmpty() ? null : capturePath;
        p.seekSecond = Math.max(0, second);
        return 0;
    }

    /** Records the file played into recFile (time 1) rather than showing it. */
    @Implementation
    protected long nativeSetH264FileRecParam(long port, int time, String recFile, int mode, int type) {
        Port p = PORTS.get(port);
        if (p == null) return -1;
        p.recFile = time == 1 ? recFile : null;
        return 0;
    }

    @Implementation
    protected long nativeStopDecH264File(long port) {
        Port p = PORTS.get(port);
        if (p != null) p.filePlayer = null;
        return 0;
    }

    /** Saves the last picture (its brightness) as a JPEG file; -1 when nothing was decoded yet. */
    @Implementation
    protected long nativeCapture(long port, String filePath) throws IOException {
        Port p = PORTS.get(port);
        if (p == null) return -1;
        int[] pixels;
        int w, h;
        synchronized (p) {
            if (p.picture == null) return -1;
            w = p.width;
            h = p.height;
            pixels = new int[w * h];
            for (int i = 0; i < pixels.length; i++) {
                int y = p.picture[i] & 0xff;
                pixels[i] = 0xff000000 | y << 16 | y << 8 | y;
            }
        }
        try (OutputStream out = new FileOutputStream(filePath)) {
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return 0;
    }

    @Implementation
    protected long nativeStartRecord(long port, String recFile, int type) throws IOException {
        Port p = PORTS.get(port);
        if (p == null) return -1;
        synchronized (p) {
            stopRecording(p);
            p.recording = new FileOutputStream(recFile);
        }
        return 0;
    }

    @Implementation
    protected long nativeStopRecord(long port) {
        stopRecording(PORTS.get(port));
        return 0;
    }

    private static void stopRecording(Port p) {
        if (p == null) return;
        synchronized (p) {
            if (p.recording == null) return;
            try {
                p.recording.close();
            } catch (IOException ignored) {
                // the file keeps what was written
            }
            p.recording = null;
        }
    }
}
