/*
 * startStream initialises the player and opens its stream cache. onFrame then parses the first
 * usable header once to set up audio, and copies each later frame into the player when forceCache
 * or isKeyFrame allows it. Decoded frames come back through decCallBack, where audio, video,
 * status events and the first-frame notice are gated by the started, paused and muted flags.
 * stopStream stops recording and audio and destroys the player, while release also frees the audio
 * track and drops the renderer.
 */
package com.zaldefen.media.player;

import android.text.TextUtils;

import com.obravia.avplayer.jni.AvPlayerCodec;
import com.zaldefen.media.player.util.FrameHeaderReader;
import com.zaldefen.ulifeplus.UlifeplusApp;
import app.gl.YuvRenderer;
import app.device.session.data.AvFrame;
import app.device.session.listen.OnFrameListener;
import app.device.session.log.Logger;
import app.player.GosMediaPlayer;
import app.player.audio.AudioPlayer;
import support.core.player.types.CacheType;
import support.core.player.types.PixelFormat;
import support.core.player.types.RecEventType;
import com.icare.echo.EchoConfig;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Feeds raw device frames into a GosMediaPlayer and routes decoded audio to an AudioPlayer
 * and YUV video to a YuvRenderer, with subclasses receiving events through the abstract hooks.
 */
public abstract class VideoPlayerBase implements OnFrameListener, AvPlayerCodec.OnDecCallBack, AvPlayerCodec.OnRecCallBack {
    private GosMediaPlayer gosPlayer;
    private AudioPlayer audioTrack;
    private YuvRenderer glRenderer;
    private boolean audioStarted = false;
    public boolean videoStarted = false;
    /**
     * Cleared only by resetFirstFrame, so onFirstFrame fires once per reset.
     */
    private boolean firstFrameDone = false;
    /**
     * True while a recording begun by startRecording is running; it keeps startRecording and
     * stopRecording from acting twice.
     */
    private boolean fileLoaded = false;
    /**
     * -1 until the first rendered frame, then 0 for heights of 720 and above and 1 below.
     */
    private int screenOrientation = -1;
    /**
     * When true, every frame goes to the player; when false, only type 12 frames do, until a type
     * 13 frame turns it back on.
     */
    private boolean forceCache = true;
    /**
     * Set by TF_PLAYBACK_FINISH, after which REC_LOADING events are dropped; startStream clears
     * it.
     */
    private boolean playbackFinished = false;
    private boolean audioMuted = false;
    private boolean paused;
    /**
     * Set once a header with a recognised frame or codec type has been seen; until then each frame
     * of 16 or more bytes is inspected.
     */
    private boolean headerParsed;
    private int streamType;
    /**
     * Time of the previous YUV420 callback, used only to log the interval between frames.
     */
    long lastFrameTime;


    public VideoPlayerBase(int streamType) {
        new ArrayList<>();
        gosPlayer = new GosMediaPlayer();
        // This object receives both the decode and the record events of its own player.
        gosPlayer.setOnDecCallBack(this);
        gosPlayer.setOnRecCallBack(this);

        this.streamType = streamType;
        this.headerParsed = false;
    }

    public void setGlRenderer(YuvRenderer glRenderer) {
        this.glRenderer = glRenderer;
    }

    public void startRecording(String recordFile) {
        // Only the first call until stopRecording starts a recording; later calls are ignored.
        if (!fileLoaded) {
            fileLoaded = true;
            gosPlayer.startRecord(recordFile, 101);
        }
    }

    /**
     * Types 0 and 1 open the given file; type 2 restarts the stream cache and opens no file.
     *
     * @param fileName   file to open
     * @param recordType record source type
     */
    public void setFilePath(String fileName, int recordType) {
        if (gosPlayer != null) {
            Logger.log("player", "type=" + recordType + " >>> setFilePath >>> filePath=" + fileName);
            switch (recordType) {
                case 0:
                case 1:
                    gosPlayer.openRecordFile(recordType, fileName, 100);
                    break;
                case 2:
                    // restartStream does not touch forceCache, so either order ends with
                    // forceCache true only for an empty name. A named file therefore starts with
                    // only type 12 frames accepted.
                    if (!TextUtils.isEmpty(fileName)) {
                        forceCache = false;
                        restartStream();
                    } else {
                        restartStream();
                        forceCache = true;
                    }
                    gosPlayer.openRecordFile(recordType, "", 100);
                    break;
            }
        }
    }

    @Override
    public synchronized void onFrame(String did, AvFrame avFrame) {
        // Header fields are read with FrameHeaderReader.readIntLE at byte offsets 4, 8 and 12,
        // which is why at least 16 bytes are required.
        if (!headerParsed && avFrame != null && avFrame.data != null && avFrame.data.length >= 16) {
            int frameType = FrameHeaderReader.readIntLE(avFrame.data, 4);
            int codecType = FrameHeaderReader.readIntLE(avFrame.data, 8);
            int frameRate = FrameHeaderReader.readIntLE(avFrame.data, 12);
            Logger.log("Header", "nFrameType=" + frameType + ",nCodeType=" + codecType + ",nFrameRate=" + frameRate);

            if (frameType == 50) {
                initAudioTrack(codecType);
                onVideoHeader(frameType, codecType, frameRate);
                headerParsed = true;
            } else if (codecType == 0x0b) {
                initAudioTrack(51);
                onVideoHeader(frameType, 51, frameRate);
                headerParsed = true;
            } else if (codecType == 0x0c) {
                initAudioTrack(52);
                onVideoHeader(frameType, 52, frameRate);
                headerParsed = true;
            } else if (codecType == 0x0d) {
                initAudioTrack(52);
                onVideoHeader(frameType, 52, frameRate);
                headerParsed = true;
            }
        }
        // Frames reach the player only between startStream or restartStream and stopStream.
        if (this.videoStarted && avFrame != null && avFrame.data != null) {
            int frameSize = avFrame.data.length;
            byte[] frameData = new byte[frameSize];
            // Frames too short for the frame type read below are dropped before any copy into the
            // player.
            if (frameSize < 8) {
                Logger.log("VideoPlay", "temp.length=" + frameSize);
                return;
            }
            System.arraycopy(avFrame.data, 0, frameData, 0, avFrame.data.length);

            // the frame type check may turn forceCache on, so it runs first
            boolean keyFrame = isKeyFrame(frameData);
            boolean isValidFrame = (this.forceCache || keyFrame);
            // A putFrame result of -20 is reported as TF_CACHE_BUF_FULL, and the frame is not put
            // again.
            if (isValidFrame && this.gosPlayer.putFrame(frameData, frameSize, 1) == -20) {
                onFrameEvent(PixelFormat.TF_CACHE_BUF_FULL, null, null);
            }
        }
    }

    // frame type 12 is accepted directly; type 13 makes every following frame accepted
    private boolean isKeyFrame(byte[] buffer) {
        // The int at offset 4 is the same field onFrame logs as the frame type.
        int streamId = FrameHeaderReader.readIntLE(buffer, 4);
        if (streamId == 12) {
            return true;
        }
        if (streamId == 13) {
            forceCache = true;
            return false;
        }
        return false;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    private void updateOrientation(int width, int height) {
        // Called with the decoded width and height. Example: a 1280x720 frame sets 0, then a
        // 640x360 frame switches to 1; frames that stay on the same side of 720 fire no callback.
        if (height >= 720 && (this.screenOrientation < 0 || this.screenOrientation == 1)) {
            this.screenOrientation = 0;
            this.onOrientationChanged(0);
        } else if (height < 720 && (this.screenOrientation < 0 || this.screenOrientation == 0)) {
            this.screenOrientation = 1;
            this.onOrientationChanged(1);
        }
    }


    private void initAudioTrack(int codeType) {
        if (audioTrack == null) {
            // Only the first call creates a track. Stream types 2 and 3, and codec types 0x34 (52)
            // and 0x35 (53), use AudioPlayer(8000, 4, 2); all others use the default constructor.
            if (streamType == 2 || streamType == 3 || codeType == 0x34 || codeType == 0x35) {
                audioTrack = new AudioPlayer(8000, 4, 2);
            } else {
                audioTrack = new AudioPlayer();
            }

            Logger.log("AudioTrack", "minBuff=" + audioTrack.getMinBufferSize());

            // If startAudio ran before the track existed, the track starts here; otherwise
            // startAudio plays it later.
            if (audioStarted && !paused && !audioMuted) {
                audioTrack.play();
            }
        }
    }

    public synchronized void restartStream() {
        // Reopens the stream cache on the same player. videoStarted is false during the reopen and
        // true afterwards, and forceCache is left as it was.
        if (this.gosPlayer != null) {
            this.videoStarted = false;
            this.gosPlayer.stop();
            this.gosPlayer.openCache(CacheType.StreamCache, 200, 204800);
            this.gosPlayer.start(100);
            this.videoStarted = true;
        }
    }

    @Override
    public void decCallBack(PixelFormat msg, byte[] a_buf, int a_len, int a_width, int nWith1, int a_nchannel, int a_sampbit, int a_samprate, int u32TimeStamp, String des) {
        if (PixelFormat.AUDIO == msg) {
            // Written only while audio is started, not paused and not muted; the whole buffer is
            // written.
            if (this.audioStarted && !paused && !audioMuted) {
                AudioPlayer track = this.audioTrack;
                if (track != null) {
                    track.write(a_buf, a_buf.length);
                }
            }
        } else if (PixelFormat.YUV420 == msg) {
            // Fires on the first YUV420 frame after video has started, even when paused or with no
            // renderer, since this check comes before the render check.
            if (!firstFrameDone && videoStarted) {
                firstFrameDone = true;
                onFirstFrame();
            }

            long curTime = System.currentTimeMillis();
            Logger.log("video_xx", "time=" + (curTime - lastFrameTime) + ",curTime=" + curTime + ",isStartVideo=" + videoStarted + ",isPause=" + paused + ",mGlRenderer=" + glRenderer);
            lastFrameTime = curTime;
            if (this.videoStarted && !paused && this.glRenderer != null) {
                ByteBuffer buffer = ByteBuffer.wrap(a_buf);
                glRenderer.pushFrame(buffer, a_width, nWith1);
                updateOrientation(a_width, nWith1);
            }
        } else {
            // Only cache-idle, loading, load-success and the three finish events reach
            // onFrameEvent; every other type is dropped.
            if (PixelFormat.TF_CACHE_BUF_IDLE == msg || PixelFormat.REC_LOADING == msg || PixelFormat.REC_LOAD_SUCCESS == msg) {
                if (PixelFormat.REC_LOADING == msg && playbackFinished) {
                    return;
                }
            } else if (PixelFormat.TF_CAPTURE_FINISH == msg || PixelFormat.TF_RECORD_FINISH == msg || PixelFormat.TF_PLAYBACK_FINISH == msg) {
                Logger.log("player", "decCallBack >>> type=" + msg);
                if (PixelFormat.TF_PLAYBACK_FINISH == msg) {
                    playbackFinished = true;
                }
            } else {
                return;
            }

            onFrameEvent(msg, null, null);
        }
    }

    @Override
    public void recCallBack(RecEventType arg0, long arg1, long arg2) {
        // Record events are passed on only while video is started.
        if (videoStarted) {
            onRecordEvent(arg0, arg1, arg2);
        }
    }

    public void resumeVideo() {
        paused = false;
    }

    public void startAudio() {
        // With no track yet, only the flag is set, and initAudioTrack starts the track once the
        // header arrives.
        if (!audioStarted) {

            if (audioTrack != null) {
                Logger.log("VideoPlay", "startAudio");
                audioTrack.play();
            }

            audioStarted = true;
        }
    }

    public void pause() {
        paused = true;
    }

    public void muteAudio() {
        audioMuted = true;
    }

    public void unmuteAudio() {
        audioMuted = false;
    }

    public void resetFirstFrame() {
        firstFrameDone = false;
    }

    public synchronized void startStream() {
        // Runs only when not started, so stopStream must come first for the player to be
        // reinitialised. forceCache is reset to true, so every frame is accepted until setFilePath
        // opens a named file.
        if (!videoStarted) {
            gosPlayer.init();
            // Decode mode is set only when EchoConfig.skipDecodeMode is false.
            if (!EchoConfig.skipDecodeMode) {
                gosPlayer.setDecodeMode(true, 3);
            }
            gosPlayer.setDecodeFormat(PixelFormat.YUV420);
            Logger.log("app_cache", "cache_size=" + UlifeplusApp.cacheSize);
            gosPlayer.openCache(CacheType.StreamCache, UlifeplusApp.cacheSize, 204800);
            gosPlayer.start(100);
            videoStarted = true;
            forceCache = true;

            playbackFinished = false;
        }
    }

    public void capture(String path) {
        gosPlayer.capture(path);
    }

    public void stopRecording() {
        if (fileLoaded) {
            gosPlayer.stopRecord();

            fileLoaded = false;
        }
    }

    public void stopAudio() {
        if (audioStarted) {
            audioStarted = false;

            if (audioTrack != null) {
                Logger.log("VideoPlay", "stopAudio");
                audioTrack.pause();
            }
        }
    }

    public synchronized void stopStream() {
        if (videoStarted) {
            videoStarted = false;

            if (fileLoaded) {
                stopRecording();
            }

            if (audioStarted) {
                stopAudio();
            }
        }

        // The player is stopped and destroyed even if the stream never started, but the reference
        // is kept, so startStream can call init on it again.
        if (gosPlayer != null) {
            gosPlayer.stop();
            gosPlayer.destroy();
        }
    }

    public void release() {      // release both resources
        if (audioTrack != null) {
            Logger.log("VideoPlay", "release");

            audioTrack.stop();
            audioTrack.release();
        }
        // Listeners are removed after destroy and the player reference is dropped; clearing the
        // renderer stops decCallBack from pushing further frames.
        if (gosPlayer != null) {
            gosPlayer.stop();
            gosPlayer.destroy();
            gosPlayer.setOnDecCallBack(null);
            gosPlayer.setOnRecCallBack(null);

            gosPlayer = null;
        }

        glRenderer = null;
    }

    public abstract void onFrameEvent(PixelFormat event, byte[] data, String des);

    public abstract void onRecordEvent(RecEventType type, long startTime, long endTime);

    public abstract void onOrientationChanged(int orientation);

    public abstract void onVideoHeader(int frameType, int codeType, int frameRate);

    public abstract void onFirstFrame();

}
