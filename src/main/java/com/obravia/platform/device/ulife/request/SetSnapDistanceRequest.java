/*
 * Builds request 6436 whose IotParam carries only distance, copied unchanged from the argument,
 * with no range check.
 */
package com.obravia.platform.device.ulife.request;

public class SetSnapDistanceRequest extends UlifeDevRequest{

    public SetSnapDistanceRequest(String deviceId, int distance) {
        super(deviceId,6436);
        IotParam iotParam = (IotParam)this.Body.DeviceParam;
        iotParam.distance = distance;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new IotParam();
    }

    class IotParam extends RequestDeviceParam {
        public int distance;
    }

}
