/*
 * Pairs a device's identity and online flag with its cloud plan so the pair can be passed between
 * screens as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the
 * same order: id, name, online as a byte, then the plan as a Serializable. If either side is
 * reordered or extended alone, every later field is read into the wrong slot.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备与其云存储套餐
 */

public class DeviceCloudServiceInfo implements Parcelable {

    private String deviceId;
    private String deviceName;
    /**
     * No setter: it is set only by the three-argument constructor or read from a parcel.
     */
    private boolean online;
    private CloudSetMenuInfo cloudSetMenuInfo;

    public DeviceCloudServiceInfo() {
    }

    public DeviceCloudServiceInfo(String deviceId, String deviceName, boolean online) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.online = online;
    }

    protected DeviceCloudServiceInfo(Parcel in) {
        deviceId = in.readString();
        deviceName = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        online = in.readByte() != 0;
        // The plan is carried as a Serializable, which is why CloudSetMenuInfo implements
        // Serializable.
        cloudSetMenuInfo = (CloudSetMenuInfo) in.readSerializable();
    }

    public static final Creator<DeviceCloudServiceInfo> CREATOR = new Creator<DeviceCloudServiceInfo>() {
        @Override
        public DeviceCloudServiceInfo createFromParcel(Parcel in) {
            return new DeviceCloudServiceInfo(in);
        }

        @Override
        public DeviceCloudServiceInfo[] newArray(int size) {
            return new DeviceCloudServiceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeSerializable(cloudSetMenuInfo);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isOnline() {
        return online;
    }

    public CloudSetMenuInfo getCloudSetMenuInfo() {
        return cloudSetMenuInfo;
    }

    public void setCloudSetMenuInfo(CloudSetMenuInfo cloudSetMenuInfo) {
        this.cloudSetMenuInfo = cloudSetMenuInfo;
    }
}
