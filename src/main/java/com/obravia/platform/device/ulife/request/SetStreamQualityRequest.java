/*
 * Builds command 800, which sets the stream quality to one of the codes 0 to 3. The value fills
 * the Param that the base constructor created.
 */
package com.obravia.platform.device.ulife.request;

public class SetStreamQualityRequest extends UlifeDevRequest {

    public SetStreamQualityRequest(String deviceId, int quality) {
        super(deviceId, 800);
        Param param = (Param) ((RequestBody) Body).DeviceParam;
        param.quality = quality;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int quality; //0 高清，1 标清，2 超清，3 自动
    }

}
