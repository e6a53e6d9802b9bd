/*
 * Builds a VersionInfo from the queryNewerVersion reply and returns it from getQueryVersionInfo.
 * Whenever a Body is present it overwrites responseCode with the reply's ResultCode, unlike most
 * results here.
 */
package com.obravia.platform.api.result;

import app.sdk.core.model.entity.VersionInfo;

import com.obravia.platform.api.response.QueryNewerVersionUPSResponse;

public class QueryNewerVersionResult extends PlatResult {

	protected VersionInfo info;

	public QueryNewerVersionResult(int eventType, int code, String json) {
		super(PlatCmd.queryNewerVersion, eventType, code, json);
	}

	public VersionInfo getQueryVersionInfo() {
		return info;
	}

	@Override
	protected void response(String json) {
		QueryNewerVersionUPSResponse response = gson.fromJson(json,
				QueryNewerVersionUPSResponse.class);
		if(response != null && response.Body != null){
			responseCode = response.ResultCode;
			info = new VersionInfo();
			info.devid = response.Body.DeviceId;
			// Only a HasNewer of exactly 1 means a newer version exists; any other number gives
			// false.
			info.hasNewVersion = response.Body.HasNewer == 1 ? true : false;
			info.appCurrVersion = response.Body.app;
			info.fwCurrVersion = response.Body.fw;
			info.upsIpAdress = response.Body.UpsIp;
			info.upsPort = response.Body.UpsPort;
			info.appNewVersion = response.Body.NewVersion;
			info.isForce = response.Body.isForce;	
			// Des is optional, so appDesc and fwDesc stay unset when it is absent.
			if(response.Body.Des != null){
				info.appDesc = response.Body.Des.app;
				info.fwDesc = response.Body.Des.fw;
			}
		}
	}
}
