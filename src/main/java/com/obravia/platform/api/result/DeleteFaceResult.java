/*
 * Parses the delete-face reply, copying the device ID and the deleted face ID from its body. The
 * nested Response class is the shape Gson decodes into.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.BaseResponse;

public class DeleteFaceResult extends PlatResult {
    public String deviceId;
    public int faceId;

    public DeleteFaceResult(int result, int resultCode, String resultDes) {
        super(PlatCmd.deleteFace, result, resultCode, resultDes);
    }

    @Override
    protected void response(String json) {
        Response res = gson.fromJson(json, Response.class);
        // The result code is not checked, so any reply with a body sets both fields. In the sample
        // reply, FaceId 319053175 lands in faceId.
        if (res.Body != null) {
            deviceId = res.Body.DeviceId;
            faceId = res.Body.FaceId;
        }
    }

    /**
     * {"Body":{"DeviceId":"AAAA","FaceId":319053175},"ResultCode":0}
     */

    static class Response extends BaseResponse {

        /**
         * DeviceId : AAAA
         * FaceId : 319053175
         */

        public ResponseBody Body;

        public class ResponseBody {
            public String DeviceId;
            public int FaceId;
        }
    }
}
