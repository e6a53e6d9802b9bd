/*
 * Builds a GetVerifyCodeRequest by copying five caller-supplied values one-to-one into the body.
 */
package com.obravia.platform.api.request;

public class GetVerifyCodeRequest extends Request {

	public GetVerifyCodeRequest(int findPasswordType, String userInfo, int verifyWay, int userType,String mobileCN) {

		super(MsgType.GetVerifyCodeRequest);

		Body body = new Body();
		body.FindPasswordType = findPasswordType;
		body.UserInfo = userInfo;
		body.VerifyWay = verifyWay;
		body.UserType = userType;
		body.MobileCN = mobileCN;
		
		this.Body = body;
	}

	/**
	 * A plain class rather than a SessionBody, so the JSON has no SessionId key; the int fields
	 * are always written, even when 0.
	 */
	class Body{
		public int FindPasswordType;
		public String UserInfo;
		public int VerifyWay;
		public int UserType;
		public String MobileCN;
	}
}
