/*
 * Builds request 991 with un_switch and un_sensitivity copied as given. The constructor takes the
 * channel first, but passes it second to the super constructor, after the device id.
 */
package com.obravia.platform.device.ulife.request;

public class SetPirDetectRequest extends UlifeDevRequest{
    public SetPirDetectRequest(int deviceChannel, String deviceId, int switch_state, int un_sensitivity) {
        super(deviceId,deviceChannel, 991);
        Param param = (Param)this.Body.DeviceParam;
        param.un_switch = switch_state;
        param.un_sensitivity = un_sensitivity;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_switch;
        public int un_sensitivity;
    }
}
