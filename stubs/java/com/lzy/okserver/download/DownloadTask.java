// Stand-in for OkServer's download task (com.lzy.okserver, not served).
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

public class DownloadTask {
    public final Progress progress;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }
}
