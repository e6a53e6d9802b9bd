/*
 * Holds the remaining-feed reply; getFeedRemain returns feedRemain, 0 until assigned.
 */
package com.obravia.platform.device.result;

public class GetFeedRemainResult extends DevResult {
    public int getFeedRemain() {
        return feedRemain;
    }

    protected int feedRemain;

    public GetFeedRemainResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getFeedRemain, requestId, jpegId, message);
    }

    @Override
    protected void parserJson(String json) {
        // Parsing is left entirely to DevResult.parserJson, with nothing added here.
        super.parserJson(json);
    }
}
