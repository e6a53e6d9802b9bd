/*
 * Builds command 8210 addressing one pin port, whose number is the only payload field.
 */
package com.obravia.platform.device.ulife.request;

public class IotDelCountdownRequest extends UlifeDevRequest {

    /** 删除倒计时属性 */
    public IotDelCountdownRequest(String did, int PinPort) {
        // This uses the two-argument base constructor, so no channel or token is passed.
        super(did, 8210);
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
