/*
 * Reads an order's status. A 200 status with body code "0" sets responseCode to 0 and copies
 * data.status as text.
 */
package com.zaldefen.ulifeplus.cloud.result;

import com.obravia.platform.api.result.PlatResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：查询订单状态结果返回处理类
 */

public class QueryOrderResult extends PlatResult {

    /**
     * Null unless the code is "0". It is "" when data lacks "status". Its values come straight
     * from the server.
     */
    public String status;

    public QueryOrderResult(int responseCode, String json) {
        super(PlatCmd.queryOrder, 0, responseCode, json);
    }

    @Override
    protected void response(String json) {
        if(200 == responseCode){
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.optString("code");
                if("0".equals(code)){
                    this.responseCode = 0;
                    // optJSONObject returns null when "data" is missing or not an object.
                    this.status = jsonObject.optJSONObject("data").optString("status");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
