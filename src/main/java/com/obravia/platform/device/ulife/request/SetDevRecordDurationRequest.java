/*
 * Builds request 788 whose only field, un_duration, takes the value of the source argument
 * unchanged, with no range check.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevRecordDurationRequest extends UlifeDevRequest{

    public SetDevRecordDurationRequest(String deviceId, int source) {
        super(deviceId,788);
        Param param = (Param)this.Body.DeviceParam;
        param.un_duration = source;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_duration;
    }
}
