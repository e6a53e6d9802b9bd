/*
 * Checks the reply to an order-info request. An HTTP 200 whose body "code" reads "0" sets
 * responseCode to 0. Any other reply leaves the status unchanged.
 */
package com.zaldefen.ulifeplus.cloud.result;

import com.obravia.platform.api.result.PlatResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：AliPay 请求订单信息 结果返回处理类
 */
public class AliOrderInfoResult extends PlatResult {

    public AliOrderInfoResult(int responseCode, String json) {
        super(PlatCmd.getAliOrderInfo, 0, responseCode, json);
    }

    @Override
    protected void response(String json) {
        if(200 == responseCode){
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.optString("code");
                // optString yields "" for a missing code and turns a numeric 0 into "0", so
                // numeric and string zero codes are treated the same.
                if("0".equals(code)){
                    this.responseCode = 0;
                    jsonObject.optJSONObject("data").optString("signParam");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
