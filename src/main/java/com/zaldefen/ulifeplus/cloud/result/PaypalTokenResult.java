/*
 * Fetches a payment token. On a 200 status with body code "0", responseCode becomes 0 and the
 * token is read as the string form of "data".
 */
package com.zaldefen.ulifeplus.cloud.result;

import com.obravia.platform.api.result.PlatResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：Paypal 获取token结果返回处理类
 */

public class PaypalTokenResult extends PlatResult {

    /**
     * Null unless the code is "0". It is "" when "data" is missing.
     */
    public String token;

    public PaypalTokenResult(int responseCode, String json) {
        super(PlatCmd.getPaypalToken, 0, responseCode, json);
    }

    @Override
    protected void response(String json) {
        if(200 == responseCode){
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.optString("code");
                if("0".equals(code)){
                    this.responseCode = 0;
                    // The token is the whole "data" value as text. An object there would be
                    // returned as its JSON string.
                    this.token = jsonObject.optString("data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
