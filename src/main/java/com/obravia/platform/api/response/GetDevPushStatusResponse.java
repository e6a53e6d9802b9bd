/*
 * Push-state reply for a user and app: DeviceList holds one entry per device with a PushFlag, the
 * same shape that SetDevPushStatusRequest sends.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class GetDevPushStatusResponse  extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody{
		public String UserName;
		public String UUID;
		public String AppId;
		public List<DeviceList> DeviceList;
	}
	public class DeviceList{
		public String DeviceId;
		public int PushFlag;
	}
}
