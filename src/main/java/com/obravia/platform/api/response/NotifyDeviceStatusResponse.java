/*
 * Device status reply: each StatusBody gives a device's status, its sub-devices with channel and
 * online flag, and the state of each pin port.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class NotifyDeviceStatusResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends SessionResponseBody{
		public List<StatusBody> DeviceStatus;
	}
	/**
	 * These nested classes are static, so they can be created without a response instance, unlike
	 * the inner ResponseBody.
	 */
	public static class StatusBody{
        public String DeviceId;
        public int Status;
		public List<SuvDev> SubDevList;
		public List<Status> PinStatusList;
	}
	public static class SuvDev{
        public String SubId;
        public int ChanNum;
        public int Online;
	}
	public static class Status{
        public int PinPort;
        public int PinPortStatus;
	}
}
