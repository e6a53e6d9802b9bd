/*
 * Parses a set-temperature reply by running the base parser first. Then, only when responseCode is
 * 0, it reads the body's result field into resultCode.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.SetTemperatureResult;

public class TutkSetTemperatureResult extends SetTemperatureResult {
    public TutkSetTemperatureResult(int responseCode, int sessionID, int messageID, String data) {
        super(responseCode,sessionID, messageID, data);
    }

    @Override
    protected void parserJson(String data) {
        super.parserJson(data);
        // A nonzero responseCode skips the body, so resultCode keeps whatever value the base
        // parser left.
        if (responseCode == 0) {
            Response rsp = gson.fromJson(data, Response.class);
            resultCode = rsp.result;
        }
    }

    class Response {
        public int result;
    }
}
