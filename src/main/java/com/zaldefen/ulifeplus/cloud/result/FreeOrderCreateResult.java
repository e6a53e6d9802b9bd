/*
 * Reads the order number from the reply to a free-trial order. A 200 status with body code "0"
 * sets responseCode to 0, and orderNo is taken from "data" when that object exists.
 */
package com.zaldefen.ulifeplus.cloud.result;

import com.obravia.platform.api.result.PlatResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：免费体验套餐 服务器返回处理类
 */
public class FreeOrderCreateResult extends PlatResult {
    /**
     * Null unless the code is "0" and "data" is an object. It is "" when data lacks "orderNo".
     */
    String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public FreeOrderCreateResult(int responseCode, String json) {
        super(PlatCmd.freeOrderCreate, 0, responseCode, json);
    }

    @Override
    protected void response(String json) {
        if (200 == responseCode) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.optString("code");
                if ("0".equals(code)) {
                    this.responseCode = 0;
                    JSONObject data = jsonObject.optJSONObject("data");
                    // A missing "data" still counts as success, with responseCode 0 and orderNo
                    // null.
                    if (null != data) {
                        this.orderNo = data.optString("orderNo");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
