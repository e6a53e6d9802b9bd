/*
 * Builds command 8206 for one pin port. A pageNum value is copied unchanged into the payload
 * beside PinPort.
 */
package com.obravia.platform.device.ulife.request;

/** 获取定时属性 */
public class IotGetTimeingRequest extends UlifeDevRequest {

    public IotGetTimeingRequest(String did, int PinPort, int pageNum) {
        super(did, 8206);
        IotParam param = (IotParam) Body.DeviceParam;
        param.PinPort = PinPort;
        param.pageNum = pageNum;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new IotParam();
    }

    class IotParam extends RequestDeviceParam {
        public int PinPort;
        public int pageNum;
    }
}
