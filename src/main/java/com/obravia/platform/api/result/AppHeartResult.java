/*
 * Parses the app heartbeat reply and keeps the session ID and the CGSATime string for the getters.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.AppHeartResponse;

public class AppHeartResult extends PlatResult {
    protected String sessionId;
    protected String CGSATime;

    public AppHeartResult(int result, int resultCode, String resultDes) {
        super(PlatCmd.appHeart, result, resultCode, resultDes);
    }

    public String getCGSATime() {
        return CGSATime;
    }
    public String getSessionID() {
        return sessionId;
    }

    @Override
    protected void response(String json) {
        AppHeartResponse res = gson.fromJson(json, AppHeartResponse.class);
        // Copied whenever a body exists, whatever the result code; both stay null otherwise.
        if(res.Body!=null) {
            sessionId = res.Body.SessionId;
            CGSATime = res.Body.CGSATime;
        }
    }
}
