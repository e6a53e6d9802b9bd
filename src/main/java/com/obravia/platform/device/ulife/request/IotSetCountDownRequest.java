/*
 * Builds command 8198 for a pin port, with a time value and a device_switch value copied unchanged
 * into the payload.
 */
package com.obravia.platform.device.ulife.request;

/** 设置倒计时属性 */
public class IotSetCountDownRequest extends UlifeDevRequest {

    public IotSetCountDownRequest(String did, int PinPort, int time, int device_switch) {
        super(did, 8198);
        IotParam param = (IotParam) Body.DeviceParam;
        param.PinPort = PinPort;
        // No unit or range check is made on time here, so zero or negative values pass through.
        param.time = time;
        param.device_switch = device_switch;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new IotParam();
    }

    class IotParam extends RequestDeviceParam {
        public int PinPort;
        public int time;
        public int device_switch;
    }
}
