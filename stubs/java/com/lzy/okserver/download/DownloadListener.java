// Stand-in for OkServer's download listener (com.lzy.okserver, not served). The single-letter names
// are the ones the app's code calls; every callback runs on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {
    /** Identifies the listener on its task; a second listener with the same tag replaces the first. */
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    // onProgress: bytes arrived; progress.fraction and currentSize are updated.
    public abstract void a(Progress progress);

    // onStart: the download began running.
    public abstract void b(Progress progress);

    // onError: the download failed; progress.exception says why.
    public abstract void c(Progress progress);

    // onRemove: the task was removed from the queue.
    public abstract void d(Progress progress);

    /** The whole file is saved at file. */
    public abstract void onFinish(File file, Progress progress);
}
