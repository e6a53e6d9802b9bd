// Stand-in for OkGo's base request (com.lzy.okgo, not served): the url of an HTTP request to be run
// by OkGo or OkServer; R is the concrete request type.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The HTTP method, e.g. "GET". */
    public abstract String getMethod();

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        // Stored only; OkGo also cancels requests by this tag.
        this.tag = tag;
        return (R) this;
    }

    /** Downloads the body into the callback's file on a background thread (an OkServer task). */
    @SuppressWarnings("unchecked")
    public void execute(final FileCallback callback) {
        final Request<File, ? extends Request> request = (Request<File, ? extends Request>) this;
        // OkGo enqueues an OkHttp call; this runs an OkServer download task instead.
        final DownloadTask task = new DownloadTask(url, request).b(callback.destFileDir).a(callback.destFileName);
        task.a(new DownloadListener(callback) {
            @Override
            public void a(Progress progress) {
                callback.downloadProgress(progress);
            }

            @Override
            public void b(Progress progress) {
                callback.onStart(request);
            }

            @Override
            public void c(Progress progress) {
                OkGo.getInstance().finished(task);
                callback.onError(new Response<File>(null, progress.exception));
            }

            @Override
            public void d(Progress progress) {
            }

            @Override
            public void onFinish(File file, Progress progress) {
                OkGo.getInstance().finished(task);
                callback.onSuccess(new Response<File>(file, null));
            }
        });
        OkGo.getInstance().running(task);
        task.e();
    }
}
