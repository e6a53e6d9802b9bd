/*
 * Builds request 1552 carrying one field, Hz, copied from the argument; the local serviceInfoParam
 * is simply this file's Param.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevNtscPalRequest extends UlifeDevRequest{

    public SetDevNtscPalRequest(String deviceId, int Hz) {
        super(deviceId,1552);
        Param serviceInfoParam = (Param)this.Body.DeviceParam;
        serviceInfoParam.Hz = Hz;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int Hz;
    }
}
