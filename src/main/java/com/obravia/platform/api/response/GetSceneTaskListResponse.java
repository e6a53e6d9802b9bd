/*
 * Scene task list reply; each Data gives a task id, a name and an int ExeEnable flag.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class GetSceneTaskListResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends SessionResponseBody
	{
		public List<Data> SceneTaskList;
	}
	public class Data
	{
		public int SceneTaskId;
		public String SceneTaskName;
		public int ExeEnable;
	}
}
