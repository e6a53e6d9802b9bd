/*
 * Builds command 8208 whose payload carries only the pin port, sent through the two-argument base
 * constructor without a channel or token.
 */
package com.obravia.platform.device.ulife.request;

/** 获取倒计时属性 */
public class IotGetCountdownRequest extends UlifeDevRequest {

    public IotGetCountdownRequest(String did, int PinPort) {
        super(did, 8208);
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
