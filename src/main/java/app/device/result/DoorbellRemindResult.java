/*
 * Decodes the channel PIR detection reply into channel, on/off state, sensitivity, delay and alarm
 * ring, all taken from one DeviceParam. The leading base-class argument is fixed at 0.
 */
package app.device.result;

import com.obravia.platform.device.result.GetChannelPirDetectResult;
import com.obravia.platform.device.ulife.response.GetChannelPirDetectResponse;

/**
 * 读取通道 PIR 侦测的回复(4110/4111，与 4108 setChannelPirdetect 成对)
 */
public class DoorbellRemindResult extends GetChannelPirDetectResult {

    public DoorbellRemindResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetChannelPirDetectResponse response = gson.fromJson(json, GetChannelPirDetectResponse.class);
        // All five fields are set together, or all are left as they were.
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        GetChannelPirDetectResponse.Param p = response.Body.DeviceParam;
        // channel is taken from the reply, not from the constructor.
        channel = p.channel;
        onOff = p.un_switch;
        sensitivity = p.un_sensitivity;
        delay = p.un_delay;
        alarmRing = p.un_alarm_ring;
    }
}
