/*
 * Background thread that downloads a list of cloud playback files in order, through an OSS client
 * by bucket and key or, when no client was given, by a plain HTTP GET of each URL. Each file is
 * read fully into memory and written to its path only if that path doesn't already hold a valid
 * file, with up to three attempts per file. After each file the listener is told whether the file
 * is valid, and a false return stops further callbacks but not the downloads. stopDownload and
 * setPaused come from other threads; a pause takes effect between files, where the worker waits on
 * this object.
 */
package com.zaldefen.ulifeplus.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudPlayInfo;
import app.device.session.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;

public class CloudFileDownloader extends Thread {
    private List<CloudPlayInfo> playInfos;
    private FileDownloadListener listener;
    /**
     * Shared by downloadFile and closeStreams, which closes them in downloadFile's finally block.
     */
    private HttpURLConnection connection = null;
    private OutputStream fileOutput = null;
    private ByteArrayOutputStream buffer = null;
    private InputStream inputStream = null;
    /**
     * Set from the listener's return value; once false, no more callbacks are made.
     */
    private boolean keepNotifying = true;
    private boolean stopped = false;
    private boolean paused = false;
    private OSS oss;

    public CloudFileDownloader(OSS oss, List<CloudPlayInfo> playInfos, FileDownloadListener listener) {
        this.oss = oss;
        this.playInfos = playInfos;
        this.listener = listener;
    }

    private void downloadFile(CloudPlayInfo info, File file) {
        try {
            if (oss != null) {
                GetObjectRequest get = new GetObjectRequest(info.getBucket(), info.getKey());
                inputStream = oss.getObject(get).getObjectContent();
            } else {// 普通下载
                Logger.log("CloudFileDownloadTask", "downloadFile >>> cloudPlayInfo.getUrl()=" + info.getUrl());
                URL urlPath = new URL(info.getUrl());
                connection = (HttpURLConnection) urlPath.openConnection();
                connection.setRequestMethod("GET");
                // Each limit is 10 seconds, one for connecting and one for each read.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.79 Safari/537.36");
                connection.connect();
                inputStream = connection.getInputStream();
            }
            Logger.log("CloudFileDownloadTask", "downloadFileFromNet >>> CloudPlayInfoList.size()=" + playInfos.size()
                    + " >>> mSavePath=" + file.getAbsolutePath());
            byte[] buffer2 = new byte[10240];
            int len;
            buffer = new ByteArrayOutputStream();
            // Stop is checked before each read of up to 10240 bytes; a stop mid-file leaves the
            // data unwritten, because the write below also requires not stopped.
            while (!stopped && (len = inputStream.read(buffer2)) != -1) {
                buffer.write(buffer2, 0, len);
            }
            // Validity is checked again so an existing valid file is never overwritten, and
            // nothing is written until the whole stream was read.
            if (!stopped && !FileUtils.isFileValid(file)) {
                byte[] buffer3 = buffer.toByteArray();
                fileOutput = new FileOutputStream(file);
                fileOutput.write(buffer3);
                fileOutput.flush();
            }
        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeStreams();
        }
    }

    private void closeStreams() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        //连接
        if (connection != null) {
            connection.disconnect();
        }
        if (buffer != null) {
            try {
                buffer.close();
            } catch (IOException e) {
            }
        }
        if (fileOutput != null) {
            try {
                fileOutput.close();
            } catch (IOException e) {
            }
        }
    }

    private void waitIfPaused() {
        // Returns at once unless paused is set and stopped is not.
        if (stopped || !paused) {
            return;
        }
        Logger.log("CloudFileDownloadTask", "doPause !!!");
        synchronized (this) {
            try {
                // Blocks until notifyResume's notifyAll, which both resuming and stopping call, so
                // a stopped worker does not stay parked.
                this.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyResume() {
        Logger.log("CloudFileDownloadTask", "doResume !!!");
        synchronized (this) {
            this.notifyAll();
        }
    }

    private void downloadAll() {
        // Stop is checked before each file, so files after a stop are neither downloaded nor
        // reported.
        for (int i = 0; !stopped && i < playInfos.size(); i++) {
            CloudPlayInfo playInfo = playInfos.get(i);
            File file = new File(playInfo.getFilePath());
            int reTry = 0;
            // A file that fails all three attempts is still reported, with success false, before
            // the next file starts.
            while (!stopped && !FileUtils.isFileValid(file) && reTry < 3) {
                downloadFile(playInfo, file);
                reTry++;
            }
            // Pause point after each file and before its callback, so a paused worker reports
            // nothing until resumed.
            waitIfPaused();
            Logger.log("CloudFileDownloadTask", "downloadFile >>> file.length()=" + file.length() + " >>> stopFlag=" + stopped);
            if (!stopped && listener != null && keepNotifying) {
                // Success is whether the file on disk is valid now, whether it was just downloaded
                // or already there.
                keepNotifying = listener.onFileDownload(FileUtils.isFileValid(file), playInfo);
            }
        }
        oss = null;
    }

    public void stopDownload() {
        stopped = true;
        // Wakes a paused worker so it sees the stop flag and leaves the loop.
        notifyResume();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // Setting true only records the flag; the worker notices it at its next waitIfPaused.
        if (!paused) {
            notifyResume();
        }
    }

    @Override
    public void run() {
        // Constructed without a Runnable, so Thread.run does nothing here and the work is
        // downloadAll.
        super.run();
        downloadAll();
    }

    public interface FileDownloadListener {
        /**
         * Return true to keep receiving callbacks, false to stop them.
         */
        boolean onFileDownload(boolean success, CloudPlayInfo cloudPlayInfo);
    }
}
