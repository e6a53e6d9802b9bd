/*
 * Turns a connection event into a status without parsing JSON: eventType 0, 1 or 2 becomes the
 * status, and any other value, such as 5, leaves -1.
 */
package com.obravia.platform.api.result;

public class NetConnectResult extends PlatResult{

	protected int connectStatus = -1;
	
	public NetConnectResult(int eventType, int code, String json) {
		super(PlatCmd.netConnect, eventType, code, json);
		
		if(eventType == 0){
			connectStatus = 0;
		}else if(1 == eventType){
			connectStatus = 1;
		}else if(2 == eventType){
			connectStatus = 2;
		}
	}

	public int getConnectStatus() {
		return connectStatus;
	}

}
