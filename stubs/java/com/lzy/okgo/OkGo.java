// Stand-in for the OkGo HTTP library (com.lzy.okgo, not served): the members the app calls.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private Application context;
    private final List<DownloadTask> running = new ArrayList<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    /** A GET request for url; OkDownload.request runs it as a download. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<T>(url);
    }

    /** Stops every request still running; their callbacks are not called. */
    public void cancelAll() {
        List<DownloadTask> tasks;
        synchronized (running) {
            tasks = new ArrayList<>(running);
            running.clear();
        }
        // OkGo cancels its OkHttp calls here; this removes each task and its record.
        for (DownloadTask task : tasks) {
            task.b();
        }
    }

    public void running(DownloadTask task) {
        synchronized (running) {
            running.add(task);
        }
    }

    public void finished(DownloadTask task) {
        synchronized (running) {
            running.remove(task);
        }
    }
}
