/*
 * Plays one sound at a time through a MediaPlayer held by a lazily created singleton. Each play
 * call releases any previous player, creates a new one from a resource id or URI, optionally
 * seeks, and starts it; the completion listener releases it again.
 */
package com.zaldefen.media.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class MediaFilePlayer {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile MediaFilePlayer instance;
    private MediaPlayer mediaPlayer;

    private MediaFilePlayer() {
    }

    private void prepare(Context context, Uri uri, int resId) {
        releasePlayer();
        // releasePlayer has just set mediaPlayer to null, so each call builds a new player; a
        // positive resId takes precedence over uri.
        if (mediaPlayer == null) {
            if (resId > 0) {
                mediaPlayer = MediaPlayer.create(context, resId);
            } else {
                mediaPlayer = MediaPlayer.create(context, uri);
            }
            mediaPlayer.setDisplay(null);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releasePlayer();
                }
            });
        }
    }

    private void playSource(final Context context, String filePath, File file, Uri uri, int resId, int seekWhere) {
        // A non-empty filePath wins over file, and file wins over the given uri.
        if (!TextUtils.isEmpty(filePath)) {
            file = new File(filePath);
            uri = Uri.fromFile(file);
        } else if (file != null) {
            uri = Uri.fromFile(file);
        }
        prepare(context, uri, resId);
        // Only a positive position seeks; playResource passes -1, which starts from the beginning.
        if (seekWhere > 0) {
            mediaPlayer.seekTo(seekWhere);
        }
        mediaPlayer.start();
    }

    public static MediaFilePlayer getInstance() {
        if (instance == null) {
            synchronized (MediaFilePlayer.class) {
                if (instance == null) {
                    instance = new MediaFilePlayer();
                }
            }
        }
        return instance;
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void playResource(Context context, int resId) {
        playResourceAt(context, resId, -1);
    }

    public void playResourceAt(Context context, int resId, int seekWhere) {
        playSource(context, null, null, null, resId, seekWhere);
    }
}
