/*
 * Builds command 8204 that names a pin port and one timing entry. The constructor's id argument is
 * stored in the payload as timeID.
 */
package com.obravia.platform.device.ulife.request;

/** 删除某个定时属性 */
public class IotDelTimeingRequest extends UlifeDevRequest {

    public IotDelTimeingRequest(String did, int PinPort, int id) {
        super(did, 8204);
        IotParam param = (IotParam) Body.DeviceParam;
        param.PinPort = PinPort;
        param.timeID = id;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new IotParam();
    }

    class IotParam extends RequestDeviceParam {
        public int PinPort;
        public int timeID;
    }
}
