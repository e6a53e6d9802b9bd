/*
 * Builds command 8194 setting the switch value for one pin port. Both PinPort and device_switch
 * are copied unchanged into the payload.
 */
package com.obravia.platform.device.ulife.request;

/** 设置 iot设备状态属性 */
public class IotSetSwitchRequest extends UlifeDevRequest {

    public IotSetSwitchRequest(String did, int PinPort, int device_switch) {
        super(did, 8194);
        IotParam param = (IotParam) Body.DeviceParam;
        param.PinPort = PinPort;
        param.device_switch = device_switch;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new IotParam();
    }

    class IotParam extends RequestDeviceParam {
        public int PinPort;
        public int device_switch;
    }
}
