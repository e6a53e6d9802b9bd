/*
 * Takes the user name from a modifyPWDNotify reply's Body and leaves userName null when the Body
 * is absent; no result code is checked.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.ModifyPWDNotifyResponse;

public class ModifyPWDNotifyResult extends PlatResult{
	public String userName;
	public ModifyPWDNotifyResult(int eventType, int code, String json) {
		super(PlatCmd.modifyPWDNotify, eventType, code, json);
	}
	@Override
	protected void response(String json) {
		ModifyPWDNotifyResponse response = gson.fromJson(json, ModifyPWDNotifyResponse.class);
		if(response.Body != null)
			userName = response.Body.UserName;
	}
}
