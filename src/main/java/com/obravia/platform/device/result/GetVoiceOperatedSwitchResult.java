/*
 * Result holder for the voice-operated switch query, tagged DevCmd.getVoiceOperatedSwitch. The
 * nested Response, DevBody and Param classes copy the reply's JSON nesting.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * get device voice operated switch
 */

public class GetVoiceOperatedSwitchResult extends DevResult {

    public int voiceOperatedSwitch; //声控开关状态

    public GetVoiceOperatedSwitchResult(int requestCode, int rcCode, int resCode, String resBody) {
        super(requestCode, DevCmd.getVoiceOperatedSwitch, rcCode, resCode, resBody);
    }

    public class Response extends BaseResponse {
        public Response.DevBody Body;

        public class DevBody extends BaseResponse.DevResponseBody {
            public Response.Param DeviceParam;
        }

        public class Param extends DevResponse.ResponseDeviceParam {
            /**
             * The snake_case name matches the reply key; the outer voiceOperatedSwitch field is
             * its camelCase counterpart.
             */
            public int voice_operated_switch; //声控开关状态

        }
    }
}
