/*
 * Command that sends network settings to a device over the direct channel. It copies the name,
 * password and signal level into a WifiInfo2 for the native call. useWifi 11 selects the device
 * Wi-Fi event type, and any other value selects the AP type.
 */
package app.lan.command;

import app.lan.event.LanEvent;
import app.lan.event.LanEvent.EventType;
import app.lan.model.WifiInfo2;

import com.zaldefen.lan.jni.LanSession;

/**
 * 设置Wifi的命令
 */
public abstract class SetWifiCommand extends LanCommand<LanEvent>
{

    private String ssid;
    private String password;
    private int signalLevel;

    private int useWifi;

    public SetWifiCommand(LanSession session, String ssid, String password, int signalLevel,
                          int useWifi)
    {
        // 11 为设置设备Wifi，其他为设置设备AP
        super(session, (useWifi == 11 ? EventType.setDeviceWifi
                : EventType.setDeviceAp));
        this.ssid = ssid;
        this.password = password;
        this.signalLevel = signalLevel;

        this.useWifi = useWifi;
    }

    @Override
    protected int runNative(int type)
    {
        WifiInfo2 info = new WifiInfo2();
        info.setSsid(this.ssid);
        info.setPassword(this.password);
        info.setSignalLevel(this.signalLevel);

        // The channel opened by run arrives as type. The native result is returned as is, so only
        // the success code leads to buildSuccess.
        int result = session.NativeSetWifiInfo(type, info, useWifi);
        return result;
    }

    @Override
    protected LanEvent buildFailure(int code)
    {
        // Both builders use the event type chosen in the constructor, so success and failure
        // differ only by code.
        return new LanEvent(eventType, code);
    }

    @Override
    protected LanEvent buildSuccess(int code)
    {
        return new LanEvent(eventType, code);
    }

}
