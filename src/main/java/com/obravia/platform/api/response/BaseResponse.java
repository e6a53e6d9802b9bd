/*
 * Shared reply header with MessageType and ResultCode, plus two nested body bases: one with
 * SessionId and one that also adds DeviceId.
 */
package com.obravia.platform.api.response;

public class BaseResponse {
	public String MessageType;
	public int ResultCode; //错误码
	public class SessionResponseBody{
		public String SessionId;
	}
	public class DevResponseBody{
		public String DeviceId;
		public String SessionId;
	}
}
