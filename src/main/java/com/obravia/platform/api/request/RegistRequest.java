/*
 * Builds a registration message typed UserRegisterRequest, copying each argument into a plain body
 * that carries no SessionId. Gson omits any string field left null, while UserType and RegisterWay
 * are always written, so callers can pass null for values that do not apply and those keys
 * disappear from the JSON.
 */
package com.obravia.platform.api.request;

public class RegistRequest extends Request {

	public RegistRequest(int userType, int registerWay, String userName,
                         String password, String phoneNumber, String emailAddr,
                         String areaId, String verifyCode, String mobileCn) {

		super(MsgType.UserRegisterRequest);

		Body body = new Body();
		body.UserType = userType;
		body.RegisterWay = registerWay;
		body.UserName = userName;
		body.Password = password;
		body.PhoneNumber = phoneNumber;
		body.EmailAddr = emailAddr;
		body.AreaId = areaId;
		body.VerifyCode = verifyCode;
		body.MobileCN = mobileCn;

		this.Body = body;
	}

	class Body {

		public int UserType;
		public int RegisterWay;
		public String UserName;
		public String Password;
		public String PhoneNumber;
		public String EmailAddr;
		public String AreaId;
		public String VerifyCode;
		public String MobileCN;
	}
}
