/*
 * Bind-status reply giving BindStatus, with the codes noted on the field, alongside DeviceId and
 * SessionId.
 */
package com.obravia.platform.api.response;

public class CheckDevcieBindStatusResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends SessionResponseBody{
		public int BindStatus; /*绑定状态: 0:可绑定 1:己绑定*/
		public String DeviceId;
	}
}
