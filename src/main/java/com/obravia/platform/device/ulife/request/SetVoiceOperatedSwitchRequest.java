/*
 * Builds command 2096, which opens or closes the voice-operated switch on one channel. The channel
 * is passed to the base constructor, which creates the Param filled here.
 */
package com.obravia.platform.device.ulife.request;

public class SetVoiceOperatedSwitchRequest extends UlifeDevRequest {

    public SetVoiceOperatedSwitchRequest(String deviceId, int channel, int voice_operated_switch) {
        super(deviceId, channel, 2096);
        Param param = (Param) ((RequestBody) Body).DeviceParam;
        param.voice_operated_switch = voice_operated_switch;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int voice_operated_switch; // voice_operated_switch --> 0-->close, 1-->open
    }

}
