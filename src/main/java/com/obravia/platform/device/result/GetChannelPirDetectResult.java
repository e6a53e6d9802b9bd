/*
 * Public fields for a channel PIR detection reply: switch, alarm ring, delay and sensitivity.
 */
package com.obravia.platform.device.result;

public class GetChannelPirDetectResult extends DevResult {
    public int onOff;
    public int alarmRing;
    public int delay;
    public int sensitivity;
    /**
     * Hides the inherited channel field; getChannel() still returns DevResult's value.
     */
    public int channel;

    public GetChannelPirDetectResult(int session, int event, int msgId, String json) {
        super(session, DevCmd.getChannelPirdetect, event, msgId, json);
    }
}
