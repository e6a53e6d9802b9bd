/*
 * Builds a login message typed LoginCGSARequest, not LoginRequest; the body holds user name,
 * password and MobileCN but no SessionId.
 */
package com.obravia.platform.api.request;

public class LoginRequest extends Request {

	public LoginRequest(String userName, String password,String mobile) {

		super(MsgType.LoginCGSARequest);

		Body body = new Body();
		body.UserName = userName;
		body.Password = password;
		body.MobileCN = mobile;

		this.Body = body;
	}

	class Body {
		public String MobileCN;
		public String UserName;
		public String Password;
	}
}
