/*
 * Converts the all-area reply into ServerList entries, one per area. Each entry carries the area
 * ID, name and parent area ID, which links each area to its parent.
 */
package com.obravia.platform.api.result;

import app.model.ServerList;

import com.obravia.platform.api.response.GetAllAreaInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAllAreaInfoResult extends PlatResult {
    protected List<ServerList> areaInfos;

    public GetAllAreaInfoResult(int result, int resultCode, String resultDes) {
        super(PlatCmd.getAllAreaInfo, result, resultCode, resultDes);
    }

    public List<ServerList> getAreaInfos() {
        return areaInfos;
    }

    @Override
    protected void response(String json) {
        GetAllAreaInfoResponse res = gson.fromJson(json, GetAllAreaInfoResponse.class);
        // Requires a parsed reply with ResultCode 0 and an area list, otherwise areaInfos stays
        // null. An empty area list gives an empty areaInfos.
        if (res != null && res.ResultCode == 0 && res.Body.AreaList != null) {
            areaInfos = new ArrayList<>();
            List<GetAllAreaInfoResponse.Area> nodes = res.Body.AreaList;
            for (int i = 0; nodes != null && i < nodes.size(); i++) {
                ServerList nw = new ServerList();
                GetAllAreaInfoResponse.Area temp = nodes.get(i);
                nw.areaId = temp.AreaId;
                nw.areaName = temp.AreaName;
                nw.parentAreaId = temp.ParentAreaId;
                areaInfos.add(nw);
            }
        }
    }
}
