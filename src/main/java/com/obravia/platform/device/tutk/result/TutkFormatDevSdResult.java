/*
 * TUTK variant of the SD-card format result that reads the device's own result code from the JSON
 * body.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.FormatDevSdResult;

public class TutkFormatDevSdResult extends FormatDevSdResult {


    public TutkFormatDevSdResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, responseCode, dataType, content);
    }

    /**
     * The body is read only when responseCode is 0; for any other code, resultCode keeps whatever
     * the parent parse left in it.
     */
    @Override
    protected void parserJson(String content) {
        super.parserJson(content);
        if (responseCode == 0) {
            Response response = gson.fromJson(content, Response.class);
            this.resultCode = response.result;
        }
    }

    class Response {
        public int result;
    }

}
