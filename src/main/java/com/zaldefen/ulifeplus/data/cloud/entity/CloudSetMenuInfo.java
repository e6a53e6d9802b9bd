/*
 * Holds a device's cloud storage plan. The server's dates arrive as strings, and callers fill in
 * the three second-based service times through their setters. It implements Serializable so that
 * DeviceCloudServiceInfo can carry it through a Parcel with writeSerializable.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

import java.io.Serializable;

/**
 * 云存储套餐信息，由服务器返回的json解析而来
 */

public class CloudSetMenuInfo implements Serializable {

    private String deviceId;
    /**
     * 套餐状态："0" 已过期，"1" 使用中，"2" 未使用，"7" 设备已不在列表中
     */
    private String status;
    /**
     * 录像保存天数
     */
    private int dateLife;
    /**
     * Raw server text. The converted value in seconds lives in serviceStartTime, and setting one
     * field does not update the other.
     */
    private String startTime;
    private String preinvalidTime;
    private String dataExpiredTime;
    /**
     * Stored as an int, unlike the long second fields below.
     */
    private int timeStamp;

    // 以下三个值由解析结果换算得到，单位为秒
    private long serviceStartTime;
    /**
     * These three fields stay 0 until a caller converts the matching string and sets them.
     */
    private long serviceInvalidTime;
    private long serviceDataExpiredTime;

    public String getDeviceId() {
        return deviceId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDateLife() {
        return dateLife;
    }

    public void setDateLife(int dateLife) {
        this.dateLife = dateLife;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPreinvalidTime() {
        return preinvalidTime;
    }

    public String getDataExpiredTime() {
        return dataExpiredTime;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public long getServiceStartTime() {
        return serviceStartTime;
    }

    public void setServiceStartTime(long serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public long getServiceInvalidTime() {
        return serviceInvalidTime;
    }

    public void setServiceInvalidTime(long serviceInvalidTime) {
        this.serviceInvalidTime = serviceInvalidTime;
    }

    public long getServiceDataExpiredTime() {
        return serviceDataExpiredTime;
    }

    public void setServiceDataExpiredTime(long serviceDataExpiredTime) {
        this.serviceDataExpiredTime = serviceDataExpiredTime;
    }

    @Override
    public String toString() {
        // Lists only the parsed fields; the three converted service times are left out.
        return "CloudSetMenuInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", status='" + status + '\'' +
                ", dateLife=" + dateLife +
                ", startTime='" + startTime + '\'' +
                ", preinvalidTime='" + preinvalidTime + '\'' +
                ", dataExpiredTime='" + dataExpiredTime + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
