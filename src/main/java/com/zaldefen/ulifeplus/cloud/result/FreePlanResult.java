/*
 * Reads whether a free-trial plan is offered. A 200 status with body code "0" sets responseCode to
 * 0, and gson maps "data" into a PackageInfo when it is an object. Other replies leave the status
 * unchanged.
 */
package com.zaldefen.ulifeplus.cloud.result;

import com.obravia.platform.api.result.PlatResult;
import com.zaldefen.ulifeplus.data.cloud.entity.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：查询是否开启免费体验 程序端服务器返回响应类
 */
public class FreePlanResult extends PlatResult {

    /**
     * Null when there is no "data" object, even though responseCode may already be 0. A null
     * package with a 0 status therefore means success with no plan.
     */
    PackageInfo packageInfo;

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public FreePlanResult(int responseCode, String json) {
        super(PlatCmd.freePlan, 0, responseCode, json);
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
                    //不为空才进行数据赋值
                    if(null != data){
                        // gson maps the re-serialized object, so JSON keys must match
                        // PackageInfo's field names.
                        packageInfo = gson.fromJson(data.toString(),PackageInfo.class);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
