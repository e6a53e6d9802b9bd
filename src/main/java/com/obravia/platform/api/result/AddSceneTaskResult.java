/*
 * Parses the reply to the add-scene-task command and keeps the device ID and the new scene task
 * ID. It does so only when the reply parses, reports ResultCode 0 and carries a body.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.AddSceneTaskResponse;

public class AddSceneTaskResult extends PlatResult {
    public String devId;
    public int sceneTaskId;

    public AddSceneTaskResult(int result,int resultCode, String resultDes) {
        super(PlatCmd.addSceneTask,result,resultCode,resultDes);
    }

    @Override
    protected void response(String json) {
        AddSceneTaskResponse res = gson.fromJson(json,AddSceneTaskResponse.class);
        // On any other reply devId stays null and sceneTaskId stays 0.
        if(res!=null&& res.ResultCode==0 && res.Body!=null) {
            devId = res.Body.DeviceId;
            sceneTaskId = res.Body.SceneTaskId;
        }
    }
}
