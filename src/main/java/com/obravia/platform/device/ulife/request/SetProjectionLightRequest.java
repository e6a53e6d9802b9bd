/*
 * Builds request 2112 whose only parameter, projection_light_param, is copied unchanged from the
 * int argument, with no range check.
 */
package com.obravia.platform.device.ulife.request;

public class SetProjectionLightRequest extends UlifeDevRequest{
    public SetProjectionLightRequest(String deviceId, int param) {
        super(deviceId, 2112);
        Param proParam = (Param) this.Body.DeviceParam;
        proParam.projection_light_param = param;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int projection_light_param;
    }
}
