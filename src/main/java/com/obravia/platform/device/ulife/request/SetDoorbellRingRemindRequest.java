/*
 * Builds request 4104 whose only parameter, doorbell_ring, is copied unchanged from ring_rmind,
 * with no mapping or range check.
 */
package com.obravia.platform.device.ulife.request;

public class SetDoorbellRingRemindRequest extends UlifeDevRequest{
    public SetDoorbellRingRemindRequest(String deviceId,int ring_rmind) {
        super(deviceId, 4104);
        Param param = (Param) this.Body.DeviceParam;
        param.doorbell_ring = ring_rmind;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int doorbell_ring;
    }
}
