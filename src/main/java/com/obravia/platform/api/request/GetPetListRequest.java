/*
 * Wraps a user name in a session-carrying body, so toJSON emits a GetPetListRequest with UserName
 * and SessionId.
 */
package com.obravia.platform.api.request;

public class GetPetListRequest extends Request {

	public GetPetListRequest(String userName) {
		
		super(MsgType.GetPetListRequest);
		
		RequestBody body = new RequestBody();
		body.UserName = userName;
		
		this.Body = body;
	}

	public class RequestBody extends SessionBody{
		public String UserName;
	}
}
