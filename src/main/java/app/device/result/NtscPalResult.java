/*
 * Converts the WiFi scan reply into a list of DevWifiInfo holding SSID and signal level, in reply
 * order. The caller's channel is passed on to the base class.
 */
package app.device.result;

import app.device.session.data.DevWifiInfo;

import com.obravia.platform.device.result.GetDevWifiListResult;
import com.obravia.platform.device.ulife.response.GetDevWifiListResponse;

import java.util.ArrayList;

/**
 * 读取设备扫描到的 WiFi 列表的回复(1554/1555，请求超时 30 秒)
 */
public class NtscPalResult extends GetDevWifiListResult {

    public NtscPalResult(int channel, int reqId, int code, String body) {
        super(channel, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetDevWifiListResponse response = gson.fromJson(json, GetDevWifiListResponse.class);
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        // A DeviceParam without ssid_info gives an empty list, whereas a missing DeviceParam
        // leaves devWifiInfoList unchanged.
        devWifiInfoList = new ArrayList<>();
        if (response.Body.DeviceParam.ssid_info == null) {
            return;
        }
        // Duplicate SSIDs are kept as separate entries.
        for (GetDevWifiListResponse.Info ap : response.Body.DeviceParam.ssid_info) {
            DevWifiInfo info = new DevWifiInfo();
            info.ssid = ap.a_SSID;
            info.signal = ap.un_signal_level;
            devWifiInfoList.add(info);
        }
    }
}
