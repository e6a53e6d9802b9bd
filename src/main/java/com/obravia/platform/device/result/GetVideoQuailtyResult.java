/*
 * Result holder for the stream video quality query, tagged DevCmd.getStreamQuailty;
 * getVideoQuailty returns the stored int, which defaults to 0.
 */
package com.obravia.platform.device.result;

/**
 * get stream video quality
 */

public class GetVideoQuailtyResult extends DevResult {

    protected int videoQuality;

    public GetVideoQuailtyResult(int requestCode, int rcCode, int resCode, String resBody) {
        super(requestCode, DevCmd.getStreamQuailty, rcCode, resCode, resBody);
    }

    /**
     * @return video quality
     */
    public int getVideoQuailty() {
        return videoQuality;
    }
}
