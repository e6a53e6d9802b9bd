/*
 * Builds command 4097 with one integer control value in the payload, sent without a channel or
 * token.
 */
package com.obravia.platform.device.ulife.request;

public class PtzRequest extends UlifeDevRequest{

    public PtzRequest(String did, int control) {
        super(did, 4097);
        Param param = (Param) Body.DeviceParam;
        param.control = control;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int control;
    }
}
