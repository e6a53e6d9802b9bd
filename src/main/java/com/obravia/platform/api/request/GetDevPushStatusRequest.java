/*
 * Builds a request sent under the message name GetDevicePushStateRequest, carrying terminal, user,
 * UUID, token and app id.
 */
package com.obravia.platform.api.request;

public class GetDevPushStatusRequest extends Request {

    /**
     * Every argument is copied into the Body field of the same name, with no checks.
     */
    public  GetDevPushStatusRequest(String Terminal, String UserName, String UUID, String Token, String AppId)
    {
        super("GetDevicePushStateRequest");
        Body data = new Body();
        data.Terminal = Terminal;
        data.UserName = UserName;
        data.UUID = UUID;
        data.Token = Token;
        data.AppId = AppId;

        Body = data;
    }

    public class Body   extends SessionBody{
        public String Terminal;
        public String UserName;
        public String UUID;
        public String Token;
        public String AppId;

    }
}
