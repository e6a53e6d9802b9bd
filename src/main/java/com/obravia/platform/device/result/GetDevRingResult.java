/*
 * Holds the ring reply with the response code fixed at 0, exposing ringSrcNo and isPlaying, which
 * default to 0 and false.
 */
package com.obravia.platform.device.result;

public class GetDevRingResult extends DevResult {
    public GetDevRingResult(int requestId, int jpegId, String message) {
        super(0, DevCmd.getDevRing, requestId, jpegId, message);
    }

    public int getRingSrcNo() {
        return ringSrcNo;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    protected int ringSrcNo;
    protected boolean isPlaying;
}
