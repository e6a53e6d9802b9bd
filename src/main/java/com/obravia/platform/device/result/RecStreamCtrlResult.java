/*
 * Holds the outcome of a record-stream control command, filled from a JSON reply that echoes the
 * control type and carries a result code.
 */
package com.obravia.platform.device.result;

import android.text.TextUtils;

/**
 * Result of a record-stream control command: the control type echoed and its result.
 */
public class RecStreamCtrlResult extends DevResult {

    protected int resultCode;
    protected int recCtrType;

    public RecStreamCtrlResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, DevCmd.recStreamCtrl, responseCode, dataType, content);
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getRecCtrType() {
        return recCtrType;
    }

    @Override
    protected void parserJson(String content) {
        // Null or empty content returns early, and a null parse skips the copy, so both getters
        // then return 0; fields missing from the JSON also read as 0.
        if (TextUtils.isEmpty(content)) return;
        Response response = gson.fromJson(content, Response.class);
        if (response != null) {
            recCtrType = response.c_type;
            resultCode = response.result;
        }
    }

    public static class Response {
        public int c_type;
        public int result;
    }
}
