/*
 * Builds command 2114, which sets the bitrate level for stream 0. The base constructor takes the
 * Param from getRequestDeviceParam, and this constructor writes the level into it.
 */
package com.obravia.platform.device.ulife.request;

public class SetStreamBitRateLevelRequest extends UlifeDevRequest {

    public SetStreamBitRateLevelRequest(String deviceId, int stream0BitrateLevel) {
        super(deviceId, 2114);
        Param param = (Param) ((RequestBody) Body).DeviceParam;
        param.stream0BitrateLevel = stream0BitrateLevel;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int stream0BitrateLevel;
    }

}
