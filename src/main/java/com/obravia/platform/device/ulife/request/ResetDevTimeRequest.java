/*
 * Builds command 995 from a millisecond time value and a DevTimeInfo. It copies the NTP switch,
 * time zone, server and port settings into the payload.
 */
package com.obravia.platform.device.ulife.request;

import app.device.session.data.DevTimeInfo;

/**
 * 校准设备时间 3e3
 */
public class ResetDevTimeRequest extends UlifeDevRequest{


    public ResetDevTimeRequest(String did, long time, DevTimeInfo timeInfo) {
        super(did, 995);
        Param param = (Param) Body.DeviceParam;
        // Milliseconds become whole seconds by integer division, so 5500 gives 5. The int cast
        // then keeps only the low 32 bits of larger quotients.
        param.AppTimeSec = (int) (time / 1000);
        // timeInfo must not be null, because its fields are read directly here.
        param.un_NtpOpen = timeInfo.ntpOpen;
        param.un_EuroTime = timeInfo.euroTime;
        param.un_NtpRefTime = timeInfo.ntpRefTime;
        param.un_TimeZone = timeInfo.timeZone;
        param.a_NtpServer = timeInfo.ntpServer;
        param.un_ntp_port = timeInfo.ntpPort;

    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int AppTimeSec;
        public int un_NtpOpen;
        public int un_EuroTime;
        public int un_NtpRefTime;
        public int un_TimeZone;
        public String a_NtpServer;
        public int un_ntp_port;
    }
}
