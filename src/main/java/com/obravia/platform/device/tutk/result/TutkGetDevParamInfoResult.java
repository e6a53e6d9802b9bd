/*
 * TUTK variant of the device-parameter result. After the parent parse, a responseCode of 0 means
 * the JSON body holds identity, Wi-Fi and setting fields, and these are copied one to one into a
 * new DevParamInfo.
 */
package com.obravia.platform.device.tutk.result;

import app.device.session.data.DevParamInfo;

import com.obravia.platform.device.result.GetDevParamInfoResult;

public class TutkGetDevParamInfoResult extends GetDevParamInfoResult {


    public TutkGetDevParamInfoResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, responseCode, dataType, content);
    }

    @Override
    protected void parserJson(String content) {
        super.parserJson(content);
        // Any other responseCode leaves info as the parent parse set it.
        if (responseCode == 0) {
            // Absent keys leave strings null and ints 0 in the parsed Response, and those defaults
            // are copied as they are.
            Response response = gson.fromJson(content, Response.class); //解析json数据
            DevParamInfo info = new DevParamInfo();
            this.info = info;
            info.deviceId = (response.device_id);
            info.mac = (response.macaddr);
            info.softVersion = (response.soft_ver);
            info.firmVersion = (response.firm_ver);
            info.modelNum = (response.model_num);
            info.wifiSsid = response.wifi_ssid;
            info.mirrorMode = (response.video_mirror_mode);
            // Copied unchanged as a bit sum. For example, 13 is 1+4+8, which the field comment
            // reads as on, with alarm and manual recording.
            info.recordSwitch = (response.manual_record_switch);
            info.motionDetect = (response.motion_detect_sensitivity);
            info.pirDetectSwitch = (response.pir_detect_switch);
            info.videoQuality = (response.video_quality);
            info.audioDetect = (response.audio_alarm_sensitivity);
        }
    }

    class Response {
        public String wifi_ssid;

        public String device_id;
        public String macaddr;

        public String soft_ver;
        public String firm_ver;
        public String model_num;

        public int video_mirror_mode; //0: 水平模式 1: 垂直模式
        public int manual_record_switch; //手动录像开关:值 0: 未开启 1: 开启 +2: 预约录像 +4:告警录像 +8: 手动录像 +16: 声音告警录像 +32: PIR 告警告警
        public int video_quality; //录像清晰度 1: 流畅 2:标清 3: 高清 4: 超清 5: 轻量

        public int motion_detect_sensitivity; //移动侦测灵敏度 0:关闭,254:低, 128:中, 1:高
        public int audio_alarm_sensitivity; //声音侦测灵敏度 0:关闭,254:低, 128:中, 1:高
        public int pir_detect_switch; //人体侦测是否开启 0:关,1,开
    }
}
