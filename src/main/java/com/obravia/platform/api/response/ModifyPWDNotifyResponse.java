/*
 * Password change notice carrying only the affected UserName.
 */
package com.obravia.platform.api.response;

public class ModifyPWDNotifyResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody{
		public String UserName;
	}
}
