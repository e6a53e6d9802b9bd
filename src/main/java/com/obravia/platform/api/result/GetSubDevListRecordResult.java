/*
 * Maps the getSubDevListRecord reply into the parent device's id and name plus one UpdateInfo2 per
 * sub-device. It checks the code given to the constructor, not the reply's own ResultCode.
 */
package com.obravia.platform.api.result;

import app.model.UpdateInfo2;

import com.obravia.platform.api.response.GetSubDevListRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class GetSubDevListRecordResult extends PlatResult{

	public String deviceId;
	public String deviceName;
	public List<UpdateInfo2> subDevList;
	
	public GetSubDevListRecordResult(int eventType, int code, String json) {
		super(PlatCmd.getSubDevListRecord, eventType, code, json);
	}
	
	@Override
	protected void response(String json) {
		GetSubDevListRecordResponse response = gson.fromJson(json, GetSubDevListRecordResponse.class);
		if(responseCode == 0 && response.Body != null) {
			deviceId = response.Body.DeviceId;
			deviceName = response.Body.DeviceName;
			// subDevList stays null for an absent or empty list. In each entry appName holds the
			// parent DeviceId, packageName the SubDevId and versionName the ChanName.
			if(response.Body.SubDevList != null && response.Body.SubDevList.size() != 0) {
				subDevList = new ArrayList<UpdateInfo2>();
				for(GetSubDevListRecordResponse.Sub sub : response.Body.SubDevList) {
					UpdateInfo2 subDevice = new UpdateInfo2();
					subDevice.appName = response.Body.DeviceId;
					subDevice.packageName = sub.SubDevId;
					subDevice.versionName = sub.ChanName;
					subDevList.add(subDevice);
				}
			}
		}		
	}
	
}
