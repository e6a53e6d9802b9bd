// Stand-in for the vendor sound-pairing library voice.* (no served artifact). The camera's tone protocol
// is the vendor's and is not rebuilt here: the player sends the text as plain tones, and the recognizer
// listens but never decodes a reply, so a voice scan ends in its time-out.
package voice.encoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class VoicePlayer {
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
                try {
                    track.write(pcm, 0, pcm.length);
                    for (int i = 0; i < playCount; i++) {
                        track.stop();
                        track.reloadStaticData();
                        track.play();
                        Thread.sleep(pcm.length * 1000L / SAMPLE_RATE + interval);
                    }
                } catch (InterruptedException ignored) {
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
