/*
 * Builds command 8202 for one pin port, whose number is the payload's only field.
 */
package com.obravia.platform.device.ulife.request;

/** 重置设备 */
public class IotSetResetRequest extends UlifeDevRequest {

    public IotSetResetRequest(String did, int PinPort) {
        super(did, 8202);
        IotParam param = (IotParam) Body.DeviceParam;
        param.PinPort = PinPort;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new IotParam();
    }

    class IotParam extends RequestDeviceParam {
        public int PinPort;
    }
}
