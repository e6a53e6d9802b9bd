/*
 * Reads the order number from a create-order reply. A 200 status with body code "0" sets
 * responseCode to 0 and fills orderNo from data.
 */
package com.zaldefen.ulifeplus.cloud.result;

import com.obravia.platform.api.result.PlatResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：创建订单结果返回处理类
 */
public class CreateOrderResult extends PlatResult {

    /**
     * Stays null unless the code is "0". It is "" when data lacks "orderNo".
     */
    public String orderNo;                //订单ID

    public CreateOrderResult(int responseCode, String json) {
        super(PlatCmd.createOrder, 0, responseCode, json);
    }

    @Override
    protected void response(String json) {
        if(200 == responseCode){
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.optString("code");
                if("0".equals(code)){
                    this.responseCode = 0;
                    // A "data" value that is missing or not an object makes optJSONObject return
                    // null.
                    this.orderNo = jsonObject.optJSONObject("data").optString("orderNo");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
