package com.zaldefen.media.player.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.platform.device.result.DevResult;

import app.device.session.base.BaseConnection;
import app.device.session.listen.OnResultListener;
import app.device.session.log.Logger;

import java.util.Arrays;

/**
 * Records the microphone on its own thread, encodes it (audio type 21: G.711A, 20: AAC) and hands
 * each encoded packet to onAudioData. Mode 10 talks live, so the device talk session is opened on
 * start and closed on stop; mode 11 collects a file that the subclass sends when it stops.
 * Results from the same connection reach onResult(DevResult).
 */
public abstract class AudioStream implements OnResultListener {
    public static final int AUDIO_AAC = 20;
    public static final int AUDIO_G711A = 21;

    protected final BaseConnection connection;
    protected final int channel;
    protected final int format;
    protected final int mode;
    /** The talk session the helper calls in AudioHelper act on. */
    protected final AudioStream handle = this;
    /**
     * Volatile because the record thread and the encoder callback read it while stop() clears it
     * from another thread.
     */
    protected volatile boolean running = false;

    private int audioType = AUDIO_AAC;
    private int sampleRate = 16000;
    private int sequence;
    private Thread recordThread;

    /**
     * Same as the other constructor with the arguments in a different order.
     */
    public AudioStream(BaseConnection connection, int format, int mode, int channel) {
        this(format, connection, channel, mode);
    }

    public AudioStream(int format, BaseConnection connection, int channel, int mode) {
        this.connection = connection;
        this.format = format;
        this.channel = channel;
        this.mode = mode;
        if (connection != null) {
            // Stays registered until release(); stop() alone does not remove it.
            connection.addOnResultListener(this);
        }
    }

    /** A sample rate of 0 keeps the current one. */
    public void setAudioParam(int audioType, int sampleRate) {
        this.audioType = audioType;
        if (sampleRate > 0) {
            this.sampleRate = sampleRate;
        }
    }

    public abstract void onAudioData(byte[] data, int dataLen, int nextRecvSeq);

    public abstract void onResult(DevResult result);

    @Override
    public void onResult(String devId, DevResult result) {
        // Drops results meant for other devices on a shared listener path.
        if (connection != null && TextUtils.equals(connection.getConnId(), devId)) {
            onResult(result);
        }
    }

    public boolean start() {
        // A second start() while running returns false and starts no second thread.
        if (running || connection == null) {
            return false;
        }
        running = true;
        // Reset per talk; ++sequence numbers the first packet 1.
        sequence = 0;
        if (mode == 10) {
            // opens the device talk session
            connection.stopBackup(channel);
        }
        if (audioType == AUDIO_AAC) {
            // The callback is set on AvPlayerCodec itself, not on this stream, and is cleared in
            // stop().
            AvPlayerCodec.setOnEncCallBack(new AvPlayerCodec.OnEncCallBack() {
                @Override
                public void encCallBack(byte[] encData, int len, int durationMs) {
                    // Packets the encoder delivers after stop() are dropped.
                    if (running) {
                        onAudioData(encData, encData.length, ++sequence);
                    }
                }
            });
            // Started before the record thread, so the first PCM buffer already has an encoder.
            AvPlayerCodec.nativeEncodeAACStart(1, sampleRate, 32000);
        }
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, "AudioStream");
        recordThread.start();
        return true;
    }

    private void record() {
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // 20 ms of 16-bit mono PCM per packet
        int packetSize = sampleRate / 50 * 2;
        // At least two packets of buffer, so one can be read while the next fills.
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, packetSize * 2));
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            Logger.log("AudioStream", "AudioRecord init failed");
            recorder.release();
            // running stays set, so the stop() that ends this talk still closes the encoder and
            // the device's talk session.
            return;
        }
        byte[] pcm = new byte[packetSize];
        byte[] enc = new byte[packetSize];
        recorder.startRecording();
        while (running) {
            int len = recorder.read(pcm, 0, pcm.length);
            // A zero or negative read, including error codes, is skipped and the loop retries.
            if (len <= 0) {
                continue;
            }
            if (audioType == AUDIO_G711A) {
                // len / 2 is the sample count of 16-bit PCM; G.711A output is one byte per sample,
                // so enc is large enough.
                int encLen = AvPlayerCodec.nativeEncodePCMtoG711A(audioType, len / 2, pcm, len, enc);
                if (encLen > 0) {
                    // Copied because enc is reused on the next read.
                    onAudioData(Arrays.copyOf(enc, encLen), encLen, ++sequence);
                }
            } else {
                // AAC packets arrive through the encoder callback, not here.
                AvPlayerCodec.nativeAACPutBuffer(pcm, len);
            }
        }
        // Runs on the record thread once running is cleared.
        recorder.stop();
        recorder.release();
    }

    public synchronized boolean stop() {
        boolean wasRunning = running;
        running = false;
        Thread thread = recordThread;
        recordThread = null;
        // Never joins itself when stop() is called from the record thread; join waits at most one
        // second, then teardown continues.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Encoder and talk session are closed once, even if stop() is called twice.
        if (wasRunning) {
            if (audioType == AUDIO_AAC) {
                AvPlayerCodec.nativeEncodeAACStop();
                // Cleared after the encoder stops, so late packets are still checked against
                // running.
                AvPlayerCodec.setOnEncCallBack(null);
            }
            if (mode == 10 && connection != null) {
                // closes the device talk session
                connection.muteAudio(channel);
            }
        }
        return wasRunning;
    }

    public void release() {
        // Stops first, so the talk session is closed before the listener is removed.
        stop();
        if (connection != null) {
            connection.removeOnResultListener(this);
        }
    }
}
