/*
 * Holds the manual sound-and-light alarm reply: parserJson reads the JSON text with Gson into the
 * nested Response classes and copies Body.DeviceParam.un_manual_shock into the public
 * soundLightSwitch field.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class GetSoundLightAlarmManualResult extends DevResult {

    public int soundLightSwitch;

    public GetSoundLightAlarmManualResult(int requestId, int jpegId, int responseCode, String message) {
        super(requestId, DevCmd.getSoundLightAlarmManual, jpegId, responseCode, message);
    }

    @Override
    protected void parserJson(String json) {
        Response mResponse = gson.fromJson(json, Response.class);
        // A null parse result from empty input, or a missing Body or DeviceParam, leaves
        // soundLightSwitch at its earlier value, 0 by default.
        if (mResponse != null) {
            if (mResponse.Body != null && mResponse.Body.DeviceParam != null) {
                this.soundLightSwitch = mResponse.Body.DeviceParam.un_manual_shock;
            }
        }
    }

    protected class Response extends BaseResponse {
        public DevBody Body;

        public class DevBody extends DevResponseBody {
            public Param DeviceParam;
        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public int un_manual_shock;
        }
    }
}
