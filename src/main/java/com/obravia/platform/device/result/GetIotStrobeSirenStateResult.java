/*
 * Holds the strobe-siren state reply with the response code fixed at 0; parserJson reads the JSON
 * text with Gson into the nested Response classes and copies
 * Body.DeviceParam.iot_strobe_siren_state into iotStrobeSirenState.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class GetIotStrobeSirenStateResult extends DevResult {

    public int iotStrobeSirenState;

    public GetIotStrobeSirenStateResult(int requestId, int jpegId, String message) {
        super(0, DevCmd.getIotStrobeSirenState, requestId, jpegId, message);
    }

    @Override
    protected void parserJson(String json) {
        Response mResponse = gson.fromJson(json, Response.class);
        // A null parse result, Body or DeviceParam leaves the state unchanged, 0 by default.
        if (mResponse != null && mResponse.Body != null && mResponse.Body.DeviceParam != null) {
            iotStrobeSirenState = mResponse.Body.DeviceParam.iot_strobe_siren_state;
        }
    }

    public class Response extends BaseResponse {
        public DevBody Body;

        public class DevBody extends DevResponseBody {
            public Param DeviceParam;
        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public int iot_strobe_siren_state;
        }
    }
}
