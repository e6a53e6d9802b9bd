/*
 * Parses the device's reply to a set-record command. The base parser runs first; then, only when
 * responseCode is 0, the JSON body is read and its result field becomes resultCode.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.SetRecordResult;

public class TutkSetRecordResult extends SetRecordResult {
    public TutkSetRecordResult(int responseCode, int sessionID, int messageID, String data) {
        super(responseCode,sessionID, messageID, data);
    }

    @Override
    protected void parserJson(String data) {
        super.parserJson(data);
        if (responseCode == 0) {
            // For a body such as {"result":3}, resultCode becomes 3.
            Response rsp = gson.fromJson(data, Response.class);
            resultCode = rsp.result;
        }
    }

    class Response {
        public int result;
    }
}
