/*
 * Builds request 2336 carrying only un_switch, copied from alarmSwitch. Its parameter class is
 * named IotParam but is filled the same way as Param elsewhere.
 */
package com.obravia.platform.device.ulife.request;

public class SetCryAlarmInfoRequest extends UlifeDevRequest{

    public SetCryAlarmInfoRequest(String deviceId, int alarmSwitch) {
        super(deviceId,2336);

        IotParam iotParam = (IotParam) this.Body.DeviceParam;
        iotParam.un_switch = alarmSwitch;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new IotParam();
    }

    class IotParam extends RequestDeviceParam {
        public int un_switch;
    }

}
