/*
 * Builds request 2076 whose only parameter, deduct_weight, is copied unchanged from the argument;
 * no range check is made on the value.
 */
package com.obravia.platform.device.ulife.request;

public class SetDeductWeightRequest extends UlifeDevRequest{
    public SetDeductWeightRequest(String deviceId, int deduct_weight) {
        super(deviceId, 2076);
        Param param = (Param)this.Body.DeviceParam;
        param.deduct_weight = deduct_weight;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int deduct_weight;
    }
}
