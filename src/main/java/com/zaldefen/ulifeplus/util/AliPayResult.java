/*
 * Reads the map that the Alipay SDK returns. The status, result and memo are copied as given, and
 * the order number is read from the JSON in result. A null map or missing keys leave the fields
 * null. Malformed JSON is printed and leaves orderNo null.
 */
package com.zaldefen.ulifeplus.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 支付宝支付结果，由支付宝返回的结果map解析而来
 * resultStatus 为 "9000" 表示支付成功
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String orderNo;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // result 为json串，订单号在 alipay_trade_app_pay_response.out_trade_no 中
        if (!TextUtils.isEmpty(result)) {
            try {
                // optJSONObject gives null for a missing key or a key that is not an object, so
                // only text that is not JSON throws.
                JSONObject response = new JSONObject(result).optJSONObject("alipay_trade_app_pay_response");
                if (response != null) {
                    // optString gives an empty string when out_trade_no is absent, so orderNo is
                    // then "" and not null.
                    orderNo = response.optString("out_trade_no");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
