/*
 * Turns the getSceneIfExeList reply into a task id and two DeviceInfo lists, one for trigger
 * sensors and one for executing sensors. Nothing is filled unless the parsed reply is non-null,
 * its ResultCode is 0 and it has a Body.
 */
package com.obravia.platform.api.result;

import app.model.DeviceInfo;

import com.obravia.platform.api.response.GetSceneIfExeListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetSceneIfExeListResult extends PlatResult{
	public int sceneTaskId;//任务id
	public List<DeviceInfo> ifSensorList;//触发设备的列表(如果触发设备为网关下单品设备,则使用子设备子通道信息)
	public List<DeviceInfo> exeSensorList;//场景设备

	public GetSceneIfExeListResult(int eventType, int code, String json) {
		super(PlatCmd.getSceneIfExeList, eventType, code, json);
	}
	
	@Override
	protected void response(String json){
		GetSceneIfExeListResponse response = gson.fromJson(json, GetSceneIfExeListResponse.class);
		if(response != null && response.ResultCode == 0&&response.Body!= null){
			sceneTaskId = response.Body.SceneTaskId;
			ifSensorList = new ArrayList<>();
			int i =0;
			// Each sensor is copied into DeviceInfo field by field: SensorId goes into deviceName,
			// SensorName into tag and SensorType into port. A null IfSensorList leaves an empty,
			// non-null list.
			while(response.Body.IfSensorList != null && i < response.Body.IfSensorList.size()){
				DeviceInfo deviceinfo = new DeviceInfo();
				deviceinfo.deviceName = response.Body.IfSensorList.get(i).SensorId;
				deviceinfo.tag = response.Body.IfSensorList.get(i).SensorName;
				deviceinfo.port = response.Body.IfSensorList.get(i).SensorType;
				ifSensorList.add(deviceinfo);
				i++;
			}
			
			// Same mapping and null handling as above, applied to the executing sensors.
			exeSensorList = new ArrayList<>();
			int j = 0;
			while(response.Body.ExeSensorList != null&& j < response.Body.ExeSensorList.size()){
				DeviceInfo deviceinfo = new DeviceInfo();
				deviceinfo.deviceName = response.Body.ExeSensorList.get(j).SensorId;
				deviceinfo.tag = response.Body.ExeSensorList.get(j).SensorName;
				deviceinfo.port = response.Body.ExeSensorList.get(j).SensorType;
				exeSensorList.add(deviceinfo);
				j++;
			}
			
		} 
	}

}
