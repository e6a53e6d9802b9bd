/*
 * Reports whether a device is online from the queryDeviceNetOnline reply, parsed through the
 * nested Response classes. Fields are set only when the constructor's code is 0 and a Body exists.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.BaseResponse;

public class QueryDeviceNetOnlineResult extends PlatResult{
	public String deviceId;
	public boolean isOnline;
	
	public QueryDeviceNetOnlineResult(int eventType, int code, String json) {
		super(PlatCmd.queryDeviceNetOnline, eventType, code, json);
	}

	@Override
	protected void response(String json) {
		Response response = gson.fromJson(json, Response.class);
		if(responseCode == 0 && response != null && response.Body != null) {
			deviceId = response.Body.DeviceId;
			// Only IsOnline equal to 1 counts as online; 0, 2 or a missing value give false.
			isOnline = (response.Body.IsOnline == 1);
		}
	}

	public class Response extends BaseResponse{
		public ResponseBody Body;
		
		public class ResponseBody extends SessionResponseBody{
			public String DeviceId;
			public int IsOnline;
		}
	}
}
