/*
 * Reads the stream-password reply through its own nested Gson model and stores passwd in
 * streamPsw. Unlike most siblings, it passes the caller's channel on to the base class.
 */
package app.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.result.GetStreamPswResult;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * 读取码流密码的回复(967/968，与 965 setStreamPsw 成对)：字段同 SetStreamPswRequest
 */
public class DevPlanResult extends GetStreamPswResult {

    public DevPlanResult(int channel, int reqId, int code, String body) {
        super(channel, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        Response response = gson.fromJson(json, Response.class);
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            // A missing Body or DeviceParam leaves streamPsw unchanged; a reply without passwd
            // sets it to null.
            streamPsw = response.Body.DeviceParam.passwd;
        }
    }

    static class Response extends BaseResponse {
        Body Body;

        static class Body {
            Param DeviceParam;
        }

        static class Param extends DevResponse.ResponseDeviceParam {
            /**
             * The JSON key must be exactly passwd for Gson to fill this field.
             */
            String passwd;
        }
    }
}
