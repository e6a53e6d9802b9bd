/*
 * Builds a ModifyPasswordByVerifyRequest that pairs the user info and find type with a new
 * password and verification code. Its body is not a SessionBody, so no SessionId is included.
 */
package com.obravia.platform.api.request;

public class ModifyPasswordByVerifyRequest extends Request {

	public ModifyPasswordByVerifyRequest(int findPasswordType, String userInfo, String newPassword,String verifyCode) {

		super(MsgType.ModifyPasswordByVerifyRequest);

		Body body = new Body();
		body.FindPasswordType = findPasswordType;
		body.UserInfo = userInfo;
		body.NewPassword = newPassword;
		body.VerifyCode = verifyCode;

		this.Body = body;
	}

	class Body{
		public int FindPasswordType;
		public String UserInfo;
		public String NewPassword;
		public String VerifyCode;
	}
}
