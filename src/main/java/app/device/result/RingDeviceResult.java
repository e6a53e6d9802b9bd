/*
 * Turns a device's capability reply into a C-type capability record. The JSON is parsed with the
 * inherited gson. When the reply, its Body or its DeviceParam is missing, nothing is set and
 * capType and C keep whatever they held. Otherwise capType is set to 103 and a new DevCapabilityC
 * is filled from the flag fields.
 */
package app.device.result;

import app.device.session.data.DevCapabilityC;

import com.obravia.platform.device.result.GetDevCapabilityResult;
import com.obravia.platform.device.ulife.response.GetDevCapabilityResponse;

/**
 * 读取设备能力的回复(960/961，带通道)：填 C 型能力(103)，标志位名同 TutkGetDevCapabilityResult
 */
public class RingDeviceResult extends GetDevCapabilityResult {

    public RingDeviceResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetDevCapabilityResponse response = gson.fromJson(json, GetDevCapabilityResponse.class);
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        GetDevCapabilityResponse.Param p = response.Body.DeviceParam;
        capType = 103;
        C = new DevCapabilityC();
        // Each int flag becomes true only when it equals exactly 1, so 0, 2 or any other value
        // reads as false. hasEthernet and smartConnect are copied as raw ints without that test.
        C.devType = p.c_device_type;
        C.hasIc = p.c_encrypted_ic_flag == 1;
        C.hasPir = p.c_pir_flag == 1;
        C.hasPtz = p.c_ptz_flag == 1;
        C.hasMic = p.c_mic_flag == 1;
        C.hasSpeaker = p.c_speaker_flag == 1;
        C.hasSdCard = p.c_sd_flag == 1;
        C.hasTemp = p.c_temperature_flag == 1;
        C.isSupportTimeZone = p.c_timezone_flag == 1;
        C.hasEthernet = p.ethernet_flag;
        C.smartConnect = p.c_smart_connect_flag;
        C.hasMotionDetection = p.c_motion_detection_flag == 1;
        C.isSupportRecord = p.c_record_duration_flag == 1;
        C.hasLight = p.c_light_flag == 1;
        C.hasVoiceDetection = p.c_audio_alarm_detection_flag == 1;
        C.isSupportCamSw = p.c_camera_sw_flag == 1;
        C.isSupportMicSw = p.c_camera_mic_sw_flag == 1;
        C.isSupportLedSw = p.c_led_sw_flag == 1;
        C.isSupportAlexaSkills = p.c_Alexa_Skills_Kit_flag == 1;
        C.isSupportStreamPsw = p.c_stream_authentication_flag == 1;
    }
}
