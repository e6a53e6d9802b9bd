/*
 * Holds the gateway volume reply: parserJson reads the JSON text with Gson into the nested
 * Response classes and copies Body.DeviceParam.Volume into the public volume field.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class GetGatewayVolumeResult extends DevResult {

    public int volume;

    public GetGatewayVolumeResult(int requestId, int jpegId, int responseCode, String message) {
        super(requestId, DevCmd.getGatewayVolume, jpegId, responseCode, message);
    }

    @Override
    protected void parserJson(String json) {
        Response mResponse = gson.fromJson(json, Response.class);
        // Empty input makes Gson return null; that case and a missing Body or DeviceParam all
        // leave volume at its earlier value.
        if (mResponse != null) {
            if (mResponse.Body != null && mResponse.Body.DeviceParam != null) {
                volume = mResponse.Body.DeviceParam.Volume;
            }
        }
    }

    /**
     * Gson matches JSON keys to these field names exactly, so Body, DeviceParam and Volume must
     * keep the reply's spelling.
     */
    protected class Response extends BaseResponse {
        public DevBody Body;

        public class DevBody extends DevResponseBody {
            public Param DeviceParam;
        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public int Volume;
        }
    }
}
