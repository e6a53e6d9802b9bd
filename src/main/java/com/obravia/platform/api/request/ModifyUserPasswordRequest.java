/*
 * Builds a ModifyUserPasswordRequest carrying the user name with old and new passwords; the
 * session id is attached too, read from PlatformManager when the body is created.
 */
package com.obravia.platform.api.request;

public class ModifyUserPasswordRequest extends Request {
	
	public ModifyUserPasswordRequest(String userName, String oldPassword, String newPassword) {
		super(MsgType.ModifyUserPasswordRequest);

		RequestBody body = new RequestBody();
		body.UserName = userName;
		body.OldPassword = oldPassword;
		body.NewPassword = newPassword;

		this.Body = body;
	}

	public class RequestBody extends SessionBody {
		public String UserName;
		public String OldPassword;
		public String NewPassword;
	}

}
