/*
 * Manages one download for a DownloadView. startDownload either reports a file already marked
 * complete, or attaches two listeners to a DownloadTask and calls e() on it. The UI listener
 * forwards events to the view and is detached by removeUiListener. The back listener stays
 * attached and records success in PrefUtils under a key ending in "downLoadSuccess". The task
 * field is shared by startDownload, the back listener and removeUiListener.
 */
package com.zaldefen.ulifeplus.ui.main;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.PrefUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

import app.device.session.log.Logger;

public class ExperiencePresenter extends BasePresenter<DownloadView> implements DownloadPresenterContract {

    /**
     * The last task set by startDownload; null until then.
     */
    DownloadTask task;

    DownloadListener uiListener;

    DownloadListener backListener;

    /**
     * Created once and cached, so later calls return the same listener whatever tag they pass.
     */
    private DownloadListener createUiListener(final Object Tag) {
        if (uiListener == null) {
            uiListener = new DownloadListener(Tag) {
                @Override
                public void a(Progress progress) {
                    // Only a, onFinish, b and c reach the view; d does nothing.
                    view.updateProgress(progress);
                }

                @Override
                public void onFinish(File file, Progress progress) {
                    view.onDownloadSucceeded(file.getPath());
                }

                @Override
                public void b(Progress progress) {
                    view.onDownloadPrepared();
                }

                @Override
                public void c(Progress progress) {
                    view.onDownloadFailed();
                }

                @Override
                public void d(Progress progress) {

                }
            };
        }

        return uiListener;
    }

    /**
     * Cached the same way as the UI listener; later tags are ignored.
     */
    private DownloadListener createBackListener(final Object Tag) {
        if (backListener == null) {
            backListener = new DownloadListener(Tag) {
                @Override
                public void a(Progress progress) {
                    Logger.debug("ltf", "downloadProgress=" + progress);
                }

                @Override
                public void onFinish(File file, Progress progress) {
                    // This flag lets a later startDownload skip the network while the file still
                    // exists.
                    final String key = progress.tag + "downLoadSuccess";
                    PrefUtils.putBoolean(key, true);
                    if (null != task) {
                        task.b();
                    }
                }

                @Override
                public void b(Progress progress) {

                }

                @Override
                public void c(Progress progress) {
                    Logger.debug("ltf", "onError=" + progress);
                    // c() is called only when the error arrives with a fraction of 1 or more.
                    if (null != task && progress.fraction >= 1) {
                        task.c();
                    }
                }

                @Override
                public void d(Progress progress) {
                    Logger.debug("ltf", "onRemove=" + progress);
                }
            };
        }

        return backListener;
    }

    @Override
    public void onResult(String tag, DevResult result) {
        //doNothing
    }

    @Override
    public void onResult(PlatResult result) {
        //doNothing
    }

    public void startDownload(String url, String saveFileName) {
        String path = FileUtils.getDownloadPath();

        try {
            // The file name is appended to the download path with no separator added.
            File file = new File(path + saveFileName);
            final String key = url + "downLoadSuccess";
            final boolean downLoadSuccess = PrefUtils.getBoolean(key, false);
            // Both the file and the flag are needed. A file without the flag, or a flag without
            // the file, resets the flag and downloads again.
            if (file.exists()
                    && downLoadSuccess) {
                view.onDownloadSucceeded(path + saveFileName);
                return;
            } else {
                PrefUtils.putBoolean(key, false);
            }

            view.onDownloadPrepared();

            DownloadTask task = OkDownload.getInstance().a(url);

            // When a(url) yields a task, that task is reused instead of building a new request,
            // and its current progress is shown at once.
            if (task != null) {
                this.task = task;

                Progress progress = task.progress;

                view.updateProgress(progress);

                task.d();

                task.a(createUiListener(url + "ui"));

                task.a(createBackListener(url + "back"));

                // e() is skipped when progress.status equals 2.
                if (progress.status != 2) {
                    task.e();
                }
                return;
            }

            // New request: b(path) and a(saveFileName) are set before the listeners are attached
            // and before e().
            task = OkDownload.request(url, OkGo.get(url));

            task.b(path);

            task.a(saveFileName);

            task.d();

            task.a(createUiListener(url + "ui"));

            task.a(createBackListener(url + "back"));


            this.task = task;

            task.e();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void removeUiListener() {
        // Does nothing before a download has started; uiListener stays cached afterwards.
        if (task != null && uiListener != null) {
            task.b(uiListener);
        }
    }

}
