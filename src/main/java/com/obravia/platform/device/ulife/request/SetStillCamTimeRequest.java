/*
 * Builds command 6432 with a single time value, written into the IotParam that the base
 * constructor got from the override below.
 */
package com.obravia.platform.device.ulife.request;

public class SetStillCamTimeRequest extends UlifeDevRequest {

    public SetStillCamTimeRequest(String deviceId, int time) {
        super(deviceId, 6432);
        IotParam param = (IotParam) ((RequestBody) Body).DeviceParam;
        param.time = time;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new IotParam();
    }

    class IotParam extends RequestDeviceParam {
        public int time;
    }

}
