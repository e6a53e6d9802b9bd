/*
 * Parses a device's sensor list reply. It keeps the device ID and one DeviceList entry per sensor,
 * holding its ID, name, enable flag and type.
 */
package com.obravia.platform.api.result;

import app.model.DeviceList;

import com.obravia.platform.api.response.GetDevSensorListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDevSensorListResult extends PlatResult {
    public List<DeviceList> devSensorList;
    public String devId;
    public GetDevSensorListResult(int result,int resultCode,String resultDes) {
        super(PlatCmd.getDevSensorList,result,resultCode,resultDes);
    }

    @Override
    protected void response(String json) {
        GetDevSensorListResponse res = gson.fromJson(json,
                GetDevSensorListResponse.class);
        // Runs only for a parsed reply with ResultCode 0 and a body.
        if(res!=null && res.Body!=null && res.ResultCode == 0) {
            devId = res.Body.DeviceId;
            // The list is created before the loop, so a missing SensorList still yields an empty,
            // non-null devSensorList.
            devSensorList = new ArrayList<>();
            for(int i=0;res.Body.SensorList!=null && i<res.Body.SensorList.size();i++) {
                DeviceList en = new DeviceList();
                GetDevSensorListResponse.Sensor sensor = res.Body.SensorList.get(i);
                en.sensorId = sensor.SensorId;
                en.sensorName = sensor.SensorName;
                en.enableSensor = sensor.EnableSensor;
                en.sensorType = sensor.SensorType;
                devSensorList.add(en);
            }

        }
    }
}
