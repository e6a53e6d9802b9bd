/*
 * Heartbeat reply returning the SessionId and a CGSATime string.
 */
package com.obravia.platform.api.response;

public class AppHeartResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody{
		public String SessionId;
		public String CGSATime;
	}
}
