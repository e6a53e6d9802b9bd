/*
 * Wraps the device-capability reply: capType records which of three capability objects applies,
 * and getDevCapability hands back the matching one as a plain Object, so a caller reads
 * getCapabilityType before casting the result.
 */
package com.obravia.platform.device.result;

import app.device.session.data.DevCapabilityA;
import app.device.session.data.DevCapabilityB;
import app.device.session.data.DevCapabilityC;

public class GetDevCapabilityResult extends DevResult {
    protected int capType;
    protected DevCapabilityA A;
    protected DevCapabilityB B;
    protected DevCapabilityC C;

    public GetDevCapabilityResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getDevCapability, requestId, jpegId, message);
    }

    public int getCapabilityType() {
        return capType;
    }

    // The capability type code selects which capability object is returned
    public Object getDevCapability() {
        if (101 == capType) {
            return A;
        } else if (102 == capType) {
            return B;
        } else if (103 == capType) {
            return C;
        }

        // Any other code, including the default 0, gives null.
        return null;
    }
}
