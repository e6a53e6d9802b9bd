/*
 * Merges the device capability reply (A, B or C) into one set of flags. Each parseDevCap overload
 * copies only the fields its reply type has and leaves the rest as they were. A fresh object
 * therefore gets false for anything missing, but reusing an object after a richer reply keeps
 * those older flags.
 */
package com.zaldefen.ulifeplus.entity;

import app.device.session.data.DevCapabilityA;
import app.device.session.data.DevCapabilityB;
import app.device.session.data.DevCapabilityC;

/**
 * 设备能力集：三种能力回复(A/B/C)合成一份，没有报告的能力为 false
 */
public class DevCap {
    public String deviceUid;
    public boolean hasPir;
    public boolean hasPtz;
    public boolean hasMic;
    public boolean hasSpeaker;
    public boolean hasSdCard;
    public boolean hasTemp;
    public boolean isSupportTimeZone;
    public boolean hasNightVison;
    public boolean hasMotionDetection;
    public boolean hasLightFlag;
    public boolean hasVoiceDetection;
    public boolean isSupportLullaby;
    public int lullabyType;
    public boolean isSupportAlexaSkills;
    public boolean isSupportNetlinkSignal;
    public boolean isSupportBatteryLevel;
    public boolean isSupportMicSw;
    public boolean isSupportLedSw;
    public boolean isSupportCamSw;
    public boolean isSupportStreamPsw;

    /**
     * Copies the smallest set, five flags. SD card, night vision and the C-only switches are
     * untouched. It returns this, so new DevCap().parseDevCap(uid, a) can be used in one
     * expression.
     */
    public DevCap parseDevCap(String uid, DevCapabilityA a) {
        deviceUid = uid;
        hasPir = a.hasPir;
        hasPtz = a.hasPtz;
        hasMic = a.hasMic;
        hasSpeaker = a.hasSpeaker;
        hasTemp = a.hasTemp;
        return this;
    }

    /**
     * Adds SD card, time zone, night vision and motion detection to the A set.
     */
    public DevCap parseDevCap(String uid, DevCapabilityB b) {
        deviceUid = uid;
        hasPir = b.hasPir;
        hasPtz = b.hasPtz;
        hasMic = b.hasMic;
        hasSpeaker = b.hasSpeaker;
        hasSdCard = b.hasSdCard;
        hasTemp = b.hasTemp;
        isSupportTimeZone = b.isSupportTimeZone;
        // The source field is spelled hasNightVision; the target keeps the name hasNightVison.
        hasNightVison = b.hasNightVision;
        hasMotionDetection = b.hasMotionDetection;
        return this;
    }

    /**
     * The fullest overload, adding light, voice detection, the camera, mic and LED switches, voice
     * skills and stream password support.
     */
    public DevCap parseDevCap(String uid, DevCapabilityC c) {
        deviceUid = uid;
        hasPir = c.hasPir;
        hasPtz = c.hasPtz;
        hasMic = c.hasMic;
        hasSpeaker = c.hasSpeaker;
        hasSdCard = c.hasSdCard;
        hasTemp = c.hasTemp;
        isSupportTimeZone = c.isSupportTimeZone;
        hasNightVison = c.hasNightVision;
        hasMotionDetection = c.hasMotionDetection;
        // The source field hasLight feeds hasLightFlag.
        hasLightFlag = c.hasLight;
        hasVoiceDetection = c.hasVoiceDetection;
        isSupportCamSw = c.isSupportCamSw;
        isSupportMicSw = c.isSupportMicSw;
        isSupportLedSw = c.isSupportLedSw;
        isSupportAlexaSkills = c.isSupportAlexaSkills;
        isSupportStreamPsw = c.isSupportStreamPsw;
        return this;
    }

    @Override
    public String toString() {
        // Prints only the basic flags, so the switch and support flags do not show in logs.
        return "DevCap[" + deviceUid + ", pir=" + hasPir + ", ptz=" + hasPtz + ", mic=" + hasMic + ", speaker=" + hasSpeaker
                + ", sd=" + hasSdCard + ", temp=" + hasTemp + ", light=" + hasLightFlag + "]";
    }
}
