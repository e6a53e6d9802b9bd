/*
 * Result holder for the Tlight status query, tagged DevCmd.getTlightStatus. Its inner Response
 * classes mirror the reply JSON, Body then DeviceParam then tlight_status, so a reply can be
 * mapped onto them field by field.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * get device Tlight staus
 */

public class GetTlightStatusResult extends DevResult {

    public int tLightStatus;

    public GetTlightStatusResult(int requestCode, int rcCode, int resCode, String resBody) {
        super(requestCode, DevCmd.getTlightStatus, rcCode, resCode, resBody);
    }

    public class Response extends BaseResponse {
        public Response.DevBody Body;

        public class DevBody extends BaseResponse.DevResponseBody {
            public Response.Param DeviceParam;
        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public int tlight_status;
        }

    }
}
