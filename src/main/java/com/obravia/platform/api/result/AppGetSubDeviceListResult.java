/*
 * Groups the sub-device list reply by parent device ID. Each entry becomes an UpdateInfo2 appended
 * to the list stored under its DeviceId, so the map holds one list per parent, in reply order.
 */
package com.obravia.platform.api.result;

import app.model.UpdateInfo2;

import com.obravia.platform.api.response.AppGetSubDeviceListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppGetSubDeviceListResult extends PlatResult {

    /**
     * Keyed by parent DeviceId; null until a reply with ResultCode 0 and a body is parsed.
     */
    public Map<String,List<UpdateInfo2>> devSubEntitis;
    public AppGetSubDeviceListResult(int result,int resultCode,String resultDes) {
        super(PlatCmd.appGetSubDeviceList,result,resultCode,resultDes);
    }

    @Override
    protected void response(String json) {
        AppGetSubDeviceListResponse res = gson.fromJson(json,AppGetSubDeviceListResponse.class);
        if(res!=null && res.Body!=null && res.ResultCode ==0) {
            devSubEntitis = new HashMap<>();
            for(int i=0;res.Body.SubDevList!=null && i<res.Body.SubDevList.size();i++) {
                AppGetSubDeviceListResponse.SubDeviceBody sub = res.Body.SubDevList.get(i);
                UpdateInfo2 en = new UpdateInfo2();
                // Looks up the parent's list and creates it the first time that parent appears.
                // For example, entries for A, B, A give A with the 1st and 3rd entries and B with
                // the 2nd.
                List<UpdateInfo2> enList = devSubEntitis.get(sub.DeviceId);
                if(enList==null) {
                    enList = new ArrayList<>();
                    devSubEntitis.put(sub.DeviceId,enList);
                }
                // Sub-device data goes into differently named fields: DeviceId in appName, SubId
                // in packageName, channel name and number in the version fields.
                en.appName = sub.DeviceId;
                en.packageName = sub.SubId;
                en.versionName = sub.ChanName;
                en.versionNumber = sub.ChanNum;
                int status =sub.Status;
                enList.add(en);
            }
        }
    }
}
