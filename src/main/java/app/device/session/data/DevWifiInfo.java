/*
 * Holds a device's Wi-Fi network name, password, mode, encryption type, signal and status, and
 * toString prints every one of them.
 */
package app.device.session.data;

/**
 * WiFi information for a device
 */
public class DevWifiInfo {
    public String ssid;
    public String password;
    public int mode;
    public int encType;
    public int signal;
    public int status;

    @Override
    public String toString() {
        return "DevWifiInfo [SSID=" + ssid + ", psw=" + password +
               ", mode=" + mode + ", enctype=" + encType +
               ", signal=" + signal + ", status=" + status + "]";
    }
}
