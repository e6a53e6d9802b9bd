/*
 * TUTK variant of the reset-time result. On responseCode 0, the JSON result field becomes
 * resultCode; on any other code, resultCode keeps its previous value.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.ResetDevTimeResult;

public class TutkResetDevTimeResult extends ResetDevTimeResult {

    public TutkResetDevTimeResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, responseCode, dataType, content);
    }

    @Override
    protected void parserJson(String content) {
        super.parserJson(content);
        if (responseCode == 0) {
            // A missing result key reads as 0.
            resultCode = gson.fromJson(content, TutkResetDevTimeResult.Response.class).result;
        }
    }

    class Response {
        public int result;
    }
}
