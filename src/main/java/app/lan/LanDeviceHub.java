/*
 * Hub for a single device that owns one LanSession. The static search asks the native layer for
 * devices. setWifi and release each wrap the session in a command whose onResult forwards the
 * event through dispatchEvent to the listeners.
 */
package app.lan;

import app.lan.command.ReleaseCommand;
import app.lan.command.SetWifiCommand;
import app.lan.event.LanEvent;

import com.zaldefen.lan.jni.LanSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用于单个设备的Hub
 */
public abstract class LanDeviceHub extends BaseLanHub {
	public LanSession session;

	/**
	 * 基本构造函数
	 */
	public LanDeviceHub(String ip, int port, String username, String password, String testmac) {
		super();
		// A session is created for each hub, and each command built below shares it.
		session =new LanSession(ip, port, username, password, testmac) {};
	}

	public static List<LanDevice> searchDevices(String ipcutoff, int ms) {
		List<LanDevice> devs = new ArrayList<>();
		// The native call returns a device count, and each index is then copied into a new
		// LanDevice. A count of zero or below yields an empty list.
		int res = LanSession.NativeLanSearchDevice(ipcutoff, ms);
		for (int i = 0; i < res; i++) {
			LanDevice device = new LanDevice();
			LanSession.LanGetDeviceBySearch(i, device);
			devs.add(device);
		}
		return devs;
	}

	/**
	 * 设置设备无线网络
	 * 
	 * @param ssid
	 *            无线名称
	 * @param password
	 *            密码
	 * @param signalLevel
	 *            信号等级
	 */
	public boolean setWifi(String ssid, String password, int signalLevel) {
		// Passing 11 selects the setDeviceWifi event type and is also handed to the native call as
		// useWifi.
		SetWifiCommand command = new SetWifiCommand(session, ssid, password, signalLevel,
				11) {
			@Override
			public void onResult(LanEvent event) {
				dispatchEvent(event);
			}
		};

		submitCommand(command);
		// True only means the command was queued; the real outcome arrives later as an event.
		return true;
	}

	/**
	 * 释放本设备情况
	 */
	public boolean release() {
		// A release command needs no channel, so it runs even when no channel can be opened.
		ReleaseCommand command = new ReleaseCommand(session) {
			@Override
			public void onResult(LanEvent event) {
				dispatchEvent(event);
			}
		};
		submitCommand(command);
		return true;
	}
}
