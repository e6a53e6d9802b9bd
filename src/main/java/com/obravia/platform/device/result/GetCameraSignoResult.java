/*
 * Reads signo from a device reply by parsing the JSON into nested models while the base
 * constructor runs.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class GetCameraSignoResult extends DevResult {

    /**
     * Has no initializer, so the value set during the base constructor is kept.
     */
    public int signo;

    public GetCameraSignoResult(int session, int event, int msgId, String json) {
        super(session, DevCmd.getCameraSigno, event, msgId, json);
    }

    /**
     * Walks Body, then DeviceParam; a missing level or null JSON leaves signo at 0, and
     * {"Body":{"DeviceParam":{"signo":2}}} gives 2. Malformed JSON makes Gson throw out of the
     * constructor.
     */
    @Override
    protected void parserJson(String json) {
        Response rep = gson.fromJson(json, Response.class);
        if (rep != null) {
            Response.DevBody body = rep.Body;
            if (body != null) {
                Response.Param p = body.DeviceParam;
                if (p != null) {
                    this.signo = p.signo;
                }
            }
        }
    }

    protected class Response extends BaseResponse {
        public DevBody Body;

        public class Param extends DevResponse.ResponseDeviceParam {
            public int signo;
        }

        public class DevBody extends BaseResponse.DevResponseBody {
            public Param DeviceParam;
        }
    }
}
