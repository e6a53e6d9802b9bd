/*
 * Builds the push-state update message by copying the session fields into a Body and turning the
 * parallel arrays into one DeviceList entry per device.
 */
package com.obravia.platform.api.request;

import java.util.ArrayList;
import java.util.List;

public class SetDevPushStatusRequest extends Request{
	public SetDevPushStatusRequest(String Terminal,String UserName,String UUID,String Token,String AppId,String[] devids,boolean[] status) {
		super("SetDevicePushStateRequest");
		Body body = new Body();
		body.Terminal = Terminal;
		body.UserName = UserName;
		body.UUID  = UUID;
		body.Token = Token;
		body.AppId = AppId;
		body.DeviceList = new ArrayList<DeviceList>();
		// The loop runs over devids, so status must be at least as long or indexing it throws.
		for(int i=0;i < devids.length;i++){
			DeviceList pl = new DeviceList();
			pl.DeviceId = devids[i];
			// True maps to 1 and false to 0, so {true,false} gives PushFlag 1, then 0.
			pl.PushFlag = status[i]  ? 1:0;
			body.DeviceList.add(pl);
		}
		this.Body = body;
	}
	public class Body extends SessionBody{
		String Terminal;
		String UserName;
		String UUID;
		String Token;
		String AppId;
		List<DeviceList> DeviceList;
	}
	public class DeviceList{
		String DeviceId;
		int PushFlag;
	}
}
