// Stand-in for OkGo's download progress record (com.lzy.okgo.model, not served).
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String fileName;
    public String filePath;
    /** Share of the file downloaded, 0 to 1. */
    public volatile float fraction;
    /** Total bytes, or -1 while unknown. */
    public volatile long totalSize = -1;
    public volatile long currentSize;
    /** One of NONE, WAITING, LOADING, PAUSE, ERROR, FINISH. */
    public volatile int status = NONE;
    /** Why the last run failed, when status is ERROR. */
    public transient Throwable exception;

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", status=" + status + ", fraction=" + fraction
                + ", currentSize=" + currentSize + ", totalSize=" + totalSize
                + ", filePath=" + filePath + (exception != null ? ", exception=" + exception : "") + "}";
    }
}
