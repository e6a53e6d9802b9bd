/*
 * Builds command 965, which carries a stream password string. The string is placed as given into
 * the Param that the base constructor got from the override below.
 */
package com.obravia.platform.device.ulife.request;

public class SetStreamPswRequest extends UlifeDevRequest {

    public SetStreamPswRequest(String deviceId, String passwd) {
        super(deviceId, 965);
        Param param = (Param) ((RequestBody) Body).DeviceParam;
        param.passwd = passwd;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public String passwd;
    }

}
