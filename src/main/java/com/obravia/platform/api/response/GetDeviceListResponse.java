/*
 * Device list reply: each DeviceBody describes one device with its name, software and hardware
 * version strings, a capability string, type and status codes, area, an ownership flag for the
 * current user, a media transport code and stream credentials.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class GetDeviceListResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends SessionResponseBody{
		public List<DeviceBody> DeviceList;
	}
	public class DeviceBody{
		public String DeviceId;
		public String DeviceName;
		public String DeviceSfwVer;	/*设备当前版本号*/
		public String DeviceHdwVer; /*设备硬件版本号*/
		public String DeviceCap;
		public int DeviceType;  /*设备类型:11:门锁 13:智能网关 14:天猫精灵 15:分体式网关 16:喂食器 17:一站式网关*/
		public int Status; 
		public String AreaId;
		public int DeviceOwner; /*设备可用状态:1:(当前用户)是(用户名、外网下设备列表与所绑定的设备) 0:否(外网下其它设备)*/
		public int MediaTransportType; /*1:红外支持6路码流链接*/
		public String StreamUser;
		public String StreamPassword;
	}
}
