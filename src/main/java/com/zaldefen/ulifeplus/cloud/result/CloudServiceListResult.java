/*
 * Parses the list of cloud services under the account into CloudSetMenuInfo objects. Each element
 * of "data" goes through gson. Only a 200 status with body code 0 creates the list. On a nonzero
 * code, responseCode takes that code. On a parse error the list stays as it was.
 */
package com.zaldefen.ulifeplus.cloud.result;

import com.obravia.platform.api.result.PlatResult;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过设置云服务接口查询账号下设备时候开通了云服务
 */
public class CloudServiceListResult extends PlatResult {

    public List<CloudSetMenuInfo> getCloudSetMenuInfos() {
        return cloudSetMenuInfos;
    }

    /**
     * Null until a response with code 0 is parsed, so callers must check for null after any
     * failure.
     */
    protected List<CloudSetMenuInfo> cloudSetMenuInfos;

    public CloudServiceListResult(int responseCode, String json) {
        super(PlatCmd.getCloudstoreService, 0, responseCode, json);
    }

    @Override
    protected void response(String json) {
        if(responseCode == 200) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);

                int dataStatus =  -1;
                if(jsonObject.has("code")){
                    dataStatus = jsonObject.getInt("code");
                }
                if(dataStatus == 0) {
                    responseCode = 0;
                    // getJSONArray throws when "data" is missing or is not an array. Control then
                    // jumps to the catch with responseCode already 0 and the list still null.
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    cloudSetMenuInfos = new ArrayList<>();
                    for(int i=0;i<dataArray.length();i++){
                        JSONObject deviceCloudService = dataArray.optJSONObject(i);
                        // The entry is turned back into text because gson maps from a JSON string,
                        // not from an org.json object.
                        CloudSetMenuInfo cloudSetMenuInfo = gson.fromJson(deviceCloudService.toString(), CloudSetMenuInfo.class);
                        // Entries that gson maps to null are skipped, so the list can be shorter
                        // than the "data" array.
                        if(cloudSetMenuInfo != null) {
                            cloudSetMenuInfos.add(cloudSetMenuInfo);
                        }
                    }

                }else{
                    responseCode = dataStatus;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
