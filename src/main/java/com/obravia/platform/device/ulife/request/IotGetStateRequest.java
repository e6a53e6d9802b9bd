/*
 * Builds command 8192 whose payload is just the pin port to query, sent through the two-argument
 * base constructor without a channel or token.
 */
package com.obravia.platform.device.ulife.request;

/** 获取设备状态 */
public class IotGetStateRequest extends UlifeDevRequest {

    public IotGetStateRequest(String did, int PinPort) {
        super(did, 8192);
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
