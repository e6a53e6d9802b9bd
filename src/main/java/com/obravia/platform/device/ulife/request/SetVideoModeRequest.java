/*
 * Builds command 880, which sets the video mode. The value is written into the Param made by the
 * base constructor, and the same value appears in the field comment's mode list.
 */
package com.obravia.platform.device.ulife.request;

public class SetVideoModeRequest extends UlifeDevRequest {

    public SetVideoModeRequest(String deviceId, int mode) {
        super(deviceId, 880);
        Param param = (Param) ((RequestBody) Body).DeviceParam;
        param.mode = mode; // mode：0 auto ，1：normal ，2：night
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int mode; // mode：0 auto ，1：normal ，2：night
    }

}
