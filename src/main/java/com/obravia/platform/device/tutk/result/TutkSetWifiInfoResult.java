/*
 * Parses a set-wifi-info reply. After the base parser runs, a zero responseCode means the body's
 * result field is copied into resultCode; any other value means the body is not read.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.SetWifiInfoResult;

public class TutkSetWifiInfoResult extends SetWifiInfoResult {
    public TutkSetWifiInfoResult(int responseCode, int sessionID, int messageID, String data) {
        super(responseCode,sessionID, messageID, data);
    }

    @Override
    protected void parserJson(String data) {
        super.parserJson(data);
        if (responseCode == 0) {
            Response rsp = gson.fromJson(data, Response.class);
            resultCode = rsp.result;
        }
    }

    class Response {
        public int result;
    }
}
