/*
 * Scene condition and action reply for one SceneTaskId; IfSensorList and ExeSensorList share the
 * Data shape of sensor id, type and name.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class GetSceneIfExeListResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends SessionResponseBody{
		public int SceneTaskId;
		public List<Data> IfSensorList;
		public List<Data> ExeSensorList;
	}
	public  class Data
	{
		public String SensorId;
		public int SensorType;
		public String SensorName;
	}
}
