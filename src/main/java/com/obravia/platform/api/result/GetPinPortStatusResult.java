/*
 * Parses the pin port status reply into RecordInfo entries, each pairing a device ID with a pin
 * port and that port's status.
 */
package com.obravia.platform.api.result;

import app.model.RecordInfo;

import com.obravia.platform.api.response.GetPinPortStatusResponse;

import java.util.ArrayList;
import java.util.List;

public class GetPinPortStatusResult extends PlatResult {
    public List<RecordInfo> pinPortStatusList;

    public GetPinPortStatusResult(int result, int resultCode, String resultDes) {
        super(PlatCmd.getPinPortStatus, result, resultCode, resultDes);
    }

    @Override
    protected void response(String json) {
        GetPinPortStatusResponse res = gson.fromJson(json, GetPinPortStatusResponse.class);
        // Runs only for a parsed reply with ResultCode 0 and a body.
        if (res != null && res.ResultCode == 0 && res.Body != null) {
            // A missing or empty PinPortList leaves pinPortStatusList null rather than empty. Two
            // entries, for example, give a two-item list in reply order.
            if (res.Body.PinPortList != null && res.Body.PinPortList.size() > 0) {
                pinPortStatusList = new ArrayList<>();
                List<GetPinPortStatusResponse.Data> dataList = res.Body.PinPortList;
                for (GetPinPortStatusResponse.Data data : dataList) {
                    RecordInfo recordInfo = new RecordInfo();
                    recordInfo.deviceId = data.DeviceId;
                    recordInfo.pinPort = data.PinPort;
                    recordInfo.portStatus = data.PinPortStatus;
                    pinPortStatusList.add(recordInfo);
                }
            }
        }
    }
}
