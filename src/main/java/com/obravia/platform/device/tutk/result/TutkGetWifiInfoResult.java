package com.obravia.platform.device.tutk.result;

import app.device.session.data.DevWifiInfo;

import com.obravia.platform.device.result.GetWifiInfoResult;

/**
 * Fills DevWifiInfo from a WiFi query reply when responseCode is 0.
 */
public class TutkGetWifiInfoResult extends GetWifiInfoResult {

    public TutkGetWifiInfoResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, responseCode, dataType, content);
    }

    @Override
    protected void parserJson(String content) {
        super.parserJson(content);
        if (responseCode == 0) {
            Response response = gson.fromJson(content, Response.class); //解析json数据

            DevWifiInfo info = new DevWifiInfo();
            this.wifiInfo = info;
            info.ssid = response.ssid;
            // The device returns the WiFi password in plain text, and it is stored as is.
            info.password = response.password;
            info.encType = response.enctype;
            info.mode = response.mode;
            info.signal = response.signal;
            info.status = response.status;
        }
    }

    class Response {
        // 0: 连接成功, 1:连接失败, 2: WIFI 准备连接中
        public int status;
        public int signal; //信号强度 0:弱 1:较弱 2:较强 3:强
        public int mode; //wifi模式 1: AP 模式, 2: STA 模式
        public String ssid; //wifi 名称, 以空字符结尾 最大长度为63 字节
        // wifi密码, 以空字符结尾 最大长度为63 字节
        public String password;
        public int enctype; //线路类型

    }
}
