package app.device.session.data;

/**
 * Device capability info C: B plus light and voice detection; hasEthernet is kept as the raw flag
 */
public class DevCapabilityC {
    public int devType;
    public boolean hasIc;
    public boolean hasPir;
    public boolean hasPtz;
    public boolean hasMic;
    public boolean hasSpeaker;
    public boolean hasSdCard;
    public boolean hasTemp;
    public boolean isSupportTimeZone;
    public boolean hasNightVision;
    /**
     * This stays an int so the raw flag survives. The boolean fields are set from value == 1 by
     * the reply parser.
     */
    public int hasEthernet;
    public int smartConnect;
    public boolean hasMotionDetection;
    public boolean isSupportRecord;
    public boolean hasLight;
    public boolean hasVoiceDetection;
    public boolean isSupportCamSw;
    public boolean isSupportMicSw;
    public boolean isSupportLedSw;
    public boolean isSupportAlexaSkills;
    public boolean isSupportStreamPsw;
}
