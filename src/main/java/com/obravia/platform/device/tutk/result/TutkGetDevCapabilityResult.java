/*
 * Parses a TUTK device-capability reply into one of three capability objects, A, B or C, and the
 * response code decides which one. parserJson runs the parent parse, stores responseCode as
 * capType, and then hands the same JSON to handleA, handleB or handleC. Each handler reads the
 * JSON into its own Gson target and turns the flag ints into booleans, so this class sets only the
 * object that matches capType.
 */
package com.obravia.platform.device.tutk.result;

import app.device.session.data.DevCapabilityA;
import app.device.session.data.DevCapabilityB;
import app.device.session.data.DevCapabilityC;

import com.obravia.platform.device.result.GetDevCapabilityResult;

public class TutkGetDevCapabilityResult extends GetDevCapabilityResult {
    public TutkGetDevCapabilityResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, responseCode, dataType, content);
    }

    /**
     * Builds A from the shorter key layout. A flag becomes true only when it is exactly 1, so 0, a
     * missing key or any other value such as 2 gives false. The resolution flags are parsed but
     * not copied.
     */
    private void handleA(String content) {
        ResponseA response = gson.fromJson(content, ResponseA.class); //解析json数据

        // Each call puts a fresh object in A, so flags from an earlier parse never carry over.
        this.A = new DevCapabilityA(); //设备能力信息对象
        this.A.hasPir = (response.pir_flag == 1);//是否有pir功能
        this.A.hasPtz = (response.ptz_flag == 1); //是否有云台
        this.A.hasMic = (response.mic_flag == 1); // 是否有mic
        this.A.hasSpeaker = (response.speaker_flag == 1); //是否有speaker
        this.A.hasTemp = (response.temperature_flag == 1); //是否有温度检测
    }

    /**
     * Builds B from the c_-prefixed layout. Device type and smart-connect mode are copied as raw
     * ints; every other field becomes a boolean that is true only for 1.
     */
    private void handleB(String content) {
        ResponseB response = gson.fromJson(content, ResponseB.class); //解析json数据
        DevCapabilityB capabilityB = new DevCapabilityB();
        this.B = capabilityB;

        capabilityB.devType = response.c_device_type;
        capabilityB.hasIc = (response.c_encrypted_ic_flag == 1);
        capabilityB.hasPir = (response.c_pir_flag == 1);//是否有pir功能
        capabilityB.hasPtz = (response.c_ptz_flag == 1); //是否有云台
        capabilityB.hasMic = (response.c_mic_flag == 1); // 是否有mic
        capabilityB.hasSpeaker = (response.c_speaker_flag == 1); //是否有speaker
        capabilityB.hasSdCard = (response.c_sd_flag == 1);
        capabilityB.hasTemp = (response.c_temperature_flag == 1);
        capabilityB.isSupportTimeZone = (response.c_timezone_flag == 1);
        capabilityB.hasNightVision = (response.c_night_vison_flag == 1);
        capabilityB.hasEthernet = (response.ethernet_flag == 1);
        // Kept as an int because the mode takes several values, 0, 1 or 2 according to the field
        // comment.
        capabilityB.smartConnect = response.c_smart_connect_flag;
        capabilityB.hasMotionDetection = (response.c_motion_detection_flag == 1);
        capabilityB.isSupportRecord = (response.c_record_duration_flag == 1);

    }

    /**
     * Builds C with the same mapping as B, plus the light and voice-detection flags. Here
     * ethernet_flag is copied as its raw value instead of being compared with 1.
     */
    private void handleC(String content) {
        ResponseC response = gson.fromJson(content, ResponseC.class); //解析json数据
        DevCapabilityC capabilityC = new DevCapabilityC();
        this.C = capabilityC;
        capabilityC.devType = response.c_device_type;
        capabilityC.hasIc = (response.c_encrypted_ic_flag == 1);
        capabilityC.hasPir = (response.c_pir_flag == 1);//是否有pir功能
        capabilityC.hasPtz = (response.c_ptz_flag == 1); //是否有云台
        capabilityC.hasMic = (response.c_mic_flag == 1); // 是否有mic
        capabilityC.hasSpeaker = (response.c_speaker_flag == 1); //是否有speaker
        capabilityC.hasSdCard = (response.c_sd_flag == 1);
        capabilityC.hasTemp = (response.c_temperature_flag == 1);
        capabilityC.isSupportTimeZone = (response.c_timezone_flag == 1);
        capabilityC.hasNightVision = (response.c_night_vison_flag == 1);
        capabilityC.hasEthernet = response.ethernet_flag;
        capabilityC.smartConnect = response.c_smart_connect_flag;
        capabilityC.hasMotionDetection = (response.c_motion_detection_flag == 1);
        capabilityC.isSupportRecord = (response.c_record_duration_flag == 1);
        capabilityC.hasLight = (response.c_light_flag == 1);  //是否有闪光灯
        capabilityC.hasVoiceDetection = (response.c_voice_detection_flag == 1);
    }

    /**
     * Example: responseCode 102 sets capType to 102 and fills only B. A code such as 100 or 0
     * matches no branch, so no capability object is built here.
     */
    @Override
    protected void parserJson(String content) {
        super.parserJson(content);
        // 返回码表示设备能力类型
        capType = responseCode;
        if (101 == capType) {
            handleA(content);
        } else if (102 == capType) {
            handleB(content);
        } else if (103 == capType) {
            handleC(content);
        }
    }

    // 设备能力A类型
    class ResponseA {
        /**
         * Fields of the type-101 reply; these keys lack the c_ prefix that the type-102 and
         * type-103 layouts use.
         */
        public int ptz_flag; // 是否支持云台
        public int mic_flag; // 是否支持Mic
        public int speaker_flag; //是否支持speaker
        public int resolution_1_flag; //是否支持分辩率
        public int resolution_0_flag;

        public int pir_flag; // 是否支持pir功能
        public int temperature_flag; // 是否支持温度检测
    }

    /**
     * Gson target for type 102. Field names must match the JSON keys exactly, including the
     * c_night_vison_flag spelling.
     */
    class ResponseB {
        public int c_encrypted_ic_flag; //付费加密支持标志位
        public int c_device_type; //0, 1, 2, 3 //设备类型
        public int c_ptz_flag; // 是否支持云台
        public int c_mic_flag; // 是否支持Mic
        public int ethernet_flag; //以太网支持标志位
        public int c_motion_detection_flag; //是否支持motion_detect
        public int c_smart_connect_flag; //0, 1, 2 //wifi模式
        public int c_record_duration_flag;

        public int c_speaker_flag; //是否支持speaker
        public int un_resolution_2_flag; //VGA + HDHD
        public int un_resolution_1_flag; //VGA + VGA
        public int un_resolution_0_flag; //VGA

        public int c_timezone_flag;
        public int c_night_vison_flag; //夜视标志
        public int c_sd_flag; //SD卡标志位
        public int c_pir_flag; // 是否支持pir功能
        public int c_temperature_flag; // 是否支持温度检测
    }

    /**
     * Gson target for type 103; align1 and the un_resolution flags are parsed, but handleC does
     * not read them.
     */
    class ResponseC {
        public int c_encrypted_ic_flag; //付费加密支持标志位
        public int c_device_type; //0, 1, 2, 3 //设备类型
        public int c_ptz_flag; // 是否支持云台
        public int c_mic_flag; // 是否支持Mic
        public int c_record_duration_flag;
        public int c_light_flag; //支持闪关灯
        public int ethernet_flag; //以太网支持标志位
        public int c_motion_detection_flag; //是否支持motion_detect
        public int c_smart_connect_flag; //0, 1, 2 //wifi模式
        public int c_speaker_flag; //是否支持speaker

        public int un_resolution_2_flag; //是否支持分辩率
        public int un_resolution_1_flag;
        public int un_resolution_0_flag;
        public int c_timezone_flag;

        public int c_night_vison_flag; //夜视标志
        public int c_sd_flag; //SD卡标志位
        public int c_pir_flag; // 是否支持pir功能
        public int c_temperature_flag; // 是否支持温度检测
        public int c_voice_detection_flag; //声音检测标志

        public int align1;

    }



}
