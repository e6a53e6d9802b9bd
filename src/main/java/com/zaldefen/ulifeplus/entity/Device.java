/*
 * Models one account device. It holds the platform attributes as public fields and creates its
 * DeviceConnection, a UlifeDevSession, lazily on first use. Online state and connection type can
 * be set before or after that point: the setters store the value and, if the connection already
 * exists, pass it on. Devices sort by uid through compareTo.
 */
package com.zaldefen.ulifeplus.entity;

import app.device.session.DeviceConnection;
import app.device.session.conn.ConnectStatus;
import app.sdk.core.model.entity.VersionInfo;

import com.zaldefen.ulifeplus.device.DeviceManager;

import java.util.List;

import platform.device.session.UlifeDevSession;

/**
 * 账号下的一台设备：平台给的属性，加上它的设备连接(第一次用时建立)
 */
public class Device implements Comparable<Device> {

    /** NVR 等多通道设备下的子设备 */
    public static class SubDevice {
        public String subId;
        public int channel;
        public String name;
    }

    public String deviceUid;
    public String deviceName;
    public boolean isOwn;
    public int deviceType;
    public int productType;
    public int createChn;
    public String deviceSfwVer;
    public String deviceHdwVer;
    public String softwareVer;
    public String hardwareVer;
    public boolean hasDevNewUpdate;
    public VersionInfo versionInfo;
    public List<SubDevice> subDevList;
    public boolean isMultiSplit;
    public boolean isSuportCloud;
    public boolean isOnline;
    public String streamUser;

    private String streamPsw;
    private boolean platDevOnline;
    /**
     * Connection type used when the connection is first built; it defaults to TYPE_TUTK.
     */
    private ConnectStatus connType = ConnectStatus.TYPE_TUTK;
    private int camSwitchStatus;
    private boolean pushDoorCallingEnable = true;
    private DevCap devCap;
    /**
     * Null until getConnection runs; after that the same instance is returned each time.
     */
    private DeviceConnection connection;

    public Device(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    /**
     * The connection is made on first use with the stream user and password known then; it may
     * connect only while the platform reports the device online.
     */
    public synchronized DeviceConnection getConnection() {
        // The synchronized method makes two threads calling at once share one connection instead
        // of building two. streamUser, streamPsw and the push setting are read only here, so
        // setting them later does not reach a connection that already exists.
        if (connection == null) {
            connection = new UlifeDevSession(deviceUid, streamUser, streamPsw, connType, DeviceManager.isPushEnable(deviceUid));
            // Auto-connect follows the platform online flag as it stands now; setPlatDevOnline
            // keeps it in step afterwards.
            connection.setAutoConnect(platDevOnline);
        }
        return connection;
    }

    public boolean isPlatDevOnline() {
        return platDevOnline;
    }

    /**
     * Before the connection exists, the value is only stored and is applied when getConnection
     * creates it.
     */
    public void setPlatDevOnline(boolean online) {
        this.platDevOnline = online;
        if (connection != null) {
            connection.setAutoConnect(online);
        }
    }

    public void setCreateChn(int createChn) {
        this.createChn = createChn;
    }

    public void setOnline(boolean online) {
        this.isOnline = online;
    }

    public ConnectStatus getConnType() {
        return connType;
    }

    public void setConnType(ConnectStatus connType) {
        this.connType = connType;
        if (connection != null) {
            connection.setConnType(connType);
        }
    }

    public void setPushMsgOpen(boolean open) {
        // This builds the connection if it does not exist yet, so calling it connects the session
        // object.
        getConnection().setPushEnabled(open);
    }

    public void setPushDoorCallingEnable(boolean enable) {
        this.pushDoorCallingEnable = enable;
    }

    public String getStreamPsw() {
        return streamPsw;
    }

    public void setStreamPsw(String streamPsw) {
        this.streamPsw = streamPsw;
    }

    public int getCamSwitchStatus() {
        return camSwitchStatus;
    }

    public void setCamSwitchStatus(int camSwitchStatus) {
        this.camSwitchStatus = camSwitchStatus;
    }

    public DevCap getDevCap() {
        return devCap;
    }

    public void saveDevCap(DevCap devCap) {
        this.devCap = devCap;
    }

    public void clearDevCap() {
        this.devCap = null;
    }

    /**
     * Returns the first sub-device whose channel matches, or null when the list is null or nothing
     * matches.
     */
    public SubDevice findSubDeviceByChannel(int channel) {
        if (subDevList != null) {
            for (SubDevice sub : subDevList) {
                if (sub.channel == channel) {
                    return sub;
                }
            }
        }
        return null;
    }

    @Override
    public int compareTo(Device other) {
        // Orders by uid alone, so both devices must have a non-null deviceUid.
        return deviceUid.compareTo(other.deviceUid);
    }
}
