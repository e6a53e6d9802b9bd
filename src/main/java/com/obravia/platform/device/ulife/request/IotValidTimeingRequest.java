/*
 * Builds command 8212 for one pin port and timing entry. id goes into timeID, and valid is copied
 * unchanged with no check on its value.
 */
package com.obravia.platform.device.ulife.request;

/** 设置定时是否有效 */
public class IotValidTimeingRequest extends UlifeDevRequest {

    public IotValidTimeingRequest(String did, int PinPort, int id, int valid) {
        super(did, 8212);
        IotParam param = (IotParam) Body.DeviceParam;
        param.PinPort = PinPort;
        param.timeID = id;
        param.valid = valid;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new IotParam();
    }

    class IotParam extends RequestDeviceParam {
        public int PinPort;
        public int timeID;
        public int valid;
    }
}
