/*
 * Builds the message that marks a message as read: the constructor copies the session identifiers,
 * the date string and MsgId into a Body sent as SetReadedRequest.
 */
package com.obravia.platform.api.request;

public class SetMsgReadedRequest extends Request{
	public SetMsgReadedRequest(String Terminal,String UserName,String AppId,String UUID,String Date,int MsgId) {
		super("SetReadedRequest");
		Body body = new Body();
		body.AppId =AppId;
		body.UUID = UUID;
		body.Terminal = Terminal;
		body.UserName = UserName ;
		body.Date = Date;
		body.MsgId = MsgId;
		this.Body = body;
	}
	public class Body extends SessionBody{
		String Terminal;
		String UserName;
		String AppId;
		String UUID;
		String Date;
		int MsgId;
	}
}
