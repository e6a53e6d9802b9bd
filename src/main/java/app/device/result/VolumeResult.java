/*
 * Copies a device's switches, sensitivities and a few other settings from a parameter reply into a
 * new DevParamInfo, one field at a time with no conversion. A missing reply, Body or DeviceParam
 * leaves info unset.
 */
package app.device.result;

import app.device.session.data.DevParamInfo;

import com.obravia.platform.device.result.GetDevParamInfoResult;
import com.obravia.platform.device.ulife.response.GetDevParamInfoResponse;

/**
 * 读取设备参数(各开关与灵敏度)的回复(969/970)
 */
public class VolumeResult extends GetDevParamInfoResult {

    public VolumeResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetDevParamInfoResponse response = gson.fromJson(json, GetDevParamInfoResponse.class);
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        GetDevParamInfoResponse.Param p = response.Body.DeviceParam;
        // X = sensitivity and XSwitch = on/off, as TutkGetDevParamInfoResult fills them.
        info = new DevParamInfo();
        // Names differ between the JSON and DevParamInfo, so each line ties one key to one field.
        // For example, un_manual_record_switch feeds recordSwitch and mode feeds mirrorMode.
        info.cameraSwitch = p.device_switch;
        info.recordSwitch = p.un_manual_record_switch;
        info.motionDetectSwitch = p.motion_detect_switch;
        info.motionDetect = p.motion_detect_sensitivity;
        info.pirDetectSwitch = p.pir_detect_switch;
        info.pirDetect = p.pir_detect_sensitivity;
        info.audioSwitch = p.audio_alarm_switch;
        info.audioDetect = p.audio_alarm_sensitivity;
        info.ledSwitch = p.device_led_switch;
        info.micSwitch = p.device_mic_switch;
        info.mirrorMode = p.mode;
        // Battery and doorbell values are copied raw, so their ranges are whatever the device
        // sends.
        info.batteryLevel = p.battery_level;
        info.doorbellRing = p.doorbell_ring;
        info.doorbellLed = p.doorbell_led;
    }
}
