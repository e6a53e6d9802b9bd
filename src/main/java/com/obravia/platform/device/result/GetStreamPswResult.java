/*
 * Result holder for the stream password query, tagged DevCmd.getStreamPsw, with streamPsw read
 * through a getter.
 */
package com.obravia.platform.device.result;

/**
 * get streamPsw
 */

public class GetStreamPswResult extends DevResult {

    protected String streamPsw;

    public GetStreamPswResult(int requestCode, int rcCode, int resCode, String resBody) {
        super(requestCode, DevCmd.getStreamPsw, rcCode, resCode, resBody);
    }

    public String getStreamPsw() {
        return streamPsw;
    }
}
