/*
 * Parses the device list reply into DeviceEntity objects, one per listed device. Each copies the
 * ID, name, owner, type, stream credentials, status, area, capability, transport type, and
 * software and hardware versions.
 */
package com.obravia.platform.api.result;

import app.model.DeviceEntity;

import com.obravia.platform.api.response.GetDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceListResult extends PlatResult {
    /**
     * Null until a successful reply is parsed; empty when the body lists no devices.
     */
    protected List<DeviceEntity> deviceEntityList;

    public GetDeviceListResult(int result, int resultCode, String resultDes) {
        super(PlatCmd.getDeviceList, result, resultCode, resultDes);
    }
    public List<DeviceEntity> getDeviceEntityList() {
        return deviceEntityList;
    }

    @Override
    protected void response(String json) {
        GetDeviceListResponse res
                = gson.fromJson(json, GetDeviceListResponse.class);
        // Needs both a parsed object and responseCode 0; the parsed ResultCode field is not
        // consulted.
        if (res != null && responseCode == 0 && res.Body != null) {
        	GetDeviceListResponse.ResponseBody body = res.Body;
            deviceEntityList = new ArrayList<>();
            // Entries keep the reply's order, and a null DeviceList ends the loop at once.
            for (int i = 0; body.DeviceList != null && i < body.DeviceList.size(); i++) {
                DeviceEntity en = new DeviceEntity();
                GetDeviceListResponse.DeviceBody entity =body.DeviceList.get(i);
                // Fields are copied by name from the wire body.
                en.deviceId = entity.DeviceId;
                en.deviceName = entity.DeviceName;
                en.deviceOwner = entity.DeviceOwner;
                en.deviceType=entity.DeviceType;
                en.streamUser = entity.StreamUser;
                en.streamPassword = entity.StreamPassword;
                en.status = entity.Status;
                en.areaId = entity.AreaId;
                en.deviceCap=entity.DeviceCap;
                en.mediaTransportType= entity.MediaTransportType;
                en.deviceSfwVer=entity.DeviceSfwVer;
                en.deviceHdwVer=entity.DeviceHdwVer;
                deviceEntityList.add(en);
            }
        }
    }
}
