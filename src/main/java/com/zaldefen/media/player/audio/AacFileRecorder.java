/*
 * Records received audio chunks into a file in the app's record directory while the stream runs.
 * start first opens the output file, deleting any existing file at that path, and then starts the
 * base stream. onAudioData appends each chunk while a file stream is open. stop stops the base
 * stream and closes the file, and hands the file path with the stream handle to AudioHelper only
 * if the stream was running when stop was called.
 */
package com.zaldefen.media.player.audio;

import app.device.session.base.BaseConnection;

import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.device.session.log.Logger;

public abstract class AacFileRecorder extends AudioStream {

    private String filePath;
    private FileOutputStream fileStream;

    /**
     * Both constructors forward format and channel unchanged and pass the constant 11 to the base,
     * in different argument positions.
     */
    public AacFileRecorder(BaseConnection connection, int format, int channel) {
        super(connection, format, 11, channel);
    }

    public AacFileRecorder(int format, BaseConnection connection, int channel) {
        super(format, connection, channel, 11);
    }

    /**
     * The field is set to null only when flush and close both succeed; on IOException the trace is
     * printed and the field keeps its value.
     */
    private void closeStream() {
        if (null != fileStream) {
            try {
                fileStream.flush();
                fileStream.close();
                fileStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The path is the record directory, the helper's prefix and the suffix "_talk.aac". If opening
     * fails, the exception is printed and fileStream stays null, so onAudioData writes nothing.
     */
    private void openFile() {
        String dirPath = FileUtils.getRecordDir();
        filePath = dirPath + File.separator + AudioHelper.getFileNamePrefix() + "_talk.aac";
        try {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            fileStream = new FileOutputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void stopBase() {
        super.stop();
    }

    @Override
    public void onAudioData(byte[] aacData, int dataLen, int nextRecvSeq) {
        Logger.log("TalkPlay", "aacData:" + fileStream + "::dataLen=" + aacData.length + "::" + dataLen);
        if (null != fileStream) {
            try {
                // Only the first dataLen bytes are written, so a buffer larger than the payload
                // adds no trailing bytes.
                fileStream.write(aacData, 0, dataLen);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean start() {
        openFile();
        return super.start();
    }

    @Override
    public synchronized boolean stop() {
        boolean result = false;
        // running is read before the base is stopped; the file is submitted only when this check
        // passes, while both branches stop the base and close the file.
        if (running) {
            stopBase();
            closeStream();
            AudioHelper.submitTalkFile(handle, filePath);
            result = true;
        } else {
            stopBase();
            closeStream();
        }
        return result;
    }
}
