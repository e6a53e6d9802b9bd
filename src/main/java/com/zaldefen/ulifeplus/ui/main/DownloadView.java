/*
 * Callbacks for a download screen: prepared, progress, success with a file path, and failure.
 */
package com.zaldefen.ulifeplus.ui.main;

import com.lzy.okgo.model.Progress;

interface DownloadView {

    void onDownloadPrepared();

    void updateProgress(Progress progress);

    void onDownloadSucceeded(String path);

    void onDownloadFailed();
}
