package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetDevParamInfoResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }

    public class Param extends DevResponse.ResponseDeviceParam {
        public int device_switch; // 0-->off, 1-->on
        public int un_manual_record_switch; // 0-->off, 1-->on; for night trigger
        public int motion_detect_switch; // 0-->off, 1-->on
        public int motion_detect_sensitivity; // 0-->low, 1-->medium, 2-->high
        public int pir_detect_switch; // pir--> 0-->off, 1-->on
        public int pir_detect_sensitivity; // 0-->low, 1-->medium, 2-->high
        public int audio_alarm_switch; // 0-->off, 1-->on
        public int audio_alarm_sensitivity; // 0-->low, 1-->medium, 2-->high
        /**
         * Unlike the other switches, the LED has a third value, 2, for automatic.
         */
        public int device_led_switch; // 0-->"off", 1-->"on", 2-->"automatic"
        public int device_mic_switch; // 0-->"off", 1-->"on"
        /**
         * This is voice-triggered recording, with 0 for off and 1 for on.
         */
        public int voice_operated_switch; // 自动录像 （声控），0（关），1（开）
        /**
         * These codes match the mode sent by SetVideoModeRequest.
         */
        public int mode; //0: auto , 1: normal , 2: night
        public int battery_level;
        public int doorbell_led;
        public int doorbell_ring; // doorbell_ring --> 0-->close, 1-->open
    }
}
