/*
 * TUTK variant of the temperature result. When responseCode is 0, it copies the alarm switch, the
 * unit, the current reading and the alarm bounds, then derives whole-degree bounds in both Celsius
 * and Fahrenheit from the unit the device reports.
 */
package com.obravia.platform.device.tutk.result;

import app.device.session.data.TempInfo;

import com.obravia.platform.device.result.GetTempResult;

public class TutkGetTempResult extends GetTempResult {

    public TutkGetTempResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, responseCode, dataType, content);
    }

    @Override
    protected void parserJson(String content) {
        super.parserJson(content);
        if (responseCode == 0) {
            Response response = gson.fromJson(content, Response.class); //解析json数据

            TempInfo info = new TempInfo();
            this.info = info;
            info.alarmSwitch = response.alarm_enale;
            info.tempType = response.temperature_type; // 0: 摄氏度 1: 华氏度
            info.currTemp = response.curr_temperature_value; //测量温度
            info.bottomAlarmValue = response.min_alarm_value;
            info.topAlarmValue = response.max_alarm_value;

            // The bounds arrive in the reported unit. That unit is copied and truncated toward
            // zero by the int cast, so 30.9 becomes 30 and -3.7 becomes -3, while the other unit
            // is converted with celToFah or fahToCel before it is truncated.
            if (info.tempType == 0) { //摄氏度, 华氏度随之改变
                info.maxTempCelsius = (int) info.topAlarmValue;
                info.minTempCelsius = (int) info.bottomAlarmValue;
                info.maxTempFahrenheit = (int) celToFah(info.topAlarmValue);
                info.minTempFahrenheit = (int) celToFah(info.bottomAlarmValue);
            } else if (info.tempType == 1) { //华氏度, 摄氏度随之改变
                info.maxTempCelsius = (int) fahToCel(info.topAlarmValue);
                info.minTempCelsius = (int) fahToCel(info.bottomAlarmValue);
                info.maxTempFahrenheit = (int) info.topAlarmValue;
                info.minTempFahrenheit = (int) info.bottomAlarmValue;
            }
        }
    }

    class Response {
        public int alarm_enale; //设置告警状态是否开启 0 不开启  1 开启 上报日志：开启或关闭
        public int temperature_type; //temperature_type 温度类型 0: 摄氏度 1: 华氏度

        public double curr_temperature_value; //当前温度

        public double max_alarm_value; //告警上限
        public double min_alarm_value; //告警下限
    }
}
