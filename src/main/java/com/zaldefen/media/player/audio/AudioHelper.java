package com.zaldefen.media.player.audio;

import android.content.Context;
import android.media.AudioManager;

import com.zaldefen.ulifeplus.UlifeplusApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sends the encoded talk audio of an AudioStream to its device and sets the phone's audio mode.
 */
public class AudioHelper {

    /** Time stamp used to name talk files, e.g. 20240131_154500. */
    public static String getFileNamePrefix() {
        // Locale.US keeps ASCII digits on every device locale; a new instance per call avoids
        // sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /** Live talk: one encoded packet to the device. */
    public static boolean writeAudioData(AudioStream stream, byte[] data, int len) {
        // stream and its connection must be non-null; returns the connection's result.
        return stream.connection.sendBuffer(stream.channel, data, len);
    }

    /** File talk: the whole recorded file to the device. */
    public static boolean submitTalkFile(AudioStream stream, String filePath) {
        return stream.connection.setDeviceName(stream.channel, filePath);
    }

    /** An AudioManager mode; 0 is MODE_NORMAL. */
    public static void setAudioMode(int mode) {
        // With no AudioManager the mode is left unchanged.
        AudioManager audioManager = (AudioManager) UlifeplusApp.instance.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(mode);
        }
    }
}
