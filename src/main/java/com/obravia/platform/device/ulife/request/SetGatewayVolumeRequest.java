/*
 * Builds request 4118 for a device and channel, storing volume in the Volume field. The channel
 * goes to the three-argument super constructor.
 */
package com.obravia.platform.device.ulife.request;

public class SetGatewayVolumeRequest extends UlifeDevRequest{

    public SetGatewayVolumeRequest(String deviceId, int channel,int volume) {
        super(deviceId, channel,4118);
        Param param = (Param)this.Body.DeviceParam;
        param.Volume = volume;

    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int Volume;
    }
}
