/*
 * Login reply holding both session ids, the user name, the user token, KeepAliveTime as an int and
 * AreaId.
 */
package com.obravia.platform.api.response;

public class LoginResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody{
		public String SessionId;
		public String SessionIdEx;
		public String UserName;
		public String UserToken;
		public int KeepAliveTime;
		public String AreaId;
	}
}
