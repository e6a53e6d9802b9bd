/*
 * Builds a DeleteSceneTaskRequest naming a scene task by numeric id for a user and device.
 */
package com.obravia.platform.api.request;

public class DeleteSceneTaskRequest extends Request {

    public DeleteSceneTaskRequest(String userName, String deviceId, int taskId)
    {
        super("DeleteSceneTaskRequest");
        Body data = new Body();
        data.UserName = userName;
        data.DeviceId = deviceId;
        data.SceneTaskId = taskId;

        Body = data;
    }

    class Body extends SessionBody {
        public String UserName;
        public String DeviceId;
        public int SceneTaskId;
    }
}
