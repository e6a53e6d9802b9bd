/*
 * Carries the manual-feed reply as an EmptyStatus; getManualFeedInfo returns manualFeedInfo, null
 * until assigned.
 */
package com.obravia.platform.device.result;

import app.device.session.data.EmptyStatus;

public class GetManualFeedResult extends DevResult {
    public EmptyStatus getManualFeedInfo() {
        return manualFeedInfo;
    }

    protected EmptyStatus manualFeedInfo;

    public GetManualFeedResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getManualFeed, requestId, jpegId, message);
    }

    @Override
    protected void parserJson(String json) {
        // Parsing is delegated unchanged to DevResult.parserJson.
        super.parserJson(json);
    }

}
