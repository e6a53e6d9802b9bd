package com.obravia.platform.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * Holds the sound-and-light alarm settings: parserJson reads the JSON text with Gson into the
 * nested Response classes and copies three values from Body.DeviceParam into soundSwitch,
 * lightSwitch and alarmTime, which callers read directly.
 */
public class GetSoundLightAlarmResult extends DevResult {

    public int soundSwitch;

    public int lightSwitch;

    public int alarmTime;

    public GetSoundLightAlarmResult(int requestId, int jpegId, int responseCode, String message) {
        super(requestId, DevCmd.getSoundLightAlarm, jpegId, responseCode, message);
    }

    @Override
    protected void parserJson(String json) {
        Response mResponse = gson.fromJson(json, Response.class);
        if (mResponse != null) {
            // All three fields are copied together or not at all; a null parse result, Body or
            // DeviceParam leaves each at its earlier value.
            if (mResponse.Body != null && mResponse.Body.DeviceParam != null) {
                this.soundSwitch = mResponse.Body.DeviceParam.un_sound_switch;
                this.lightSwitch = mResponse.Body.DeviceParam.un_light_switch;
                this.alarmTime = mResponse.Body.DeviceParam.un_alarm_time;
            }
        }
    }

    protected class Response extends BaseResponse {
        public DevBody Body;

        public class DevBody extends DevResponseBody {
            public Param DeviceParam;
        }

        /**
         * Gson fills these by exact JSON key name, so un_sound_switch, un_light_switch and
         * un_alarm_time must match the reply.
         */
        public class Param extends DevResponse.ResponseDeviceParam {
            public int un_sound_switch;
            public int un_light_switch;
            public int un_alarm_time;
        }
    }
}
