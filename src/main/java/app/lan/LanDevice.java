/*
 * Plain record of one device's search fields, filled in by the native search. It also owns at most
 * one hub that reports events for this same device object.
 */
package app.lan;

/**
 * 设备ID/关联对象 当前的设备状态信息
 */
public class LanDevice {
public int status;

	public int isGroup;
	public int parentId;
	public int selfId; // dwSelfID代表自己的ID
	public String swVersion;
	public String hwVersion;
	public String devId;
	public String devName;
	public String keyText;
	public String dataUrl;
	public String deviceType;
	public int netType;
	public String deviceIp;
	public String macAddrLan;

	public String wifiSsid;
	public String wifiPwd;
	public int bindFlag; // 绑定标志位
	private LanDeviceHub hub;

	

	/**
	 * 获取一个设备的连接 由于这里的Session是多例的，所以需要自己管理
	 */
	public synchronized LanDeviceHub getHub() {
		// The synchronized null check creates the hub only once per device, so later calls return
		// the same hub and its session.
		if (null == hub) {
			hub = new LanDeviceHub(devId, 5552, "admin", "DEVICE_PASSWORD", deviceIp) {
				// 确保设备相同
				@Override
				public LanDevice getDevice() {
					// Overriding getDevice ties every event the hub dispatches to this exact
					// device instance.
					return LanDevice.this;
				};

			};
		}
		return hub;
	}

	@Override
	public String toString() {
		// The labels use different names from the fields they print.
		return "LanDevice [dwStatus=" + status + ", bIsGroup=" + isGroup + ", dwSelfID=" + selfId
				+ ", dwParentID=" + parentId + ", szSWVer=" + swVersion + ", szHWVer=" + hwVersion
				+ ", szDevID=" + devId + ", szDevName=" + devName + ", szKeyText=" + keyText
				+ ", szDataURL=" + dataUrl + ", szDeviceType=" + deviceType + ", nettype=" + netType
				+ ", szDeviceIP=" + deviceIp + ", szMacAddrLAN=" + macAddrLan + ", szWiFiSSID="
				+ wifiSsid + ", szWiFiPwd=" + wifiPwd + ", ybindFlag=" + bindFlag + ", conn=" + hub
				+ "]";
	}

	
}
