/*
 * Decodes the SD-format reply with its own nested Gson model. The device result goes to resultCode
 * and, together with the total, free and used sizes, into a fresh DevSdInfo. The leading
 * base-class argument is fixed at 0.
 */
package app.device.result;

import app.device.session.data.DevSdInfo;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.result.FormatDevSdResult;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * 格式化 SD 卡的回复(987/988，请求超时 60 秒)：result 加上格式化后的容量
 */
public class DevCommonResult extends FormatDevSdResult {

    public DevCommonResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        Response response = gson.fromJson(json, Response.class);
        // With any level missing, both resultCode and sdInfo keep their previous values.
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        Response.Param p = response.Body.DeviceParam;
        resultCode = p.result;
        sdInfo = new DevSdInfo();
        // The result is copied into sdInfo as well, so code holding only sdInfo can see whether
        // formatting succeeded.
        sdInfo.resultCode = p.result;
        sdInfo.totalSize = p.a_total_size;
        sdInfo.freeSize = p.a_free_size;
        sdInfo.usedSize = p.a_used_size;
    }

    /**
     * Gson fills these package-private fields by matching their names to the JSON keys, so
     * renaming a field silently stops it being filled.
     */
    static class Response extends BaseResponse {
        Body Body;

        static class Body {
            Param DeviceParam;
        }

        /** The size names are those of GetDevSdInfoResponse. */
        static class Param extends DevResponse.ResponseDeviceParam {
            int result;
            /**
             * Declared long, so sizes beyond the int range still decode.
             */
            long a_total_size;
            long a_free_size;
            long a_used_size;
        }
    }
}
