/*
 * Builds request 2072, storing bowl_setting as 1 for true and 0 for false and copying time_setting
 * unchanged as an int.
 */
package com.obravia.platform.device.ulife.request;

public class SetBowlSettingRequest extends UlifeDevRequest{
    public SetBowlSettingRequest(String deviceId, boolean bowl_setting, int time_setting) {
        super(deviceId, 2072);
        Param param = (Param)this.Body.DeviceParam;
        param.bowl_setting = bowl_setting ? 1 : 0;
        param.time_setting = time_setting;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int bowl_setting;
        public int time_setting;
    }
}
