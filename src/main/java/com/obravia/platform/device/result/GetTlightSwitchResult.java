/*
 * Result holder for the Tlight switch query, tagged DevCmd.getTlightSwitch. The inner Response,
 * DevBody and Param classes follow the reply's nesting down to the tlight_switch key, whose
 * snake_case name must match the JSON.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * get device Tlight switch
 */

public class GetTlightSwitchResult extends DevResult {

    public int tLightSwitch;

    public GetTlightSwitchResult(int requestCode, int rcCode, int resCode, String resBody) {
        super(requestCode, DevCmd.getTlightSwitch, rcCode, resCode, resBody);
    }

    public class Response extends BaseResponse {
        public GetTlightSwitchResult.Response.DevBody Body;

        public class DevBody extends BaseResponse.DevResponseBody {
            public GetTlightSwitchResult.Response.Param DeviceParam;
        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public int tlight_switch;
        }

    }
}
