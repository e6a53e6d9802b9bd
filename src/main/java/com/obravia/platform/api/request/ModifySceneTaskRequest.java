/*
 * Builds a ModifySceneTaskRequest identifying a scene task by id under a user and device, and
 * sending its new name and ExeEnable value. Both int fields are always serialized, including 0.
 */
package com.obravia.platform.api.request;

public class ModifySceneTaskRequest extends Request {
	
	public ModifySceneTaskRequest(String userName, String deviceId,
			int sceneTaskId, String sceneTaskName, int exeEnable) {
		
		super(MsgType.ModifySceneTaskRequest);
		
		Body body = new Body();
		body.UserName = userName;
		body.DeviceId = deviceId;
		body.SceneTaskId = sceneTaskId;
		body.SceneTaskName = sceneTaskName;
		body.ExeEnable = exeEnable;
		
		this.Body = body;
	}

	class Body extends SessionBody{
		public String UserName;
		public String DeviceId;
		public int SceneTaskId;
		public String SceneTaskName;
		public int ExeEnable;
	}
}
