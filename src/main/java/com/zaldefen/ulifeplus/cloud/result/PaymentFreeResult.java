/*
 * Confirms a virtual payment with the server. Only a 200 status whose body code reads "0" changes
 * anything, setting responseCode to 0. No other data is kept.
 */
package com.zaldefen.ulifeplus.cloud.result;

import com.obravia.platform.api.result.PlatResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：返回虚拟支付结果，通知服务器
 */

public class PaymentFreeResult extends PlatResult {

    public PaymentFreeResult(int responseCode, String json) {
        super(PlatCmd.paymentFree, 0, responseCode, json);
    }

    @Override
    protected void response(String json) {
        if(200 == responseCode){
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.optString("code");
                // Both a string "0" and a numeric 0 pass, because optString turns the number into
                // text.
                if("0".equals(code)){
                    this.responseCode = 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
