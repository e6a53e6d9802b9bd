/*
 * Mutable holder for one cloud clip. The server fields bucket, key, startTime and endTime have no
 * setters, so code outside this class can only read them. The url, the local filePath and the
 * corrupted flag can be changed after parsing, while the clip is fetched and checked.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

/**
 * 云录像片段播放信息，由服务器返回的json解析而来；filePath 为下载到本地后的路径
 */

public class CloudPlayInfo {

    private String bucket;
    private String key;
    private String url;
    private long startTime;
    private long endTime;
    /**
     * Null until setFilePath is called; corrupted starts false in the same way.
     */
    private String filePath;
    private boolean corrupted;

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isCorrupted() {
        return corrupted;
    }

    public void setCorrupted(boolean corrupted) {
        this.corrupted = corrupted;
    }
}
