package com.obravia.platform.device.tutk.result;

import app.device.session.data.DevTimeInfo;

import com.obravia.platform.device.result.GetTimeInfoResult;

/**
 * Fills DevTimeInfo from a time-settings reply when responseCode is 0.
 */
public class TutkGetTimeInfoResult extends GetTimeInfoResult {

    public TutkGetTimeInfoResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, responseCode, dataType, content);
    }

    @Override
    protected void parserJson(String content) {
        super.parserJson(content);
        if (responseCode == 0) {
            Response response = gson.fromJson(content, Response.class); //解析json数据
            DevTimeInfo info = new DevTimeInfo();
            this.timeInfo = info;
            info.appTimeSec = response.AppTimeSec; //App 下发的时间戳
            info.ntpOpen = response.NtpOpen; //NTP状态, 0: 关闭  1: 开启
            info.euroTime = response.EuroTime; //0: 美国时间 1: 欧盟时间
            info.ntpRefTime = response.NtpRefTime; //NTP 和设 备之间对时间隔
            info.timeZone = response.TimeZone; //时区, 0~ 23
            info.ntpServer = response.NtpServer; //NTP 服务器IP地址 为NULL时,表示为空[注意:无空格]
            info.ntpPort = response.NtpPort; //NTP服务器端口 0~65535
        }
    }

    class Response {
        /**
         * An int timestamp in seconds covers dates only up to the signed 32-bit limit.
         */
        public int AppTimeSec; //App 下发的时间戳
        public int NtpOpen; //NTP状态, 0: 关闭  1: 开启
        public int EuroTime; //0: 美国时间 1: 欧盟时间
        public int NtpRefTime; //NTP 和设 备之间对时间隔
        public int TimeZone; //时区, 0~ 23
        public int NtpPort; //NTP服务器端口 0~65535

        /*
         * NTP 服务器IP地址 为NULL时,表示为空[注意:无空格]
         * string 格式, 最大长度:为: 63 字节
         */
        public String NtpServer;
    }
}
