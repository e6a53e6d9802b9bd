/*
 * Wraps one GosMediaPlayer at a time behind the VideoPlayer interface. It opens either a file or,
 * for an empty path, the stream cache, and plays decoded audio through an internal AudioPlayer
 * when one exists. openStream, setStreamMode and setDeviceUid each hand the current player and
 * track to releaseInBackground, then build a fresh player whose decode and record callbacks are
 * this object. After openStream or setStreamMode the status is 1, so the first decoded YUV420
 * frame runs seekAndCapture instead of reaching the listener, and the AVRetPlayRecSeekCapture
 * record event that follows calls stop. Other decode and record events are passed on to the
 * listeners set through setOnDecCallBack and setOnRecCallBack.
 */
package com.zaldefen.media.player;

import android.text.TextUtils;

import com.obravia.avplayer.jni.AvPlayerCodec;
import com.zaldefen.ulifeplus.UlifeplusApp;
import app.device.session.log.Logger;
import app.player.GosMediaPlayer;
import app.player.audio.AudioPlayer;
import support.core.player.types.CacheType;
import support.core.player.types.PixelFormat;
import support.core.player.types.RecEventType;

import java.util.Random;

public class GosCloudMediaPlayer implements VideoPlayer {
    /**
     * Set by the calls below: 0 by stop, 1 by openStream and setStreamMode, 2 by startPlay,
     * seekAndCapture and setDeviceUid, 3 by pause, 4 by release; decCallBack only tests for 1.
     */
    private int playerStatus = 0;
    public boolean quiet = false;
    /**
     * Volatile because decode callbacks compare against it and unsynchronized methods read it;
     * those methods copy it into a local before the null check, so it cannot turn null between
     * check and call.
     */
    private volatile GosMediaPlayer gosPlayer;
    private AvPlayerCodec.OnDecCallBack decodeCallBack;
    private AudioPlayer audioTrack;
    private AvPlayerCodec.OnRecCallBack recordCallBack;
    /**
     * Target handed to seekAndCapture on the first decoded video frame, reset to -1 once used.
     */
    private int seekTo = -1;
    /**
     * Only openStream sets this, so setStreamMode reuses the path from the last openStream call.
     */
    private String capturePath;
    private Random random = new Random();

    private void createInternalAudioTrack() {
        Logger.log("GosCloudMediaPlayerImpl", "createInternalAudioTrack");
        audioTrack = new AudioPlayer(8000, 2, 2);
        audioTrack.play();
    }

    private void releaseGosPlayer(GosMediaPlayer gosPlayer) {
        if (gosPlayer == null) return;
        gosPlayer.close();
        gosPlayer.stop();
        gosPlayer.destroy();
    }

    private void releaseAudioTrack(AudioPlayer audioTrack) {
        if (audioTrack == null) return;
        audioTrack.stop();
        audioTrack.release();
    }

    private void createInternalMediaPlayer(String filePath, boolean autoPlay, final AvPlayerCodec.OnDecCallBack onDecCallBack, AvPlayerCodec.OnRecCallBack onRecCallBack) {
        Logger.log("GosCloudMediaPlayerImpl", "createInternalMediaPlayer");
        // Random id in 0..99, given to both openFile and start so the two calls refer to the same
        // stream.
        int streamId = random.nextInt(100);
        final GosMediaPlayer player = new GosMediaPlayer();
        // The new player is stored in the field before its callbacks are set, so the decode
        // wrapper below can compare it with the field and tell it apart from players already
        // handed off for release.
        gosPlayer = player;
        gosPlayer.init();
        gosPlayer.setDecodeFormat(PixelFormat.YUV420);
        // Frames that a player handed to releaseInBackground still decodes are dropped, so they
        // cannot take the capture path that status 1 keeps for the new player.
        gosPlayer.setOnDecCallBack(new AvPlayerCodec.OnDecCallBack() {
            @Override
            public void decCallBack(PixelFormat type, byte[] data, int size, int index, int finish, int samplingBit, int rate, int bit, int channel, String des) {
                if (gosPlayer == player) {
                    onDecCallBack.decCallBack(type, data, size, index, finish, samplingBit, rate, bit, channel, des);
                }
            }
        });
        gosPlayer.setOnRecCallBack(onRecCallBack);
        // A null or empty path opens the stream cache instead of a file.
        if (TextUtils.isEmpty(filePath)) {
            gosPlayer.openCache(CacheType.StreamCache, UlifeplusApp.cacheSize, 204800);
        } else {
            gosPlayer.openFile(filePath, false, streamId);
        }
        if (autoPlay) {
            gosPlayer.start(streamId);
        }
    }

    private void releaseInBackground() {
        // Both resources are captured and the fields cleared while the caller holds the lock, so
        // the next create call starts from null. The old objects are closed, stopped and destroyed
        // on a new thread, and the caller does not wait for that.
        final GosMediaPlayer player = gosPlayer;
        final AudioPlayer track = audioTrack;
        gosPlayer = null;
        audioTrack = null;
        Thread release = new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.log("GosCloudMediaPlayerImpl", "gosMediaPlayer==null is " + String.valueOf(player == null));
                Logger.log("GosCloudMediaPlayerImpl", "mAudioTrack==null is " + String.valueOf(track == null));
                releaseGosPlayer(player);
                releaseAudioTrack(track);
            }
        });
        release.start();
    }

    @Override
    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    @Override
    public boolean isPlaying() {
        return this.quiet;
    }

    @Override
    public void startPlay() {
        // Status becomes 2 even when no player exists; only an existing player is unpaused.
        this.playerStatus = 2;
        GosMediaPlayer player = gosPlayer;
        if (player != null) {
            player.setPause(false);
        }
    }

    @Override
    public synchronized void stop() {
        this.playerStatus = 0;
        releaseInBackground();
    }

    @Override
    public void pause() {
        this.playerStatus = 3;
        GosMediaPlayer player = gosPlayer;
        if (player != null) {
            player.setPause(true);
        }
    }

    public synchronized void seekAndCapture(int seekTo, String path) {
        // Runs from decCallBack on the first YUV420 frame while the status is 1. Setting status 2
        // first sends later frames past this path and on to the listener.
        this.playerStatus = 2;
        if (gosPlayer != null) {
            Logger.log("GosCloudMediaPlayerImpl", "seekTo >>> seekTo=" + seekTo + " >>> capturePath=" + path);
            gosPlayer.seekTo(seekTo, path);
        }
        this.seekTo = -1;
    }

    @Override
    public synchronized void release() {
        this.playerStatus = 4;
        releaseInBackground();
    }

    @Override
    public synchronized void openStream(String filePath, int seekTo, String capturePath) {
        // Stored for decCallBack, which uses them once the new player decodes its first video
        // frame.
        this.seekTo = seekTo;
        this.capturePath = capturePath;
        releaseInBackground();
        this.playerStatus = 1;
        // releaseInBackground has just cleared audioTrack and none is created here, so audio
        // decoded from this stream reaches only the listener.
        createInternalMediaPlayer(filePath, true, this, this);
    }

    @Override
    public synchronized void playFile(String filePath, String dstFile, int recFormat, int recMode) {
        // Builds a player with no decode callback and no audio track. It passes dstFile, recFormat
        // and recMode to setRecordParams and starts it, so only record events come back, through
        // recCallBack, where AVRetPlayRecRecordFinish stops it.
        releaseInBackground();
        int streamId = random.nextInt(100);
        gosPlayer = new GosMediaPlayer();
        gosPlayer.init();
        gosPlayer.setOnRecCallBack(this);
        gosPlayer.setRecordParams(true, dstFile, recFormat, recMode);
        gosPlayer.openFile(filePath, false, streamId);
        gosPlayer.start(streamId);
    }

    @Override
    public synchronized void setStreamMode(String filePath, int seekTo) {
        Logger.log("GosCloudMediaPlayerImpl", "seekAndPlay >>> filePath=" + filePath + " >>> seekTo=" + seekTo);
        this.seekTo = seekTo;
        releaseInBackground();
        this.playerStatus = 1;
        // Always true here, since releaseInBackground has just set audioTrack to null, so each
        // call creates a new track.
        if (audioTrack == null) {
            createInternalAudioTrack();
        }
        createInternalMediaPlayer(filePath, true, this, this);
    }

    @Override
    public void decCallBack(PixelFormat type, byte[] data, int size, int index, int finish, int samplingBit, int rate, int bit, int channel, String des) {
        // Example: after openStream, the first YUV420 frame arrives with status 1, triggers
        // seekAndCapture and is not forwarded; later frames see status 2 and fall through to the
        // listener.
        if (PixelFormat.YUV420 == type) {
            if (this.playerStatus == 1) {
                Logger.log("GosCloudMediaPlayerImpl", "decCallBack >>> mPlayerStatus=" + this.playerStatus + " >>> mSeekTo=" + this.seekTo + " >>> mCapturePath=" + this.capturePath);
                seekAndCapture(this.seekTo, this.capturePath);
                return;
            }
        } else if (PixelFormat.AUDIO == type) {
            AudioPlayer track = audioTrack;
            // Audio is written only when not quiet and a track exists, but it is forwarded to the
            // listener either way.
            if (!this.quiet && track != null) {
                track.write(data, size);
            }
        }
        AvPlayerCodec.OnDecCallBack callBack = this.decodeCallBack;
        if (callBack != null) {
            // The des string is replaced with null before forwarding.
            callBack.decCallBack(type, data, size, index, finish, samplingBit, rate, bit, channel, null);
        }
    }

    @Override
    public int getPlayerStatus() {
        return this.playerStatus;
    }

    @Override
    public void recCallBack(RecEventType msg, long status, long len) {
        // Capture and record-finish events release the player before the listener sees them; stop
        // is synchronized, so this waits for any synchronized call in progress.
        switch (msg) {
            case AVRetPlayRecSeekCapture:
            case AVRetPlayRecRecordFinish:
                stop();
                break;
        }
        AvPlayerCodec.OnRecCallBack callBack = this.recordCallBack;
        if (callBack != null) {
            callBack.recCallBack(msg, status, len);
        }
    }

    @Override
    public void setOnDecCallBack(AvPlayerCodec.OnDecCallBack decodeCallBack) {
        this.decodeCallBack = decodeCallBack;
    }

    @Override
    public void setOnRecCallBack(AvPlayerCodec.OnRecCallBack recordCallBack) {
        this.recordCallBack = recordCallBack;
    }

    @Override
    public synchronized void clearCache(String filePath) {
        if (gosPlayer != null) {
            gosPlayer.capture(filePath);
        }
    }

    @Override
    public synchronized void setDeviceUid(String uid) {
        // The uid is passed on as the file path, so an empty uid opens the stream cache. Status 2
        // sends decoded frames straight to the listener, with no seek-and-capture step.
        Logger.log("GosCloudMediaPlayerImpl", "play >>> filePath=" + uid);
        this.playerStatus = 2;
        releaseInBackground();
        if (audioTrack == null) {
            createInternalAudioTrack();
        }
        createInternalMediaPlayer(uid, true, this, this);
    }

    @Override
    public boolean isDeviceOpened(String filePath) {
        Logger.log("GosCloudMediaPlayerImpl", "addPlayPath >>> filePath=" + filePath);
        GosMediaPlayer player = this.gosPlayer;
        // False when no player exists, otherwise whatever addPlayPath returns for the current
        // player.
        return player != null && player.addPlayPath(filePath);
    }
}
