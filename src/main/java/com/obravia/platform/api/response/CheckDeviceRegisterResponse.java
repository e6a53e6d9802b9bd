/*
 * Registration-check reply giving the user name, the device id and a Status code as noted on the
 * field.
 */
package com.obravia.platform.api.response;

public class CheckDeviceRegisterResponse extends BaseResponse{
	public ResponseBody  Body;
	public class ResponseBody extends SessionResponseBody{
		public String UserName;
		public int Status; /*设备是否注册: 1:已注册 2:未注册*/
		public String DeviceId;
	}
}
