/*
 * Builds the GetMsgRequest message: the constructor fills a session-carrying body with identity
 * fields and a message-id window, then stores it for Request.toJSON to serialize.
 */
package com.obravia.platform.api.request;

import app.constants.Limits;

public class GetMsgRequest	 extends Request {
	
	public GetMsgRequest(String terminal, String userName, String appId,String uuid,  
			String date, String msgType, int begin, int end, int limit, int type) {
		
		super(MsgType.GetMsgRequest);
		
		Body body = new Body();
		body.AppId = appId;
		body.UUID = uuid;
		
		body.Terminal = terminal;
		body.UserName = userName;
		body.Date = date;
		body.MsgType = msgType;
		body.MsgIdBetween = new MsgIdBetween();
		body.MsgIdBetween.Begin = begin;
		body.MsgIdBetween.End = end;
		// type decides whether the limit goes to Front or Back
		if(Limits.firstLimit == type)
			body.MsgIdBetween.Front = limit;
		else if(Limits.secondLimit == type)
			body.MsgIdBetween.Back= limit;
		
		this.Body = body;
	}

	public class Body extends SessionBody{
		String Terminal;
		String UserName;
		String UUID;
		String AppId;
		String Date;
		String MsgType;
		MsgIdBetween MsgIdBetween;
	}
	
	public class MsgIdBetween
	{
		int Begin;
		int End;
		int Front;
		int Back;
	}

}
