/*
 * Builds command 818 carrying the old and new stream passwords as plain strings in the payload,
 * copied exactly as passed.
 */
package com.obravia.platform.device.ulife.request;

public class ModifyStreamPswRequest extends UlifeDevRequest {

    public ModifyStreamPswRequest(String did, String oldpasswd, String newpasswd) {
        super(did, 818);
        Param param = (Param) Body.DeviceParam;
        param.oldpasswd = oldpasswd;
        param.newpasswd = newpasswd;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public String newpasswd;
        public String oldpasswd;
    }
}
