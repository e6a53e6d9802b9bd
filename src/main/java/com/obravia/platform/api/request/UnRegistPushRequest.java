/*
 * Builds a LogoutRequest whose Body carries the terminal, user, token, app, UUID and extended
 * session id, each copied unchanged from the constructor arguments.
 */
package com.obravia.platform.api.request;

/**
 * @describe 用于推送注册成功后退出推送登录
 */
public class UnRegistPushRequest extends Request{
	public UnRegistPushRequest(String Terminal,String UserName,String Token,String AppId,String UUID,String SessionIdEx) {
		super("LogoutRequest");
		Body body = new Body();
		body.Terminal = Terminal;
		body.UserName = UserName;
		body.Token = Token;
		body.AppId =AppId;
		body.UUID = UUID;
		body.SessionIdEx = SessionIdEx;
		this.Body = body;
	}
	
	/**
	 * The fields have package access, so code outside this package cannot read them directly.
	 */
	public class Body  extends  SessionBody{
	String Terminal;
	String UserName;
	String Token;
	String AppId;
	String UUID;
	String SessionIdEx;
	}
}
