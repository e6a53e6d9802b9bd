/*
 * Holds the device id and the list of user names it is shared with, taken from the
 * getShareUserList reply only when it parsed, has a Body and ResultCode is 0.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.GetShareUserListResponse;

import java.util.List;

public class GetShareUserListResult extends PlatResult{
	public String deviceId;
	public List<String> shareUserList;
	
	public GetShareUserListResult(int eventType, int code, String json) {
		super(PlatCmd.getShareUserList, eventType, code, json);
	}

	@Override
	protected void response(String json) {
		GetShareUserListResponse response = gson.fromJson(json, GetShareUserListResponse.class);
		
		if(response != null && response.Body != null && response.ResultCode == 0) {
			deviceId = response.Body.DeviceId;
			// The list Gson built is assigned as is, so it stays null when UserList was absent.
			shareUserList = response.Body.UserList;
		}
	}

}
