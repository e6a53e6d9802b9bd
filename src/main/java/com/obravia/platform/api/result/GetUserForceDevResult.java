/*
 * Reads the getUserForceDev reply and, when it parsed with ResultCode 0 and a Body, sets
 * forceDevList to one new EventInfo per entry of ForceDevList.
 */
package com.obravia.platform.api.result;

import app.model.EventInfo;

import com.obravia.platform.api.response.GetUserForceDevResponse;

import java.util.ArrayList;
import java.util.List;

public class GetUserForceDevResult extends PlatResult {
	public List<EventInfo> forceDevList;// 需要强制升级的设备列表

	public GetUserForceDevResult(int eventType, int code, String json) {
		super(PlatCmd.getUserForceDev, eventType, code, json);
	}
	
	@Override
	protected void response(String json){
		GetUserForceDevResponse response = gson.fromJson(json, GetUserForceDevResponse.class);
		if(response != null && response.ResultCode == 0&&response.Body != null){
			forceDevList = new ArrayList<EventInfo>();
			int i = 0;
			// The loop only counts entries: a null ForceDevList gives an empty list, and three
			// entries give three EventInfo objects.
			while(response.Body.ForceDevList != null && i < response.Body.ForceDevList.size()){
				EventInfo eventInfo = new EventInfo();
				forceDevList.add(eventInfo);
				i++;
			}
		}
	}
}
