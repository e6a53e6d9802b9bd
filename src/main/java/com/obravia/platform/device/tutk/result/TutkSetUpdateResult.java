/*
 * Parses a set-update reply without running the base parser. A positive responseCode is rewritten
 * to 0, and the body's result field is copied into resultCode.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.SetUpdateResult;

public class TutkSetUpdateResult extends SetUpdateResult {
    public TutkSetUpdateResult(int responseCode, int sessionID, int messageID, String data) {
        super(responseCode,sessionID, messageID, data);
    }

    @Override
    protected void parserJson(String data) {
        //响应码大于0时，置为0并从数据中解析结果码
        if (responseCode > 0) {
            // A zero or negative responseCode leaves both fields untouched. For example,
            // responseCode 5 with {"result":2} ends as responseCode 0 and resultCode 2.
            responseCode = 0;
            Response rsp = gson.fromJson(data, Response.class);
            this.resultCode = rsp.result;
        }
    }

    class Response {
        public int result;
    }
}
