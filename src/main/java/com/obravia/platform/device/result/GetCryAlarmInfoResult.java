/*
 * Holds the reply to the cry-alarm query: parserJson reads the JSON text with Gson into the nested
 * Response classes and copies Body.DeviceParam.un_switch into the public crySwitch field, which
 * callers read directly.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class GetCryAlarmInfoResult extends DevResult {

    public int crySwitch;

    public GetCryAlarmInfoResult(int requestId, int jpegId, int responseCode, String message) {
        super(requestId, DevCmd.getCryAlarmInfo, jpegId, responseCode, message);
    }

    @Override
    protected void parserJson(String json) {
        Response mResponse = gson.fromJson(json, Response.class);
        // Gson gives null for empty input, and a missing Body or DeviceParam is skipped too, so in
        // each of these cases crySwitch keeps its earlier value, 0 by default.
        if (mResponse != null) {
            if (mResponse.Body != null && mResponse.Body.DeviceParam != null) {
                crySwitch = mResponse.Body.DeviceParam.un_switch;
            }
        }
    }

    protected class Response extends BaseResponse {
        public DevBody Body;

        public class DevBody extends DevResponseBody {
            public Param DeviceParam;
        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public int un_switch;
        }
    }
}
