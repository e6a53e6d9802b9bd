/*
 * Joins the caller's device list with the server's cloud service records into one
 * DeviceCloudServiceInfo per device. Owned devices that support cloud are listed first, in
 * device-list order. Server records then attach to matching entries. A record for an unknown
 * device adds a new entry marked with status "7". Records for devices that are not owned or lack
 * cloud support are ignored. The constructor stores devices before calling response, which reads
 * them.
 */
package com.zaldefen.ulifeplus.cloud.result;

import android.text.TextUtils;

import com.obravia.platform.api.result.PlatResult;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.DeviceCloudServiceInfo;
import com.zaldefen.ulifeplus.entity.Device;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * responseCode becomes 0 on body code 0 and takes the body's code otherwise. An empty body leaves
 * 200.
 */
public class DeviceCloudServiceListResult extends PlatResult {
    /**
     * Read only by response, so it must be non-null when the body code is 0.
     */
    protected List<Device> devices;

    public List<DeviceCloudServiceInfo> getDeviceCloudServiceInfos() {
        return deviceCloudServiceInfos;
    }

    protected List<DeviceCloudServiceInfo> deviceCloudServiceInfos;

    public DeviceCloudServiceListResult(int responseCode, List<Device> devices, String json) {
        // The base class gets null. The JSON is parsed below, only after devices has been set.
        super(PlatCmd.getAllDevicesSetMenuInfo, 0, responseCode, null);
        this.json = json;
        this.devices = devices;
        response(json);
    }

    @Override
    protected void response(String json) {
        if (responseCode == 200) {
            if (TextUtils.isEmpty(json)) return;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);

                int dataStatus = -1;
                if (jsonObject.has("code")) {
                    dataStatus = jsonObject.getInt("code");
                }
                if (dataStatus == 0) {
                    responseCode = 0;
                    // Created only on code 0, so the getter returns null after any other outcome.
                    deviceCloudServiceInfos = new ArrayList<>();
                    // Holds the ids of devices that are listed but not owned or lack cloud
                    // support. Server records for these ids are skipped.
                    Set<String> nohaveCloudDevices = new HashSet<>();
                    for (Device device : devices) {
                        if(device.isOwn&&device.isSuportCloud)
                        {
                            // These entries start without a CloudSetMenuInfo, and they keep none
                            // if no server record names them.
                            deviceCloudServiceInfos.add(new DeviceCloudServiceInfo(device.deviceUid, device.deviceName, device.isOnline));
                        }
                        else
                        {
                            nohaveCloudDevices.add(device.deviceUid);
                        }
                    }

                    JSONArray jsonArray = null;
                    if (jsonObject.has("data")) {
                        jsonArray = jsonObject.getJSONArray("data");
                    }
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            CloudSetMenuInfo cloudSetMenuInfo = gson.fromJson(jsonObject1.toString(), CloudSetMenuInfo.class);
                            String deviceId = cloudSetMenuInfo.getDeviceId();
                            // Records with an empty device id are dropped as well.
                            if (!TextUtils.isEmpty(deviceId)&&!nohaveCloudDevices.contains(deviceId)) {
                                DeviceCloudServiceInfo deviceCloudServiceInfo = null;
                                // A linear scan over the entries built so far, so the cost grows
                                // with devices times records.
                                for (DeviceCloudServiceInfo cloudServiceInfo : deviceCloudServiceInfos) {
                                    if (TextUtils.equals(cloudServiceInfo.getDeviceId(), deviceId)) {
                                        deviceCloudServiceInfo = cloudServiceInfo;
                                        break;
                                    }
                                }

                                if (deviceCloudServiceInfo == null) {//设备列表中没有且云服务器有
                                    deviceCloudServiceInfo = new DeviceCloudServiceInfo();
                                    deviceCloudServiceInfo.setDeviceId(deviceId);
                                    deviceCloudServiceInfos.add(deviceCloudServiceInfo);
                                    // The status is set on the record itself, before it is
                                    // attached to the new entry.
                                    cloudSetMenuInfo.setStatus("7");
                                }
                                // If two records name the same device, the later one replaces the
                                // earlier. For example, records X1 then X2 for device X leave X2
                                // attached.
                                deviceCloudServiceInfo.setCloudSetMenuInfo(cloudSetMenuInfo);
                            }
                        }
                    }
                } else {
                    responseCode = dataStatus;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
