// Stand-in for the vendor sound-pairing library voice.* (no served artifact). The vendor's tone
// protocol is not rebuilt: the data is plain text, a type digit then the value (1 = ssid, a line
// break and the password; 3 = a string such as the camera's id). The player plays it as plain tones
// and also sends it over the loopback "air" as one UDP datagram to the camera's ear,
// 127.0.0.1:18267; the recognizer hears the camera's answering tone as a datagram on the phone's
// microphone, 127.0.0.1:18268.
package voice.encoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

public class VoicePlayer {
    public static final int CAMERA_EAR_PORT = 18267;
    private static final int SAMPLE_RATE = 44100;
    private static final int TONE_MS = 50;
    private int[] freqs = new int[0];

    public void setFreqs(int[] freqs) {
        this.freqs = freqs == null ? new int[0] : freqs;
    }

    /** Plays text playCount times, with interval ms of silence between rounds, on a background thread. */
    public void play(final String text, final int playCount, final int interval) {
        if (text == null || freqs.length < 2) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                short[] pcm = toPcm(text);
                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, pcm.length * 2, AudioTrack.MODE_STATIC);
                try (DatagramSocket air = new DatagramSocket()) {
                    track.write(pcm, 0, pcm.length);
                    byte[] heard = text.getBytes(StandardCharsets.UTF_8);
                    for (int i = 0; i < playCount; i++) {
                        air.send(new DatagramPacket(heard, heard.length, InetAddress.getLoopbackAddress(), CAMERA_EAR_PORT));
                        if (track.getState() == AudioTrack.STATE_INITIALIZED) {
                            track.stop();
                            track.reloadStaticData();
                            track.play();
                        }
                        Thread.sleep(pcm.length * 1000L / SAMPLE_RATE + interval);
                    }
                } catch (InterruptedException | IOException ignored) {
                } finally {
                    track.release();
                }
            }
        }).start();
    }

    /** Each byte becomes two tones, one per nibble; freqs[0] and freqs[1] mark the start. */
    private short[] toPcm(String text) {
        byte[] bytes = text.getBytes();
        int perTone = SAMPLE_RATE * TONE_MS / 1000;
        int symbols = freqs.length - 2;
        int[] seq = new int[2 + bytes.length * 2];
        seq[0] = freqs[0];
        seq[1] = freqs[1];
        for (int i = 0; i < bytes.length; i++) {
            seq[2 + i * 2] = freqs[2 + ((bytes[i] >> 4) & 0x0f) % symbols];
            seq[3 + i * 2] = freqs[2 + (bytes[i] & 0x0f) % symbols];
        }
        short[] pcm = new short[seq.length * perTone];
        for (int t = 0; t < seq.length; t++) {
            for (int s = 0; s < perTone; s++) {
                pcm[t * perTone + s] = (short) (Math.sin(2 * Math.PI * seq[t] * s / SAMPLE_RATE) * Short.MAX_VALUE * 0.8);
            }
        }
        return pcm;
    }
}
