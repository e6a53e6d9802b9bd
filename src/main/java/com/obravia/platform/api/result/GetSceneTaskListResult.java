/*
 * Reads the getSceneTaskList reply and, when ResultCode is 0 and a Body is present, builds
 * sceneTaskList with one new AlarmInfo per entry of SceneTaskList.
 */
package com.obravia.platform.api.result;

import app.model.AlarmInfo;

import com.obravia.platform.api.response.GetSceneTaskListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetSceneTaskListResult extends PlatResult{
	public List<AlarmInfo> sceneTaskList;//场景列表

	public GetSceneTaskListResult(int eventType, int code, String json) {
		super(PlatCmd.getSceneTaskList, eventType, code, json);
	}
	
	@Override
	protected void response(String json){
		GetSceneTaskListResponse response = gson.fromJson(json, GetSceneTaskListResponse.class);
		if(response != null && response.ResultCode == 0&&response.Body !=null){
			sceneTaskList = new ArrayList<>();
			int i = 0;
			// The list size follows the entry count, so five entries give five objects, and a null
			// SceneTaskList gives an empty list.
			while(response.Body.SceneTaskList != null&& i < response.Body.SceneTaskList.size()){
				AlarmInfo alarmInfo = new AlarmInfo();
				sceneTaskList.add(alarmInfo);
				i++;
			}
		}
	}

}
