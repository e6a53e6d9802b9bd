/*
 * Holds the still camera time reply: parserJson reads the JSON text with Gson into the nested
 * Response classes and copies Body.DeviceParam.time into the public stillCamTime field.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class GetStillCamTimeResult extends DevResult {

    public GetStillCamTimeResult(int requestId, int jpegId, int responseCode, String message) {
        super(requestId, DevCmd.getStillCamTime, jpegId, responseCode, message);
    }

    public int stillCamTime;

    @Override
    protected void parserJson(String json) {
        Response mResponse = gson.fromJson(json, Response.class);
        // Empty input makes Gson return null; that case and a missing Body or DeviceParam leave
        // stillCamTime at its earlier value, 0 by default.
        if (mResponse != null) {
            if (mResponse.Body != null && mResponse.Body.DeviceParam != null) {
                this.stillCamTime = mResponse.Body.DeviceParam.time;
            }
        }
    }

    protected class Response extends BaseResponse {
        public DevBody Body;

        public class DevBody extends DevResponseBody {
            public Param DeviceParam;
        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public int time;
        }
    }
}
