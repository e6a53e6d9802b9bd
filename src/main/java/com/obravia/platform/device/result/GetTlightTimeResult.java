/*
 * Result holder for the Tlight time query, tagged DevCmd.getTlightTime. The inner Response,
 * DevBody and Param classes follow the reply's nesting down to the tlight_time key, whose
 * snake_case name must match the JSON.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * get device Tlight time
 */

public class GetTlightTimeResult extends DevResult {

    public int tLightTime;

    public GetTlightTimeResult(int requestCode, int rcCode, int resCode, String resBody) {
        super(requestCode, DevCmd.getTlightTime, rcCode, resCode, resBody);
    }

    public class Response extends BaseResponse {
        public GetTlightTimeResult.Response.DevBody Body;

        public class DevBody extends BaseResponse.DevResponseBody {
            public GetTlightTimeResult.Response.Param DeviceParam;
        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public int tlight_time;
        }

    }
}
