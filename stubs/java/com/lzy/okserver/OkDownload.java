// Stand-in for OkServer's download queue (com.lzy.okserver, not served): restores a task for each
// recorded download, makes tasks for requests and runs them on background threads.
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> restored = new ArrayList<>();
        for (Progress progress : progressList) {
            DownloadTask task = new DownloadTask(progress);
            synchronized (INSTANCE.tasks) {
                INSTANCE.tasks.put(progress.tag, task);
            }
            restored.add(task);
        }
        return restored;
    }

    /** A new task, known under tag, that downloads what request fetches; replaces any task with that tag. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        // Always a new task; OkServer returns the task already known under tag, if any.
        DownloadTask task = new DownloadTask(tag, request);
        synchronized (INSTANCE.tasks) {
            INSTANCE.tasks.put(tag, task);
        }
        return task;
    }

    // getTask: the task known under tag, or null.
    public DownloadTask a(String tag) {
        synchronized (tasks) {
            return tasks.get(tag);
        }
    }

    /** Forgets the task under tag, if it is this task. */
    public void removeTask(String tag, DownloadTask task) {
        synchronized (tasks) {
            if (tasks.get(tag) == task) {
                tasks.remove(tag);
            }
        }
    }

    /** Runs a task's download on one of the queue's threads. */
    public void execute(Runnable download) {
        executor.execute(download);
    }
}
