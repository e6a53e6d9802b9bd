package app.player.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays decoded PCM through a streaming android.media.AudioTrack. The no-argument form is
 * 16000 Hz mono 16-bit.
 */
public class AudioPlayer {
	/**
	 * Null after release(), which turns every later call into a no-op.
	 */
	private AudioTrack audioTrack;
	private int minBufferSize;

	public AudioPlayer() {
		this(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
	}

	/**
	 * @param sampleRate    Hz
	 * @param channelConfig an AudioFormat channel value
	 * @param audioFormat   an AudioFormat encoding value
	 */
	public AudioPlayer(int sampleRate, int channelConfig, int audioFormat) {
		// getMinBufferSize can return a negative error code; the max(…, 1) below still yields a
		// positive size, 2 bytes in that case.
		minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
		// Twice the minimum buffer gives the writer one buffer of slack.
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat,
				Math.max(minBufferSize, 1) * 2, AudioTrack.MODE_STREAM);
	}

	public int getMinBufferSize() {
		return minBufferSize;
	}

	public synchronized void play() {
		// A track that failed to initialize is never started and stays silent.
		if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
			audioTrack.play();
		}
	}

	public synchronized void pause() {
		if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
			audioTrack.pause();
			// Queued data is dropped on pause, so play() resumes with fresh audio.
			audioTrack.flush();
		}
	}

	public synchronized void stop() {
		if (audioTrack != null && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
			audioTrack.stop();
		}
	}

	/** Writes only while playing; returns the bytes written. */
	public synchronized int write(byte[] data, int len) {
		// Data written while the track is not playing is dropped and 0 is returned.
		if (audioTrack == null || audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
			return 0;
		}
		return audioTrack.write(data, 0, Math.min(len, data.length));
	}

	public synchronized void release() {
		if (audioTrack != null) {
			audioTrack.release();
			audioTrack = null;
		}
	}
}
