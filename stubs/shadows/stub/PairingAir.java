// Stands in for the air between the phone and a new camera in pairing mode: the camera's side of
// the smart-config broadcast (UDP 127.0.0.1:18266, see android.goscam.smartconn.SmartConnection) and
// of the pairing tones (its ear, UDP 127.0.0.1:18267; its answering tone goes to the phone's
// microphone, 127.0.0.1:18268, see voice.*). A camera waiting to be added (Camera.waitToBeAdded)
// that gets the Wi-Fi details joins that network and comes online, then answers with its id.
package stub;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class PairingAir {
    private static final int SMART_CONFIG_PORT = 18266, CAMERA_EAR_PORT = 18267, PHONE_MICROPHONE_PORT = 18268;
    private static boolean listening;

    private PairingAir() {}

    static synchronized void listen() {
        if (listening) return;
        listening = true;
        receive(SMART_CONFIG_PORT, PairingAir::smartConfig);
        receive(CAMERA_EAR_PORT, PairingAir::tone);
    }

    /** SMARTCONFIG, matchUid, ssid, pwd, usr: the camera with that id joins and answers JOINED, id, ybind. */
    private static void smartConfig(DatagramSocket socket, DatagramPacket in, String text) throws IOException {
        String[] f = text.split("\n", -1);
        if (f.length < 4 || !"SMARTCONFIG".equals(f[0])) return;
        Camera c = Camera.get(f[1]);
        if (c == null || !c.isWaiting()) return;
        c.joinWifi(f[2], f[3]);
        boolean bound = CloudPlatform.get().ownerOf(c.id) != null;
        send(socket, "JOINED\n" + c.id + "\n" + (bound ? 1 : 0), in.getAddress(), in.getPort());
    }

    /** A tone with Wi-Fi details (type 1): each waiting camera joins and answers with its id (type 3). */
    private static void tone(DatagramSocket socket, DatagramPacket in, String text) throws IOException {
        if (!text.startsWith("1") || text.indexOf('\n') < 0) return;
        String ssid = text.substring(1, text.indexOf('\n')), password = text.substring(text.indexOf('\n') + 1);
        for (Camera c : Camera.waiting()) {
            c.joinWifi(ssid, password);
            send(socket, "3" + c.id, InetAddress.getLoopbackAddress(), PHONE_MICROPHONE_PORT);
        }
    }

    private interface Heard {
        void on(DatagramSocket socket, DatagramPacket in, String text) throws IOException;
    }

    private static void receive(int port, Heard heard) {
        Thread t = new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket(null)) {
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
                while (true) {
                    DatagramPacket in = new DatagramPacket(new byte[1024], 1024);
                    socket.receive(in);
                    heard.on(socket, in, new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                System.err.println("PairingAir: port " + port + ": " + e);
            }
        }, "pairing-air-" + port);
        t.setDaemon(true);
        t.start();
    }

    private static void send(DatagramSocket socket, String text, InetAddress to, int port) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(b, b.length, to, port));
    }
}
