/*
 * Reads the device time settings reply through its own nested Gson model. It copies all seven
 * reply fields one-to-one into a new DevTimeInfo, including the NTP server string and port.
 */
package app.device.result;

import app.device.session.data.DevTimeInfo;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.result.GetTimeInfoResult;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * 读取设备时间设置的回复(997/998，与 995 resetDevTime 成对)：字段同 ResetDevTimeRequest
 */
public class FlashResult extends GetTimeInfoResult {

    public FlashResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        Response response = gson.fromJson(json, Response.class);
        // With any level missing, timeInfo keeps its previous value.
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        Response.Param p = response.Body.DeviceParam;
        timeInfo = new DevTimeInfo();
        timeInfo.appTimeSec = p.AppTimeSec;
        timeInfo.ntpOpen = p.un_NtpOpen;
        timeInfo.euroTime = p.un_EuroTime;
        timeInfo.ntpRefTime = p.un_NtpRefTime;
        timeInfo.timeZone = p.un_TimeZone;
        timeInfo.ntpServer = p.a_NtpServer;
        timeInfo.ntpPort = p.un_ntp_port;
    }

    /**
     * Gson matches these field names to JSON keys exactly, including case, so AppTimeSec and
     * un_ntp_port must keep their differing styles to be filled.
     */
    static class Response extends BaseResponse {
        Body Body;

        static class Body {
            Param DeviceParam;
        }

        static class Param extends DevResponse.ResponseDeviceParam {
            int AppTimeSec;
            int un_NtpOpen;
            int un_EuroTime;
            int un_NtpRefTime;
            int un_TimeZone;
            /**
             * Stays null when the reply omits a_NtpServer, while the numeric fields default to 0.
             */
            String a_NtpServer;
            int un_ntp_port;
        }
    }
}
