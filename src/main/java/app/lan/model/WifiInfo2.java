/*
 * Mutable holder for the network name, password and signal level. It is filled through setters and
 * passed to the native set-Wi-Fi call.
 */
package app.lan.model;

public class WifiInfo2 {
	protected String ssid;
	protected String password;
	protected int signalLevel;

	public void setSignalLevel(int signalLevel) {
		this.signalLevel = signalLevel;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	@Override
	public String toString() {
		return "WifiInfo [wifiSsid=" + ssid + ", password=" + password + ", signalLevel="
				+ signalLevel + "]";
	}

}
