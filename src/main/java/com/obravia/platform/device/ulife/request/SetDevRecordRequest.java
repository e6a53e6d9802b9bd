/*
 * Builds request 983 whose only parameter, manual_record_switch, is copied unchanged from
 * switch_state without mapping or checks.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevRecordRequest extends UlifeDevRequest{

    public SetDevRecordRequest(String deviceId, int switch_state) {
        super(deviceId,983);
        Param param = (Param)this.Body.DeviceParam;
        param.manual_record_switch = switch_state;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int manual_record_switch;
    }
}
