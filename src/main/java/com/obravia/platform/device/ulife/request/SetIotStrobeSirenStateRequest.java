/*
 * Builds request 2316 whose only parameter, iot_strobe_siren_state, is copied unchanged from
 * state, with no mapping or range check.
 */
package com.obravia.platform.device.ulife.request;

public class SetIotStrobeSirenStateRequest extends UlifeDevRequest{

    public SetIotStrobeSirenStateRequest(String deviceId, int state) {
        super(deviceId, 2316);

        Param param = (Param)this.Body.DeviceParam;
        param.iot_strobe_siren_state = state;

    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int iot_strobe_siren_state;
    }
}
