/*
 * Holds the network link signal reply; getLevel returns level, which is 0 until something assigns
 * it.
 */
package com.obravia.platform.device.result;

public class GetNetlinkSignalResult extends DevResult {
    public int getLevel() {
        return level;
    }

    protected int level;

    public GetNetlinkSignalResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getNetlinkSignal, requestId, jpegId, message);
    }
}
