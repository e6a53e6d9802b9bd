/*
 * Parses a pushed AI message into flat public fields. The JSON is decoded with the private
 * AiPubMsgRes shape. When responseCode is 0 and a body is present, its stamp, device ID, type,
 * time and nested Msg are copied across.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.BaseResponse;

public class AiPubMsg extends PlatResult {
    /**
     * 服务器生成的时间戳
     */
    public int stamp;
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * Outer message type taken from Body.Type, separate from the Type inside msg.
     */
    public int type;
    /**
     * 时间值
     */
    public int time;
    public Msg msg;

    public AiPubMsg(int result, int resultCode, String resultDes) {
        super(PlatCmd.aiPubMsg,result,resultCode,resultDes);
    }

    @Override
    protected void response(String json) {
        AiPubMsgRes res = gson.fromJson(json, AiPubMsgRes.class);
        if (responseCode == 0 && res.Body != null) {
            stamp = res.Body.Stamp;
            deviceId = res.Body.DeviceId;
            type = res.Body.Type;
            time = res.Body.Time;
            // Assigns the same Msg object the parsed body holds, so msg is null when the JSON has
            // no Msg.
            msg = res.Body.Msg;
        }
    }

    public static class Msg {
        /**
         * msg type
         */
        public int Type;
        /**
         * 名称
         */
        public String Name;
        /**
         * URL地址
         */
        public String Url;
        /**
         * 年龄
         */
        public int Age;
        /**
         * 性别
         */
        public int Sex;
    }

    /**
     * Private shape that Gson decodes this reply into; its field names mirror the capitalized JSON
     * keys.
     */
    private static class AiPubMsgRes extends BaseResponse {

        public ResponseBody Body;

        public class ResponseBody {
            /**
             * 服务器生成的时间戳
             */
            public int Stamp;
            /**
             * 设备ID
             */
            public String DeviceId;
            public int Type;
            /**
             * 时间值
             */
            public int Time;
            public Msg Msg;

        }
    }
}
