/*
 * Result of the getAudioDetect device command, with switch and level getters; the constructor
 * fixes the channel at 0.
 */
package com.obravia.platform.device.result;

public class GetAudioDetectResult extends DevResult {

    protected int aSwitch;

    protected int level;

    public GetAudioDetectResult(int event, int msgId, String json) {
        super(0, DevCmd.getAudioDetect, event, msgId, json);
    }

    public int getAudioLevel() {
        return level;
    }

    public int getAudioSwitch() {
        return aSwitch;
    }
}
