/*
 * Builds a GetPinPortStatusRequest, copying the port names into a fresh list inside a
 * session-carrying body.
 */
package com.obravia.platform.api.request;

import java.util.ArrayList;
import java.util.List;

public class GetPinPortStatusRequest extends Request {

	public GetPinPortStatusRequest(String[] pinPorts) {
		
		super(MsgType.GetPinPortStatusRequest);
		
		Body body = new Body();
		
		
		// Null or empty input leaves PinPortList null, so Gson omits the key instead of sending an
		// empty array.
		if(pinPorts!=null && pinPorts.length>0) {
			body.PinPortList = new ArrayList<String>();
			for(String port : pinPorts) {
				body.PinPortList.add(port);
			}
			
		}
		
		this.Body = body;
	}

	class Body extends SessionBody{
		public List<String> PinPortList;
	}
}
