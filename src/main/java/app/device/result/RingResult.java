/*
 * Reads the alarm ring number and whether the ring is playing from a device reply, and leaves both
 * fields untouched when the reply, Body or DeviceParam is missing.
 */
package app.device.result;

import com.obravia.platform.device.result.GetDevRingResult;
import com.obravia.platform.device.ulife.response.GetDevRingResponse;

/**
 * 读取报警铃声的回复(952/953)
 */
public class RingResult extends GetDevRingResult {

    public RingResult(int reqId, int code, String body) {
        super(reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetDevRingResponse response = gson.fromJson(json, GetDevRingResponse.class);
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            ringSrcNo = response.Body.DeviceParam.alarm_ring_no;
            // play flag 0 = not playing, 1 = once, 2 = looping
            isPlaying = response.Body.DeviceParam.alarm_ring_play_flag != 0;
        }
    }
}
