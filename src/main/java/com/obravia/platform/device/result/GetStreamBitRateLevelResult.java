/*
 * Turns a device reply to the stream bitrate-level query into a single int. The constructor tags
 * the result with DevCmd.getStreamBitRateLevel and passes the raw codes and body to DevResult.
 * parserJson maps the JSON onto the nested Response, DevBody and Param classes and copies the
 * stream0BitrateLevel value out.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * get bitRateLevel
 */

public class GetStreamBitRateLevelResult extends DevResult {

    /**
     * Filled by parserJson from the reply's stream0BitrateLevel key; keeps the int default of 0 if
     * the reply has no DeviceParam block.
     */
    public int streamBitrateLevel; //码率等级

    public GetStreamBitRateLevelResult(int requestCode, int rcCode, int resCode, String resBody) {
        super(requestCode, DevCmd.getStreamBitRateLevel, rcCode, resCode, resBody);
    }

    @Override
    protected void parserJson(String body) {
        GetStreamBitRateLevelResponse obj = gson.fromJson(body, GetStreamBitRateLevelResponse.class);
        if (obj != null) {
            if (obj.Body != null) {
                if (obj.Body.DeviceParam != null) {
                    this.streamBitrateLevel = obj.Body.DeviceParam.stream0BitrateLevel;
                }
            }
        }
    }

    public class GetStreamBitRateLevelResponse extends BaseResponse {
        public GetStreamBitRateLevelResponse.DevBody Body;

        public class DevBody extends BaseResponse.DevResponseBody {
            public GetStreamBitRateLevelResponse.Param DeviceParam;
        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public int stream0BitrateLevel; //码率等级

        }
    }
}
