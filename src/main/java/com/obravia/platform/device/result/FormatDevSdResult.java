/*
 * Result of the formatDevSdCard device command, offering a result code and a DevSdInfo through
 * getters.
 */
package com.obravia.platform.device.result;

import app.device.session.data.DevSdInfo;

public class FormatDevSdResult extends DevResult {

    protected int resultCode;

    protected DevSdInfo sdInfo;

    public FormatDevSdResult(int session, int event, int msgId, String json) {
        super(session, DevCmd.formatDevSdCard, event, msgId, json);
    }

    public DevSdInfo getDevSdInfo() {
        return sdInfo;
    }

    public int getResultCode() {
        return resultCode;
    }
}
