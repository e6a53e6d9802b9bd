/*
 * Converts a device status push into a list of DeviceGroup, one per entry of DeviceStatus. Each
 * group carries the device id in groupName and its status in itemCount, plus one DeviceGroup.Item
 * per sub-device and one RecordInfo per pin status when those lists are present. No result code is
 * checked. A missing reply or Body leaves the list null, while a null or empty DeviceStatus gives
 * an empty list.
 */
package com.obravia.platform.api.result;

import app.model.DeviceGroup;
import app.model.RecordInfo;

import com.obravia.platform.api.response.NotifyDeviceStatusResponse;

import java.util.ArrayList;
import java.util.List;

public class NotifyDeviceStatusResult extends PlatResult{

	protected List<DeviceGroup> deviceStatusList;
	public NotifyDeviceStatusResult(int eventType, int code, String json) {
		super(PlatCmd.NotifyDeviceStatus, eventType, code, json);
	}
	
	public List<DeviceGroup> getDeviceStatusList() {
		return deviceStatusList;
	}

	@Override
	protected void response(String json) {
		NotifyDeviceStatusResponse response = gson.fromJson(json,
				NotifyDeviceStatusResponse.class);
		if(response == null || response.Body == null)return;
		
		deviceStatusList = new ArrayList<DeviceGroup>();
		List<NotifyDeviceStatusResponse.StatusBody> Status = response.Body.DeviceStatus;
		for(int i=0;Status != null && i<Status.size();i++){
			
			NotifyDeviceStatusResponse.StatusBody devInfo = Status.get(i);
			DeviceGroup devStatus = new DeviceGroup();
			devStatus.groupName = devInfo.DeviceId;
			devStatus.itemCount = devInfo.Status;
			
			List<NotifyDeviceStatusResponse.SuvDev> SubDevList = devInfo.SubDevList;
			// items is assigned only when there are sub-devices. The new list is attached to the
			// group before it is filled, so the group sees every entry added to it.
			if(SubDevList != null && SubDevList.size() > 0){
				List<DeviceGroup.Item> subDeviceList = new ArrayList<DeviceGroup.Item>();
				devStatus.items = subDeviceList;
				for(NotifyDeviceStatusResponse.SuvDev suvDev : SubDevList){
					DeviceGroup.Item subDev = new DeviceGroup.Item();
					subDeviceList.add(subDev);						
				}				
			}
			
			List<NotifyDeviceStatusResponse.Status> PinStatusList = devInfo.PinStatusList;
			if(PinStatusList != null && PinStatusList.size() > 0){
				List<RecordInfo> pinStatusList = new ArrayList<RecordInfo>();
				devStatus.devices = pinStatusList;
				for(NotifyDeviceStatusResponse.Status status : PinStatusList){
					RecordInfo pinStatus = new RecordInfo();		
					pinStatusList.add(pinStatus);						
				}				
			}
			
			
			deviceStatusList.add(devStatus);		
			
		}
	}

}
