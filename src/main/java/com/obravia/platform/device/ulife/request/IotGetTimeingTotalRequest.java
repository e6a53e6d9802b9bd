/*
 * Builds command 8214 for one pin port; the payload holds nothing but PinPort, and no channel or
 * token is passed.
 */
package com.obravia.platform.device.ulife.request;

/** 获取总的定时个数 */
public class IotGetTimeingTotalRequest extends UlifeDevRequest {

    public IotGetTimeingTotalRequest(String did, int PinPort) {
        super(did, 8214);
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
