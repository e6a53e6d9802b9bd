/*
 * Builds a GetSceneIfExeListRequest holding one scene task id in a session-carrying body for
 * toJSON.
 */
package com.obravia.platform.api.request;

public class GetSceneIfExeListRequest extends Request {

	public GetSceneIfExeListRequest(int sceneTaskId) {

		super(MsgType.GetSceneIfExeListRequest);

		Body body = new Body();
		body.SceneTaskId = sceneTaskId;

		this.Body = body;
	}

	class Body extends SessionBody{
		public int SceneTaskId;
	}
}
