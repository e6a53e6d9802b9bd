/*
 * Carries the refreshed oldest-time reply as a public handleCode and the oldestTime string, null
 * until assigned.
 */
package com.obravia.platform.device.result;

public class GetRefreshOldestTimeResult extends DevResult {

    public GetRefreshOldestTimeResult(int requestId, int jpegId, int responseCode, String message) {
        super(requestId, DevCmd.getRefreshOldestTime, jpegId, responseCode, message);
    }

    public int handleCode;

    public String oldestTime;

}
