// Stand-in for the OkGo HTTP library (com.lzy.okgo, not served): the members the app calls.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private Application context;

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
}
