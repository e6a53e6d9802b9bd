/*
 * Plays talk audio by passing each received chunk, with the stream handle, to
 * AudioHelper.writeAudioData. stop stops the base stream, clears running and sets the audio mode
 * to 0, and always returns true.
 */
package com.zaldefen.media.player.audio;

import app.device.session.base.BaseConnection;

public abstract class TalkPlayer extends AudioStream {

    public TalkPlayer(BaseConnection connection,  int channel) {
        // The format defaults to 0 here, and both constructors pass the constant 10 as the last
        // base argument.
        super(0, connection, channel, 10);

    }

    public TalkPlayer(int format, BaseConnection connection,  int channel) {
        super(format, connection, channel, 10);
    }

    @Override
    public void onAudioData(byte[] adpcmData, int dataLen, int nextRecvSeq) {
        AudioHelper.writeAudioData(handle, adpcmData, dataLen);
    }

    @Override
    public boolean start() {
        return super.start();
    }

    @Override
    public synchronized boolean stop() {
        super.stop();
        running = false;
        AudioHelper.setAudioMode(0);
        return true;
    }

}
