// Stand-in for the vendor sound-pairing library voice.* (no served artifact). The vendor's tone
// protocol is not rebuilt: the data is plain text, a type digit then the value (1 = ssid, a line
// break and the password; 3 = a string such as the camera's id). The player plays it as plain tones
// and also sends it over the loopback "air" as one UDP datagram to the camera's ear,
// 127.0.0.1:18267; the recognizer hears the camera's answering tone as a datagram on the phone's
// microphone, 127.0.0.1:18268.
package voice.decoder;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public class VoiceRecognizer {
    public static final int MICROPHONE_PORT = 18268;
    private final int sampleRate;
    private int[] freqs;
    private VoiceRecognizerListener listener;
    private volatile boolean running;

    public VoiceRecognizer(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public void setListener(VoiceRecognizerListener listener) {
        this.listener = listener;
    }

    /** Listens on the phone's microphone until stop(); each tone heard is handed to the listener. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (DatagramSocket microphone = new DatagramSocket(null)) {
                    microphone.setReuseAddress(true);
                    microphone.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), MICROPHONE_PORT));
                    microphone.setSoTimeout(200);
                    if (listener != null) {
                        listener.onRecognizeStart(0f);
                    }
                    while (running) {
                        DatagramPacket tone = new DatagramPacket(new byte[512], 512);
                        try {
                            microphone.receive(tone);
                        } catch (SocketTimeoutException silence) {
                            continue;
                        }
                        if (running && listener != null) {
                            listener.onRecognizeEnd(20f, 0, new String(tone.getData(), 0, tone.getLength(), StandardCharsets.UTF_8));
                        }
                    }
                } catch (IOException ignored) {
                    // no microphone
                } finally {
                    running = false;
                }
            }
        }).start();
    }

    public void stop() {
        running = false;
    }
}
