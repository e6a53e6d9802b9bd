/*
 * Builds one CloudSetMenuInfo from a device's service records. The last element of "data" is taken
 * as the current record. When a real key is supplied and there are several records, the date life
 * and start time are copied from the first element. Three string timestamps are then parsed into
 * long service fields. The constructor sets the key before it runs response itself, because
 * response reads the key.
 */
package com.zaldefen.ulifeplus.cloud.result;

import android.text.TextUtils;

import com.obravia.platform.api.result.PlatResult;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.session.log.Logger;

/**
 * url请求云存储相关信息结果解析类
 */
public class CloudSetMenuInfoResult extends PlatResult {

    protected CloudSetMenuInfo cloudSetMenuInfo;
    /**
     * Never null after construction: a null or empty key is stored as "default", which disables
     * the first-record merge.
     */
    private String key;

    public CloudSetMenuInfoResult(int responseCode, String json, String key) {
        // The base class gets null here. The JSON is stored and parsed below, only after key has
        // been assigned, since response dereferences key.
        super(PlatCmd.getCloudSetMenuInfo, 0, responseCode, null);
        if (TextUtils.isEmpty(key)) {
            this.key = "default";
        } else {
            this.key = key;
        }
        this.json = json;
        response(json);
    }

    public CloudSetMenuInfo getCloudSetMenuInfo() {
        return cloudSetMenuInfo;
    }

    public String getKey() {
        return key;
    }

    @Override
    protected void response(String json) {

        if (responseCode == 200) {
            // An empty body returns at once with responseCode still 200 and no info.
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

                    JSONArray jsonArray = null;
                    if (jsonObject.has("data")) {
                        jsonArray = jsonObject.getJSONArray("data");
                    }
                    if (jsonArray != null) {
                        // The last element is used. An empty array makes this index -1, which
                        // throws JSONException; responseCode is left at 0 and the info stays null.
                        JSONObject jsonObject1 = jsonArray.getJSONObject(jsonArray.length() - 1);
                        cloudSetMenuInfo = gson.fromJson(jsonObject1.toString(), CloudSetMenuInfo.class);
                        Logger.log("GetCloudSetMenuInfoResult", "response >>> newInfo=" + cloudSetMenuInfo.toString());
                        // Example: data [A, B] with key "cam1" gives B carrying A's dateLife and
                        // startTime. The same data with key "default" gives B unchanged. A single
                        // record is used as is either way.
                        if (!key.equals("default")) {
                            if (jsonArray.length() > 1) {
                                JSONObject oldJsonObject = null;
                                oldJsonObject = jsonArray.getJSONObject(0);
                                CloudSetMenuInfo oldCloudSetMenuInfo = gson.fromJson(oldJsonObject.toString(), CloudSetMenuInfo.class);
                                cloudSetMenuInfo.setDateLife(oldCloudSetMenuInfo.getDateLife());
                                cloudSetMenuInfo.setStartTime(oldCloudSetMenuInfo.getStartTime());
                                Logger.log("GetCloudSetMenuInfoResult", "response >>> setOldCloudSetMenuInfo >>> oldInfo=" + cloudSetMenuInfo.toString());
                            }
                        }
                        // parseLong throws NumberFormatException on null or non-numeric strings,
                        // which the handler below catches alongside JSONException.
                        long startServiceTime = Long.parseLong(cloudSetMenuInfo.getStartTime());
                        // If any of these parses fails, cloudSetMenuInfo is still kept, but none
                        // of the three service time fields are set.
                        long invalidTime = Long.parseLong(cloudSetMenuInfo.getPreinvalidTime());
                        long dataDateTime = Long.parseLong(cloudSetMenuInfo.getDataExpiredTime());
                        cloudSetMenuInfo.setServiceStartTime(startServiceTime);
                        cloudSetMenuInfo.setServiceInvalidTime(invalidTime);
                        cloudSetMenuInfo.setServiceDataExpiredTime(dataDateTime);
                        Logger.log("GetCloudSetMenuInfoResult", "response >>> lastInfo=" + cloudSetMenuInfo.toString());
                    }
                } else {
                    responseCode = dataStatus;
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
