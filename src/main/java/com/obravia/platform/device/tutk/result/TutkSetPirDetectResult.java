/*
 * TUTK variant of the PIR-detection result that, on responseCode 0, stores the body's result in
 * resultCode. The parent's getResultCode returns responseCode instead.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.SetPirDetectResult;

public class TutkSetPirDetectResult extends SetPirDetectResult {

    public TutkSetPirDetectResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, responseCode, dataType, content);
    }

    @Override
    protected void parserJson(String content) {
        super.parserJson(content);
        if (responseCode == 0) {
            // Gson reads a missing result key as 0.
            resultCode = gson.fromJson(content, Response.class).result;
        }
    }

    class Response {
        public int result;
    }
}
