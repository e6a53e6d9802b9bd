package com.obravia.platform.device.result;

/**
 * Reuses the jpegId slot to carry the channel count back from the device.
 */
public class GetDevChnNumResult extends DevResult {
    protected int chnNum;

    public GetDevChnNumResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getDevChnNum, requestId, jpegId, message);

        // A non-negative value is the channel count rather than an error code
        if (jpegId >= 0) {
            this.responseCode = 0;
            chnNum = jpegId;
        }
    }

    public int getDevChnNum() {
        return chnNum;
    }

}
