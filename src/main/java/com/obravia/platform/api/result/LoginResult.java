/*
 * Captures the login reply. The session ids, area id, user name, token and keep-alive time are
 * copied from the Body when the constructor's code is 0, and the session and area ids are read
 * through getters.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.LoginResponse;

public class LoginResult extends PlatResult {

    protected String sessionId;
    protected String areaId;
    public String userName;
    public String token;
    public int keepAliveTime;
    public String sessionIdEx;

    public LoginResult(int eventType, int code, String json) {
        super(PlatCmd.login, eventType, code, json);
    }

    public String getAreaId() {
        return areaId;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    protected void response(String json) {
        LoginResponse response = gson.fromJson(json, LoginResponse.class);
        // With a non-zero code or no Body every field keeps its default, so getSessionId returns
        // null and keepAliveTime is 0.
        if (responseCode == 0 && response.Body != null) {
            sessionId = response.Body.SessionId;
            areaId = response.Body.AreaId;
            userName = response.Body.UserName;
            token = response.Body.UserToken;
            keepAliveTime = response.Body.KeepAliveTime;
            sessionIdEx = response.Body.SessionIdEx;
        }
    }
}
