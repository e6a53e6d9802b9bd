/*
 * Parses the cloud service currently in use. On a 200 status with body code 0, it maps the "data"
 * object to one CloudSetMenuInfo through gson. A nonzero code is copied into responseCode, and an
 * empty body leaves everything untouched.
 */
package com.zaldefen.ulifeplus.cloud.result;

import android.text.TextUtils;

import com.obravia.platform.api.result.PlatResult;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取当前在用的服务
 */
public class CurrentCloudServiceResult extends PlatResult {
    /**
     * Null when the body is empty, the code is nonzero, "data" is absent or parsing fails.
     */
    protected CloudSetMenuInfo cloudSetMenuInfo;

    public CurrentCloudServiceResult(int responseCode, String json) {
        super(PlatCmd.getCloudCurrentService, 0, responseCode, json);
    }

    @Override
    protected void response(String json) {
        if (responseCode == 200) {
            // An empty body returns with responseCode still 200, so callers should not read 200 as
            // success.
            if (TextUtils.isEmpty(json)) return;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);

                int dataStatus = -1;
                if (jsonObject.has("code")) {
                    dataStatus = jsonObject.getInt("code");
                }
                if (dataStatus == 0) {
                    responseCode = 0;
                    JSONObject jsonObject1 = null;
                    if (jsonObject.has("data")) {
                        // Throws when "data" is present but not an object. responseCode is already
                        // 0 at that point and the info stays null.
                        jsonObject1 = jsonObject.getJSONObject("data");
                    }
                    if (jsonObject1 != null) {
                        cloudSetMenuInfo = gson.fromJson(jsonObject1.toString(), CloudSetMenuInfo.class);
                    }

                } else {
                    responseCode = dataStatus;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public CloudSetMenuInfo getCloudSetMenuInfo() {
        return cloudSetMenuInfo;
    }
}
