// Stand-in for OkServer's download task (com.lzy.okserver, not served): an HTTP GET run on a
// background thread into folder/fileName, resumed with a Range request when part of it is saved.
// The single-letter names are the ones the app's code calls; listeners hear back on the main thread.
package com.lzy.okserver.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadTask {
    private static final int MAX_REDIRECTS = 5;
    private static final long PROGRESS_INTERVAL_MS = 150;
    private static Handler mainHandler;

    public final Progress progress;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    /** Held while a run touches the file, so a cancelled run is done before the next one starts. */
    private final Object fileLock = new Object();
    private volatile Run current;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.progress = new Progress();
        progress.tag = tag;
        // Only the request's URL is kept; the library's task keeps the whole request and runs it
        // with its own method and settings, while this stub always makes a plain HttpURLConnection
        // GET.
        progress.url = request.getUrl();
    }

    // fileName: the name the download is saved under inside the folder.
    public DownloadTask a(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    // folder: the directory the download is saved in.
    public DownloadTask b(String folder) {
        progress.folder = folder;
        return this;
    }

    // save: records the task in DownloadManager, so OkDownload.restore brings it back.
    public DownloadTask d() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    // register: adds a listener, replacing any listener with the same tag.
    public DownloadTask a(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    // unRegister: removes the listener; callbacks not yet delivered no longer reach it.
    public void b(DownloadListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (listeners.get(listener.tag) == listener) {
                listeners.remove(listener.tag);
            }
        }
    }

    // start: begins (or resumes) the download unless it is already running; a finished task whose
    // file is still there only reports onFinish again.
    public void e() {
        if (current != null) {
            return;
        }
        if (progress.status == Progress.FINISH && progress.filePath != null) {
            final File file = new File(progress.filePath);
            if (file.isFile() && (progress.totalSize < 0 || file.length() == progress.totalSize)) {
                postFinish(file);
                return;
            }
        }
        launch(false);
    }

    // remove: stops the download and drops the task from OkDownload and DownloadManager, keeping the
    // saved file; listeners get onRemove and are then let go.
    public void b() {
        Run run = current;
        current = null;
        if (run != null) {
            run.cancelled = true;
            progress.status = Progress.PAUSE;
        }
        OkDownload.getInstance().removeTask(progress.tag, this);
        DownloadManager.getInstance().delete(progress.tag);
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenerSnapshot()) {
                    listener.d(progress);
                }
                synchronized (listeners) {
                    listeners.clear();
                }
            }
        });
    }

    // restart: stops any run, deletes the saved file and downloads it again from the first byte.
    public void c() {
        Run run = current;
        current = null;
        if (run != null) {
            run.cancelled = true;
        }
        launch(true);
    }

    private void launch(boolean fromZero) {
        if (progress.folder == null) {
            // The library takes a missing folder from OkDownload's configured download folder;
            // this stub always uses the public Downloads directory.
            progress.folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        }
        if (progress.fileName == null) {
            // The library can name the file from the response, including its Content-Disposition
            // header; this stub uses only the URL's last path segment before any query, or
            // "download" when that segment is empty.
            progress.fileName = nameFromUrl(progress.url);
        }
        progress.filePath = new File(progress.folder, progress.fileName).getPath();
        progress.status = Progress.WAITING;
        progress.exception = null;
        Run run = new Run(fromZero);
        current = run;
        OkDownload.getInstance().execute(run);
    }

    private static String nameFromUrl(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download" : name;
    }

    private final class Run implements Runnable {
        final boolean fromZero;
        volatile boolean cancelled;

        Run(boolean fromZero) {
            this.fromZero = fromZero;
        }

        @Override
        public void run() {
            synchronized (fileLock) {
                if (cancelled) {
                    return;
                }
                File file = new File(progress.filePath);
                try {
                    if (fromZero) {
                        file.delete();
                        progress.currentSize = 0;
                        progress.totalSize = -1;
                        progress.fraction = 0;
                    }
                    progress.status = Progress.LOADING;
                    postEach(Callback.START);
                    download(file);
                    if (cancelled) {
                        return;
                    }
                    progress.fraction = 1f;
                    progress.status = Progress.FINISH;
                    postEach(Callback.PROGRESS);
                    postFinish(file);
                } catch (Exception e) {
                    if (cancelled) {
                        return;
                    }
                    progress.status = Progress.ERROR;
                    progress.exception = e;
                    postEach(Callback.ERROR);
                } finally {
                    if (current == this) {
                        current = null;
                    }
                }
            }
        }

        private void download(File file) throws IOException {
            File folder = file.getParentFile();
            if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create folder " + folder);
            }
            // Only bytes this task wrote itself are resumed; otherwise the file is written afresh.
            long start = progress.currentSize > 0 && file.isFile() ? file.length() : 0;
            HttpURLConnection conn = open(progress.url, start);
            try {
                int code = conn.getResponseCode();
                if (code == 416 && start > 0 && start == progress.totalSize) {
                    progress.currentSize = start;
                    return; // the saved part is already the whole file
                }
                boolean append;
                long total;
                long length = headerLong(conn, "Content-Length");
                if (code == HttpURLConnection.HTTP_PARTIAL && start > 0) {
                    append = true;
                    long rangeTotal = rangeTotal(conn.getHeaderField("Content-Range"));
                    total = rangeTotal >= 0 ? rangeTotal : (length >= 0 ? start + length : -1);
                } else if (code / 100 == 2) {
                    append = false;
                    start = 0;
                    total = length;
                } else {
                    throw new IOException("HTTP " + code + " for " + progress.url);
                }
                progress.totalSize = total;
                progress.currentSize = start;
                updateFraction();

                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file, append);
                try {
                    byte[] buffer = new byte[16 * 1024];
                    long lastPost = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (cancelled) {
                            return;
                        }
                        out.write(buffer, 0, read);
                        progress.currentSize += read;
                        updateFraction();
                        long now = System.currentTimeMillis();
                        if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                            lastPost = now;
                            postEach(Callback.PROGRESS);
                        }
                    }
                } finally {
                    try {
                        out.close();
                    } finally {
                        in.close();
                    }
                }
                if (total >= 0 && progress.currentSize < total) {
                    throw new IOException("connection closed after " + progress.currentSize + " of " + total + " bytes");
                }
                progress.totalSize = progress.currentSize;
            } finally {
                conn.disconnect();
            }
        }
    }

    private void updateFraction() {
        progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
    }

    /** Opens a GET for url from byte start, following redirects (also between http and https). */
    private static HttpURLConnection open(String url, long start) throws IOException {
        String location = url;
        for (int i = 0; ; i++) {
            HttpURLConnection conn = (HttpURLConnection) new URL(location).openConnection();
            conn.setRequestMethod("GET");
            // OkGo's client waits 60 seconds by default to connect and to read; this stub gives up
            // after 15 seconds to connect and 30 seconds to read.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(false);
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            String next = conn.getHeaderField("Location");
            if (code / 100 == 3 && next != null && i < MAX_REDIRECTS) {
                conn.disconnect();
                location = new URL(new URL(location), next).toString();
                continue;
            }
            return conn;
        }
    }

    private static long headerLong(HttpURLConnection conn, String name) {
        String value = conn.getHeaderField(name);
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The total size from a "bytes a-b/total" Content-Range value, or -1. */
    private static long rangeTotal(String contentRange) {
        if (contentRange == null) {
            return -1;
        }
        int slash = contentRange.lastIndexOf('/');
        if (slash < 0) {
            return -1;
        }
        try {
            return Long.parseLong(contentRange.substring(slash + 1).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private enum Callback {START, PROGRESS, ERROR}

    private void postEach(final Callback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenerSnapshot()) {
                    switch (callback) {
                        case START:
                            listener.b(progress);
                            break;
                        case PROGRESS:
                            listener.a(progress);
                            break;
                        case ERROR:
                            listener.c(progress);
                            break;
                    }
                }
            }
        });
    }

    private void postFinish(final File file) {
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenerSnapshot()) {
                    listener.onFinish(file, progress);
                }
            }
        });
    }

    /** The listeners registered now; read on the main thread so a listener removed there is skipped. */
    private List<DownloadListener> listenerSnapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.values());
        }
    }

    private static void post(Runnable runnable) {
        Handler handler;
        synchronized (DownloadTask.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.post(runnable);
    }
}
