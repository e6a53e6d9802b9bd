/*
 * Builds request 950 whose only parameter, alarm_ring_no, is copied unchanged from the argument,
 * with no range check on the number.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevRingRequest extends UlifeDevRequest{

    public SetDevRingRequest(String deviceId, int alarm_ring_no) {
        super(deviceId,950);
        Param param = (Param)this.Body.DeviceParam;
        param.alarm_ring_no = alarm_ring_no;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int alarm_ring_no;
    }
}
