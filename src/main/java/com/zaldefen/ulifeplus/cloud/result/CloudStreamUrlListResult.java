/*
 * Parses the cloud video playback entries for a requested time window into CloudPlayInfo objects,
 * dropping an entry whose key equals the one kept just before it. The window and play type given
 * to the constructor are stored only so callers can match the result to its request. response
 * starts a new empty list before any check. responseCode becomes 0 on success or the body's code
 * otherwise.
 */
package com.zaldefen.ulifeplus.cloud.result;

import com.obravia.platform.api.result.PlatResult;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudPlayInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 传入startTime,endTime请求云视频url结果解析类
 */
public class CloudStreamUrlListResult extends PlatResult {

    protected List<CloudPlayInfo> cloudPlayInfos;
    /**
     * The requested window is echoed from the caller. -1 stays only if no value is passed, and
     * parsing never reads these fields.
     */
    protected long startTime = -1;
    protected long endTime = -1;

    /**
     * A caller-supplied mode, stored unchanged and not used by the parsing.
     */
    protected int playType;

    public int getPlayType() {
        return playType;
    }

    public List<CloudPlayInfo> getCloudPlayInfos() {
        return cloudPlayInfos;
    }


    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public CloudStreamUrlListResult(int responseCode,  String json, int playType, long startTime, long endTime) {
        // response never reads playType or the window, so assigning them after super has no effect
        // on the parsed list.
        super(PlatCmd.getCloudStreamUrlList, 0, responseCode, json);
        this.playType = playType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected void response(String json) {
        cloudPlayInfos = new ArrayList<>();
        if (responseCode == 200) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);

                int dataStatus = -1;
                if (jsonObject.has("code")) {
                    dataStatus = jsonObject.getInt("code");
                }
                if (dataStatus == 0) {
                    responseCode = 0;


                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray != null) {
                        // Only neighbouring repeats are removed. For example, keys a, a, b, a give
                        // a, b, a.
                        CloudPlayInfo lastPlayInfo = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            CloudPlayInfo newPlayInfo = gson.fromJson(jsonObject1.toString(), CloudPlayInfo.class);
                            if (lastPlayInfo == null || !newPlayInfo.getKey().equals(lastPlayInfo.getKey())){//根据key过滤与上一个重复的视频
                                lastPlayInfo = newPlayInfo;
                                cloudPlayInfos.add(newPlayInfo);
                            }
                        }
                    }
                } else {
                    responseCode = dataStatus;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
