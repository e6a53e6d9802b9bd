package com.obravia.platform.device.tutk.result;

import app.device.session.data.DevAlarmInfo;

import com.obravia.platform.device.result.GetAlarmResult;

/**
 * Turns an alarm push into DevAlarmInfo, keeping only the fields of the reply that it copies.
 */
public class TutkGetAlarmResult extends GetAlarmResult {
    public TutkGetAlarmResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, responseCode, dataType, content);
    }

    @Override
    protected void parserJson(String content) {
        // Unlike the sibling results this does not call super.parserJson first; alarmInfo is built
        // only when responseCode is 0.
        if (responseCode == 0) {
            Response response = gson.fromJson(content, Response.class); //解析json数据

            DevAlarmInfo info = new DevAlarmInfo();
            this.alarmInfo = info;
            info.alarmType = response.alarm_type;
            info.picUrl = response.pic_url;
            info.humitureValue = response.humiture_value;
            // channel is read into a local only and not stored in DevAlarmInfo, so upgrade
            // progress for alarm_type 4 is not passed on.
            int channel = response.channel;
        }
    }

    class Response {
        public int alarm_type; //告警类型 1 : pir 红外告警 2 : sd卡异常告警 3: 解析异常告警 4:固件升级进度 5:温湿度传感器告警
        public String pic_url; //alarm_type为 1时,pic_url为报警图片url
        public double humiture_value;//alarm_type为 5时, humiture_value为当前温度(℃)
        /*
         * alarm_type为4时, channel表示固件升级进度
         * -1 : 发送升级包失败
         * -2 : md5校验失败
         * -3 : 拷贝升级文件系统失败
         * -4 : 安装升级文件系统失败
         * -5 : 拷贝升级内核文件失败
         * -6 : 安装内核失败
         * -7 : 系统分区空间不足
         * 0% 开始升级
         * 50% 和100%都会上报
         * 100% : 并在后面 带上 version 字段 表示升级成功
         * */
        public int channel;
    }
}
