/*
 * Reads the modifySubDeviceName reply's DeviceId and ChanNum into deviceId and chnNum only when
 * the constructor's code is 0 and a Body exists; otherwise chnNum stays 0.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.ModifySubDeviceNameResponse;

public class ModifySubDeviceNameResult extends PlatResult{
	
	public String deviceId;
	public int chnNum;
	
	public ModifySubDeviceNameResult(int eventType, int code, String json) {
		super(PlatCmd.modifySubDeviceName, eventType, code, json);
	}
	
	@Override
	protected void response(String json) {
		ModifySubDeviceNameResponse response = gson.fromJson(json, ModifySubDeviceNameResponse.class);
		if(responseCode == 0 && response.Body != null) {
			deviceId = response.Body.DeviceId;
			chnNum = response.Body.ChanNum;
		}		
	}

}
