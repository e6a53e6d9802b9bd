/*
 * Builds a push-registration message with terminal, user, token, UUID and app id, plus a nested
 * Language object holding the current and default language values. It is sent under the
 * LoginRequest message type.
 */
package com.obravia.platform.api.request;

public class RegistPushRequest extends Request{

	public RegistPushRequest(String terminal, String curLan, String defLan,
                             String userName, String token, String uuid, String appId) {

		super(MsgType.LoginRequest);

		Body body = new Body();
		body.Terminal = terminal;
		body.Language = new Lan();
		body.Language.Cur = curLan;
		body.Language.Def =defLan;
		body.UserName = userName;
		body.Token = token;
		body.UUID = uuid;
		body.AppId = appId;

		this.Body = body;
	}

	class Lan{
		public String Cur;
		public String Def;
	}

	class Body extends SessionBody{
		public String Terminal;
		public Lan Language;
		public String UserName;
		public String Token;
		public String UUID;
		public String AppId;

	}
}
