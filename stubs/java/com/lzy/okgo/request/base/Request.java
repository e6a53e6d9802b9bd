// Stand-in for OkGo's base request (com.lzy.okgo, not served): the url of an HTTP request to be run
// by OkGo or OkServer; R is the concrete request type.
package com.lzy.okgo.request.base;

public abstract class Request<T, R extends Request> {
    protected final String url;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The HTTP method, e.g. "GET". */
    public abstract String getMethod();
}
