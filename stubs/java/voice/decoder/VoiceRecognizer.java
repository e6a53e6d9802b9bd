// Stand-in for the vendor sound-pairing library voice.* (no served artifact). The camera's tone protocol
// is the vendor's and is not rebuilt here: the player sends the text as plain tones, and the recognizer
// listens but never decodes a reply, so a voice scan ends in its time-out.
package voice.decoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class VoiceRecognizer {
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

    /** Opens the microphone and reads until stop(); nothing is decoded (see the note above). */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                AudioRecord record = null;
                try {
                    record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 4096));
                    record.startRecording();
                    if (listener != null) {
                        listener.onRecognizeStart(0f);
                    }
                    short[] buffer = new short[Math.max(size, 4096) / 2];
                    while (running) {
                        record.read(buffer, 0, buffer.length);
                    }
                } catch (Exception ignored) {
                } finally {
                    if (record != null) {
                        record.release();
                    }
                    running = false;
                }
            }
        }).start();
    }

    public void stop() {
        running = false;
    }
}
