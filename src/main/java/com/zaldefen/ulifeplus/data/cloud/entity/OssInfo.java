/*
 * Mutable holder for OSS access details tied to a device: creator, key, secret and token,
 * endpoint, an expiration string, a duration in seconds and a timestamp. Each field has a plain
 * getter and setter with no checks or conversion, and toString renders all nine fields.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

/**
 * OssInfo 对象，用于保存oss的相关信息
 */

public class OssInfo {

    private String creater;
    private String deviceid;
    /**
     * Kept as a raw string; nothing here parses it or compares it with timeStamp or
     * durationSeconds.
     */
    private String Expiration;
    private String key;
    private String secret;
    private String token;
    private String endPoint;
    private int durationSeconds;
    /**
     * Stored as an int, so it cannot hold a value above Integer.MAX_VALUE; this class does not fix
     * its unit.
     */
    private int timeStamp;

    public String getCreater() {
        return creater;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public String getToken() {
        return token;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Concatenates all nine fields with string values in single quotes; a null string field
        // prints as null.
        return "OssInfo{" +
                "creater='" + creater + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", Expiration='" + Expiration + '\'' +
                ", key='" + key + '\'' +
                ", secret='" + secret + '\'' +
                ", token='" + token + '\'' +
                ", endPoint='" + endPoint + '\'' +
                ", durationSeconds=" + durationSeconds + ", timeStamp=" + timeStamp +
                '}';
    }
}
