/*
 * Parses the list of cloud plans on offer into PackageInfo objects. On a 200 status the list is
 * created empty first. If the body code is "0", responseCode becomes 0 and each "data" element is
 * mapped with a new Gson instance.
 */
package com.zaldefen.ulifeplus.cloud.result;

import com.google.gson.Gson;
import com.obravia.platform.api.result.PlatResult;
import com.zaldefen.ulifeplus.data.cloud.entity.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:云服务套餐列表结果处理类
 */

public class PlanListResult extends PlatResult {
    /**
     * Null on a non-200 status. With a 200 status it is non-null but may stay empty when the code
     * is not "0" or parsing fails.
     */
    List<PackageInfo> packageInfos;

    public List<PackageInfo> getPackageInfos() {
        return packageInfos;
    }

    public PlanListResult(int responseCode, String json) {
        super(PlatCmd.getPlan, 0, responseCode, json);
    }

    @Override
    protected void response(String json) {
        if (200 == responseCode) {
            try {
                // Created before the body is parsed, so a malformed body still leaves an empty
                // list rather than null.
                packageInfos = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.optString("code");
                if ("0".equals(code)) {
                    this.responseCode = 0;
                    JSONArray array = jsonObject.optJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        JSONObject node = array.optJSONObject(i);
                        // A fresh Gson is created for each element instead of the inherited gson
                        // field. Each element is mapped by PackageInfo's field names.
                        PackageInfo packageInfo = new Gson().fromJson(node.toString(), PackageInfo.class);
                        packageInfos.add(packageInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
