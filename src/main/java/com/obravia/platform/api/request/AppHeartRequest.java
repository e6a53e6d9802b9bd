/*
 * Builds an AppHeartRequest carrying only the SessionIdEx value.
 */
package com.obravia.platform.api.request;

public class AppHeartRequest extends Request {

    public AppHeartRequest(String SessionIdEx)
    {
        super("AppHeartRequest");
        RequestBody data = new RequestBody();

        data.SessionIdEx = SessionIdEx;

        Body = data;
    }

    public class RequestBody extends SessionBody {
        public String SessionIdEx;

    }
}
