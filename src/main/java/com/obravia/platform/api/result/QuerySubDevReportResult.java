/*
 * Reads the querySubDevReport reply into the device id and one StreamInfo per sub-device, when the
 * constructor's code is 0 and the reply has a Body.
 */
package com.obravia.platform.api.result;

import app.model.StreamInfo;

import com.obravia.platform.api.response.QuerySubDevReportResponse;

import java.util.ArrayList;
import java.util.List;

public class QuerySubDevReportResult extends PlatResult {
	public String deviceId;
	public List<StreamInfo> subDevList;
	
	public QuerySubDevReportResult(int eventType, int code, String json) {
		super(PlatCmd.querySubDevReport, eventType, code, json);
	}

	@Override
	protected void response(String json) {
		QuerySubDevReportResponse response = gson.fromJson(json, QuerySubDevReportResponse.class);
		if(responseCode == 0 && response != null && response.Body != null) {
			deviceId = response.Body.DeviceId;
			// subDevList stays null for a missing or empty SubDevList, so callers must check it
			// before use; two entries give two StreamInfo objects.
			if(response.Body.SubDevList != null && response.Body.SubDevList.size() > 0) {
				subDevList = new ArrayList<StreamInfo>();
				for(QuerySubDevReportResponse.SubDevInfo subInfo: response.Body.SubDevList) {
					StreamInfo streamInfo = new StreamInfo();
					subDevList.add(streamInfo);
				}
			}
		}		
	}
}
