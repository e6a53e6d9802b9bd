/*
 * Holds the light-state reply, which parserJson takes from the response code and not from the JSON
 * text.
 */
package com.obravia.platform.device.result;

public class GetLightStateResult extends DevResult {
    public int getLightState() {
        return lightState;
    }

    protected int lightState;

    public GetLightStateResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getLightState, requestId, jpegId, message);

    }

    @Override
    protected void parserJson(String json) {
        // A non-negative response code carries the light state
        if (responseCode >= 0) {
            // For example a code of 2 gives lightState 2 and code 0; a code of -1 stays as it is
            // and lightState stays 0.
            lightState = responseCode;
            responseCode = 0;
        }
    }
}
