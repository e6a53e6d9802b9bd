/*
 * Builds request 2064 with feed_enable always set to 1 and data0 taken from the argument. data1 is
 * never assigned, so it keeps the int default 0.
 */
package com.obravia.platform.device.ulife.request;

public class SetManualFeedRequest extends UlifeDevRequest{

    public SetManualFeedRequest(String deviceId,int data0) {
        super(deviceId, 2064);

        Param param = (Param)this.Body.DeviceParam;
        param.feed_enable = 1;
        param.data0 = data0;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int feed_enable;
        public int data0;
        public int data1;
    }
}
