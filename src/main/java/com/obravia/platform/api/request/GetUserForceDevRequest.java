/*
 * Builds a GetUserForceDevRequest; its body does not extend SessionBody, so only UserName is sent.
 */
package com.obravia.platform.api.request;

public class GetUserForceDevRequest extends Request {
	
	public GetUserForceDevRequest(String userName) {
		super(MsgType.GetUserForceDevRequest);

		Body body = new Body();
		body.UserName = userName;

		this.Body = body;
	}

	class Body{
		public String UserName;
	}
}
