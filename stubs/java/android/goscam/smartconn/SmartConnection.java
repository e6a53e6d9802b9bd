// Stand-in for the vendor SDK's smart Wi-Fi pairing (android.goscam.smartconn, a native library
// that cannot be had). The vendor library broadcasts the Wi-Fi details to a camera in pairing mode
// and reports when that camera answers. The stand-in sends them over the loopback "air": every
// half second one UDP datagram to 127.0.0.1:18266, the text
//   SMARTCONFIG \n <matchUid> \n <ssid> \n <pwd> \n <usr>
// (the vendor's packet encoding is not rebuilt), until the camera answers to the sending socket
//   JOINED \n <uid> \n <ybind>
// (ybind 1 when the camera is already bound to an account) or the time runs out. Callbacks arrive on
// the main thread.
package android.goscam.smartconn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public class SmartConnection {
    public static final int AIR_PORT = 18266;

    private final int module;
    private SmartConfig config;
    private volatile boolean running;

    private SmartConnection(int module) {
        this.module = module;
    }

    public static SmartConnection select(int module) {
        return new SmartConnection(module);
    }

    public SmartConfig getConfig() {
        return config;
    }

    public void config(SmartConfig config) {
        this.config = config;
    }

    public void start(Context context, final String uid, final int timeoutSeconds, final SmartConnectionCallback callback) {
        if (running || config == null) {
            return;
        }
        running = true;
        final Handler main = new Handler(Looper.getMainLooper());
        final byte[] packet = ("SMARTCONFIG\n" + config.matchUid + "\n" + config.ssid + "\n" + config.pwd + "\n" + config.usr)
                .getBytes(StandardCharsets.UTF_8);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long begin = System.currentTimeMillis();
                try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
                    socket.setSoTimeout(500);
                    while (running && System.currentTimeMillis() - begin < timeoutSeconds * 1000L) {
                        socket.send(new DatagramPacket(packet, packet.length, InetAddress.getLoopbackAddress(), AIR_PORT));
                        try {
                            DatagramPacket in = new DatagramPacket(new byte[512], 512);
                            socket.receive(in);
                            final String[] answer = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8).split("\n");
                            if (answer.length == 3 && "JOINED".equals(answer[0]) && answer[1].equals(uid) && running) {
                                running = false;
                                final long cost = System.currentTimeMillis() - begin;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSmartConnectionMatched(uid, true, cost, Integer.parseInt(answer[2]));
                                    }
                                });
                                return;
                            }
                        } catch (SocketTimeoutException noAnswerYet) {
                            // send again
                        }
                    }
                } catch (IOException ignored) {
                    // the air is not reachable: ends like a time-out
                }
                if (running) {
                    running = false;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSmartConnectionTimeout(uid);
                        }
                    });
                }
            }
        }, "smart-connection").start();
    }

    public void stop() {
        running = false;
    }

    public void release() {
        running = false;
        config = null;
    }

    public interface SmartConnectionCallback {
        void onSmartConnectionMatched(String targetUid, boolean matched, long costInMill, int ybind);

        void onSmartConnectionTimeout(String targetUid);
    }
}
