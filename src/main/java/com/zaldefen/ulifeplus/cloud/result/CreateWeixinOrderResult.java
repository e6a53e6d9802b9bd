/*
 * Handles a create-order reply for the payment flow in the class name. On a 200 status with code
 * "0", it keeps the whole "data" object for the caller and sets responseCode to 0.
 */
package com.zaldefen.ulifeplus.cloud.result;

import com.obravia.platform.api.result.PlatResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：微信 创建订单结果返回处理类
 */
public class CreateWeixinOrderResult extends PlatResult {

    /**
     * The raw data object, read by callers. It is null when the code is not "0" or when "data" is
     * missing or not an object.
     */
    public JSONObject data;

    public CreateWeixinOrderResult(int responseCode, String json) {
        super(PlatCmd.createWeixinOrder, 0, responseCode, json);
    }

    @Override
    protected void response(String json) {
        if(200 == responseCode){
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.optString("code");
                if("0".equals(code)){
                    this.responseCode = 0;
                    this.data = jsonObject.optJSONObject("data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
