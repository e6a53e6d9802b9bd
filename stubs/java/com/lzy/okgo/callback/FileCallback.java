// Stand-in for OkGo's file download callback (com.lzy.okgo, not served): the request's body is saved
// as destFileDir/destFileName; the callbacks run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;

public abstract class FileCallback {
    public final String destFileDir;
    public final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void onStart(Request<File, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<File> response);

    public void downloadProgress(Progress progress) {
    }

    public void onError(Response<File> response) {
    }
}
