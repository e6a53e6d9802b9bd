/*
 * Builds request 2080 whose only parameter, feed_calibration, is copied unchanged from the
 * argument, with no range check applied.
 */
package com.obravia.platform.device.ulife.request;

public class SetFeedCalibrationRequest extends UlifeDevRequest{
    public SetFeedCalibrationRequest(String deviceId, int feed_calibration) {
        super(deviceId, 2080);

        Param param = (Param)this.Body.DeviceParam;
        param.feed_calibration = feed_calibration;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int feed_calibration;
    }
}
