/*
 * Builds command 8202 for one pin port, with PinPort as the only payload field, using the
 * two-argument base constructor.
 */
package com.obravia.platform.device.ulife.request;

/** 重置设备 */
public class Request extends UlifeDevRequest {

    public Request(String did, int PinPort) {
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
