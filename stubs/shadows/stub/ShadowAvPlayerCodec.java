// Stands in for the vendor's native decoder library behind AvPlayerCodec (libAVPlayer): each player
// gets a port of its own; a frame put into a port is decoded and handed back through
// AvPlayerCodec.nativeDecCallBack on the caller's thread. The camera stand-in's stream is its own
// plain format (see Camera.frame): a 32-byte little-endian header (seq, frame type, codec, frame
// rate, time, width, height, payload length), then the picture as YUV420 planar, so decoding reads
// the picture out at the size the header says. A capture saves the last picture as a JPEG file; a
// recording writes every frame put in until it is stopped. The AAC encoder is not rebuilt: it hands
// the microphone's PCM back unchanged as the "encoded" audio. A file played (an "H.264 file") is such
// a recording: its frames are decoded one by one on a thread of the port's own, at their frame rate. Natives not written here return 0.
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
        return 0;
    }

    /** Plays a file of frames, from its start again while loop is 1; -1 when it cannot be read. */
    @Implementation
    protected long nativeStartDecH264File(long port, String filePath, int loop, int secondTimes) {
        Port p = PORTS.get(port);
        byte[] file;
        try {
            file = Files.readAllBytes(Paths.get(filePath));
        } catch (IOException e) {
            return -1;
        }
        if (p == null) return -1;
        ByteBuffer frames = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        p.filePlayer = new Thread(() -> {
            boolean played = true;
            try {
                while (played && p.filePlayer == Thread.currentThread()) {
                    played = false;
                    for (int at = 0; at + Camera.HEADER <= file.length && p.filePlayer == Thread.currentThread(); ) {
                        int len = Camera.HEADER + frames.getInt(at + 28), frameRate = frames.getInt(at + 12);
                        if (at + len > file.length) break;
                        nativePutFrame(port, Arrays.copyOfRange(file, at, at + len), len, 0);
                        played = true;
                        at += len;
                        Thread.sleep(1000 / Math.max(1, frameRate));
                    }
                    played &= loop == 1;
                }
            } catch (Exception e) {
                // the file stops playing
            }
        });
        p.filePlayer.start();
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
