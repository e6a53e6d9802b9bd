/*
 * Builds a QueryMsgInfoRequest from identity fields and a list of dates.
 */
package com.obravia.platform.api.request;

import java.util.List;

public class QueryMsgInfoRequest extends Request {

	public QueryMsgInfoRequest(String terminal, String userName, String appId,String uuid,List<String> dates) {
		
		super(MsgType.QueryMsgInfoRequest);
		
		Body body = new Body();
		body.Terminal = terminal;
		body.UserName = userName;
		body.UUID = uuid;
		body.AppId = appId;
		// The list is stored by reference, so changes the caller makes to it before toJSON runs
		// appear in the output.
		body.Dates = dates;
		
		this.Body = body;
	}

	public class Body extends SessionBody{
		String Terminal;
		String UserName;
		String UUID;
		String AppId;
		List<String> Dates;
	}
}
