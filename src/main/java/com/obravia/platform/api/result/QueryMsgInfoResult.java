/*
 * Reads the queryMsgInfo reply and, when ResultCode is 0 and Dates is present, sets msgCounts to
 * one new TimerInfo per date entry; otherwise getMsgCounts returns null.
 */
package com.obravia.platform.api.result;

import app.model.TimerInfo;

import com.obravia.platform.api.response.QueryMsgInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class QueryMsgInfoResult extends PlatResult {
	private List<TimerInfo> msgCounts;

	public QueryMsgInfoResult(int eventType, int code, String json) {
		super(PlatCmd.queryMsgInfo, eventType, code, json);
	}
	
	public List<TimerInfo> getMsgCounts() {
		return msgCounts;
	}

	@Override
	protected void response(String json) {
		QueryMsgInfoResponse response = gson.fromJson(json, QueryMsgInfoResponse.class);
		if(response != null) {
			if(response.ResultCode == 0 && response.Body != null && response.Body.Dates != null){
				msgCounts = new ArrayList<TimerInfo>();
				// Three date entries give a list of three TimerInfo objects, and an empty Dates
				// array gives an empty, non-null list.
				for(QueryMsgInfoResponse.Data data : response.Body.Dates) {
					TimerInfo except = new TimerInfo();
					msgCounts.add(except);
				}
			}
		}
	}

}
