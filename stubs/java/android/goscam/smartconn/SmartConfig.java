// Stand-in for the vendor SDK's smart-connection settings (android.goscam.smartconn, a native
// library that cannot be had). It only holds the Wi-Fi details the app fills in; SmartConnection
// sends them as plain text, so build has nothing to pack.
package android.goscam.smartconn;

public class SmartConfig {
    public String usr;
    public String matchUid;
    public String ssid;
    public String pwd;
    public String bssid;
    public String phoneMac;
    public int localIp;

    public SmartConfig build() {
        return this;
    }
}
