/*
 * Parses the server's alarm video list into AlarmVideoEvent objects in arrival order, merging each
 * segment into the previous one when it starts exactly where that one ends and has the same alarm
 * type. response replaces the list with a new empty one before checking anything, so after it runs
 * the getter returns an empty list on a non-200 status, a nonzero body code or a parse error. On
 * success responseCode becomes 0; otherwise it takes the body's code.
 */
package com.zaldefen.ulifeplus.cloud.result;

import android.text.TextUtils;

import com.obravia.platform.api.result.PlatResult;
import com.zaldefen.ulifeplus.data.cloud.entity.AlarmVideoEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * url请求视频事件结果解析类
 */
public class AlarmVideoEventListResult extends PlatResult {

    public List<AlarmVideoEvent> getAlarmVideoEvents() {
        return alarmVideoEvents;
    }

    /**
     * Filled by response. A segment is appended only when its start is at or after the last kept
     * segment's end, so kept segments never overlap and are ordered by start time.
     */
    protected List<AlarmVideoEvent> alarmVideoEvents;

    public AlarmVideoEventListResult(PlatCmd cmd, int responseCode, String json) {
        super(cmd, 0, responseCode, json);
    }

    @Override
    protected void response(String json) {
        alarmVideoEvents = new ArrayList<>();
        if(responseCode == 200) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);

                // A missing "code" key leaves -1, which fails the check below and is copied into
                // responseCode.
                int dataStatus =  -1;
                if(jsonObject.has("code")){
                    dataStatus = jsonObject.getInt("code");
                }
                if(dataStatus == 0) {
                    responseCode = 0;

                   JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if(jsonArray != null){
                        for(int i = 0; i < jsonArray.length(); i++){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            long startTime = jsonObject1.getLong("startTime");
                            long endTime = jsonObject1.getLong("endTime");
                            // The type defaults to 1 when "alarmType" is absent or its string form
                            // is empty. A non-numeric value makes getInt throw, which ends the
                            // loop with the events parsed so far still in the list.
                            int alarmType = 1;

                            if (jsonObject1.has("alarmType")) {
                                String alarmTypeStr = jsonObject1.getString("alarmType");
                                if(!TextUtils.isEmpty(alarmTypeStr)) {
                                    alarmType = jsonObject1.getInt("alarmType");
                                }
                            }

                            // 与上一个事件首尾相接且类型相同则合并
                            AlarmVideoEvent laseAlarmVideoEvent = null;
                            // With an empty list these -1 values send any non-negative startTime
                            // to the append branch.
                            long laseEndTime = -1;
                            long laseEventType = -1;
                            if(!alarmVideoEvents.isEmpty()){
                                laseAlarmVideoEvent = alarmVideoEvents.get(alarmVideoEvents.size()-1);
                                laseEndTime = laseAlarmVideoEvent.getEndTime();
                                laseEventType = laseAlarmVideoEvent.getEventTypeNum();
                            }
                            // Example: the last kept event is 100–160 of type 1. A new 160–220
                            // event of type 1 stretches it to 100–220. The same event with type 2
                            // is added as its own entry.
                            if(startTime == laseEndTime){
                                if(alarmType == laseEventType){
                                    laseAlarmVideoEvent.setEndTime(endTime);
                                }else{
                                    alarmVideoEvents.add(new AlarmVideoEvent(startTime,endTime,alarmType));
                                }
                            }else if(startTime >  laseEndTime){
                                alarmVideoEvents.add(new AlarmVideoEvent(startTime,endTime,alarmType));
                            }

                        }
                    }
                }else{
                    responseCode = dataStatus;
                }

            } catch (JSONException e) {
                // Events parsed before the failure stay in the list, and responseCode keeps
                // whatever value it had reached.
                e.printStackTrace();
            }
        }
    }
}
