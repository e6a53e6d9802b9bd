/*
 * Turns a device capability result into a DevCap. It casts the payload to one of three capability
 * classes, chosen by the capability type code 101, 102 or 103. Any other code returns null, so
 * callers must handle a null result.
 */
package com.zaldefen.ulifeplus.util;

import com.obravia.platform.device.result.GetDevCapabilityResult;
import com.zaldefen.ulifeplus.entity.DevCap;
import app.device.session.data.DevCapabilityA;
import app.device.session.data.DevCapabilityB;
import app.device.session.data.DevCapabilityC;

public class DevCapParser {
    /**
     * Each cast must match the payload's runtime class, or a ClassCastException is thrown.
     */
    public static DevCap parseDevCap2(String uid, GetDevCapabilityResult result) {
        if (result.getCapabilityType() == 101) {
            return new DevCap().parseDevCap(uid, (DevCapabilityA) result.getDevCapability());
        }
        if (result.getCapabilityType() == 102) {
            return new DevCap().parseDevCap(uid, (DevCapabilityB) result.getDevCapability());
        }
        if (result.getCapabilityType() == 103) {
            return new DevCap().parseDevCap(uid, (DevCapabilityC) result.getDevCapability());
        }
        return null;
    }
}
