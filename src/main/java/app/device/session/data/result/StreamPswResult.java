/*
 * Fills a new DevInfo from a device-info reply by copying names, versions, network addresses,
 * frequency and storage status field by field with no conversion. The reply's a_ prefix is dropped
 * in the DevInfo names. When the reply, Body or DeviceParam is missing, devInfo is not set.
 */
package app.device.session.data.result;

import app.device.session.data.DevInfo;

import com.obravia.platform.device.result.GetDevInfoResult;
import com.obravia.platform.device.ulife.response.GetDevInfoResponse;

/**
 * 读取设备信息的回复(816/817，即 TUTK 的 IOTYPE_USER_IPCAM_DEVINFO_REQ 0x330)
 */
public class StreamPswResult extends GetDevInfoResult {

    public StreamPswResult(int reqId, int code, String body) {
        super(reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetDevInfoResponse response = gson.fromJson(json, GetDevInfoResponse.class);
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        GetDevInfoResponse.Param p = response.Body.DeviceParam;
        devInfo = new DevInfo();
        devInfo.devId = p.a_id;
        devInfo.devName = p.a_name;
        devInfo.devType = p.a_type;
        devInfo.softwareVer = p.a_software_version;
        devInfo.hardwareVer = p.a_hardware_version;
        devInfo.gatewayVer = p.a_gateway_version;
        devInfo.wifiSsid = p.a_SSID;
        devInfo.wifiMac = p.a_wifi_mac;
        devInfo.lineMac = p.a_line_mac;
        devInfo.hz = p.Hz;
        devInfo.sdStatus = p.a_sd_status;
        // The three size values are stored in whatever units the device reports, and nothing here
        // checks that used plus free equals total.
        devInfo.totalSize = p.a_total_size;
        devInfo.usedSize = p.a_used_size;
        devInfo.freeSize = p.a_free_size;
    }
}
