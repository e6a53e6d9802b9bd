/*
 * Builds an AddSceneTaskRequest from two DeviceInfo lists, the trigger sensors and the sensors
 * acted on. Each list is converted into a list of Data entries inside the Body.
 */
package com.obravia.platform.api.request;

import app.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class AddSceneTaskRequest extends Request {

    public AddSceneTaskRequest(String userName, String deviceId, String taskName, int exEnable, List<DeviceInfo> ifList, List<DeviceInfo> exeList){
        super("AddSceneTaskRequest");
        Body data = new Body();
        data.UserName = userName;
        data.DeviceId = deviceId;
        data.SceneTaskName = taskName;
        data.ExeEnable = exEnable;
        // A null ifList leaves this as an empty list rather than null, because the null test sits
        // in the loop condition. The same holds for exeList below.
        data.IfSensorList = new ArrayList<>();
        for(int i =0; ifList != null && i < ifList.size(); i++)
        {
            Data ifData = new Data();
            DeviceInfo deviceInfo = ifList.get(i);
            // The mapping is deviceName to SensorId, tag to SensorName and port to SensorType,
            // applied identically in both loops.
            ifData.SensorId = deviceInfo.deviceName;
            ifData.SensorName = deviceInfo.tag;
            ifData.SensorType = deviceInfo.port;
            data.IfSensorList.add(ifData);
        }

        data.ExeSensorList = new ArrayList<>();
        for(int i = 0; exeList != null && i < exeList.size(); i++)
        {
            Data ifData = new Data();
            DeviceInfo deviceInfo = exeList.get(i);
            ifData.SensorId = deviceInfo.deviceName;
            ifData.SensorName = deviceInfo.tag;
            ifData.SensorType = deviceInfo.port;
            data.ExeSensorList.add(ifData);
        }

        Body = data;
    }

    class Body extends SessionBody {
        public String UserName;

        public String DeviceId;

        public String SceneTaskName;

        public int ExeEnable;

        public List<Data> IfSensorList;

        public List<Data> ExeSensorList;
    }

    /**
     * One sensor entry in either list, with the three values copied from a DeviceInfo.
     */
    class Data
    {
        public String SensorId ;
        public String SensorName ;
        public int SensorType;
    }
}
