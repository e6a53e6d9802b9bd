/*
 * Holds the snap distance reply: parserJson reads the JSON text with Gson into the nested Response
 * classes and copies Body.DeviceParam.distance into the public distance field.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class GetSnapDistanceResult extends DevResult {
    public GetSnapDistanceResult(int requestId, int jpegId, int responseCode, String message) {
        super(requestId, DevCmd.getSnapDistance, jpegId, responseCode, message);
    }

    public int distance;

    @Override
    protected void parserJson(String json) {
        Response mResponse = gson.fromJson(json, Response.class);
        // Empty input makes Gson return null; that case and a missing Body or DeviceParam leave
        // distance at its earlier value, 0 by default.
        if (mResponse != null) {
            if (mResponse.Body != null && mResponse.Body.DeviceParam != null) {
                distance = mResponse.Body.DeviceParam.distance;
            }
        }
    }

    protected class Response extends BaseResponse {
        public DevBody Body;

        public class DevBody extends DevResponseBody {
            public Param DeviceParam;
        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public int distance;
        }
    }
}
