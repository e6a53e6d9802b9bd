/*
 * Response listing device capabilities as integer fields, mostly named with a c_ prefix and a
 * _flag suffix, alongside the inherited CMDType.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetDevCapabilityResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public static class Param extends DevResponse.ResponseDeviceParam {
        /**
         * The first group covers sensor, device type, storage, battery and resolution flags, with
         * align1 among them as a plain int.
         */
        public int c_iot_sensor_flag;
        public int c_device_type;
        public int c_sd_flag;
        public int c_battery_flag;
        public int c_battery_level_flag;
        public int align1;
        public int un_resolution_0_flag;
        public int un_resolution_1_flag;
        public int un_resolution_2_flag;
        public int c_audio_alarm_detection_flag;
        public int c_mic_flag;
        public int c_camera_mic_sw_flag;

        /**
         * The second group covers PIR, recording duration, time zone, motion, light, network and
         * hardware switch flags.
         */
        public int c_pir_flag;
        public int c_record_duration_flag;
        public int c_timezone_flag;  //-> time zone
        public int c_motion_detection_flag;
        public int c_light_flag;
        public int c_smart_connect_flag;
        public int c_netlink_signal_flag;
        public int c_ptz_flag;
        public int c_led_sw_flag;
        public int c_wake_on_lan_flag;
        public int c_camera_sw_flag;
        public int c_speaker_flag;

        /**
         * The third group covers cloud storage, stream authentication, wired connection, cry
         * detection, PIR distance, and the doorbell ring and LED.
         */
        public int c_cloud_storage_flag;
        public int c_stream_authentication_flag;
        public int ethernet_flag; //whether supports wired  connection
        public int c_avs_cry_flag; //-> cry
        public int c_pir_distance_flag;
        public int c_doorbell_ring;
        public int c_doorbell_led;

        /**
         * This group includes the temperature, humidity and WBGT flags, which match the three
         * sections of the temperature request.
         */
        public int c_Alexa_Skills_Kit_flag;
        public int c_sound_light_shock_flag;
        public int c_temperature_flag;
        public int c_humidity_flag;
        public int c_wbgt_flag;

        public int c_encrypted_ic_flag;
        public int c_Alexa_Voice_Service_flag;
    }
}
