/*
 * Parses the storage settings reply into an OssInfo through gson. On a 200 status, body code 0
 * sets responseCode to 0 and builds the object, and any other code is copied into responseCode.
 */
package com.zaldefen.ulifeplus.cloud.result;

import com.obravia.platform.api.result.PlatResult;
import com.zaldefen.ulifeplus.data.cloud.entity.OssInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：请求云服务器OSS相关的信息结果处理类
 */
public class OssInfoResult extends PlatResult {

    /**
     * Null unless the code is 0 and "data" is an object.
     */
    protected OssInfo ossInfo;

    public OssInfo getOssInfo() {
        return ossInfo;
    }


    public OssInfoResult(int responseCode, String json) {
        super(PlatCmd.getCloudOssInfo, 0, responseCode, json);
    }

    @Override
    protected void response(String json) {
        if (responseCode == 200) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);

                int dataStatus = -1;
                if (jsonObject.has("code")) {
                    dataStatus = jsonObject.getInt("code");
                }
                // "data" is read before the code is checked. If it is missing, data stays null and
                // gson returns null for a null string, giving code 0 with no OssInfo.
                String data = null;
                if (jsonObject.has("data")) {
                    // A "data" value that is not an object throws here, before the code check.
                    // Even a nonzero code then goes uncopied and responseCode stays 200.
                    data = jsonObject.getJSONObject("data").toString();
                }
                if (dataStatus == 0) {
                    responseCode = 0;
                    ossInfo = gson.fromJson(data, OssInfo.class);
                } else {
                    responseCode = dataStatus;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
