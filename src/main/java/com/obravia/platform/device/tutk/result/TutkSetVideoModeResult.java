/*
 * Parses a set-video-mode reply. The base parser runs first; then a zero responseCode causes the
 * JSON body to be read into Response.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.SetVideoModeResult;

public class TutkSetVideoModeResult extends SetVideoModeResult {
    public TutkSetVideoModeResult(int responseCode, int sessionID, int messageID, String data) {
        super(responseCode,sessionID, messageID, data);
    }

    @Override
    protected void parserJson(String data) {
        super.parserJson(data);
        if (responseCode == 0) {
            Response rsp = gson.fromJson(data, Response.class);
            // Of the two parsed fields, only result is copied, so {"channel":1,"result":4} sets
            // resultCode to 4.
            resultCode = rsp.result;
        }
    }

    class Response {
        public int channel;
        public int result;
    }
}
