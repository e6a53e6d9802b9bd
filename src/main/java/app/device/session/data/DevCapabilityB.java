/*
 * Records a wider set of device capabilities than DevCapabilityA: a numeric device type and flags
 * for SD card, night vision, Ethernet, time zone, motion detection and recording. All fields are
 * public and mutable, and each boolean stays false and each int 0 until filled in.
 */
package app.device.session.data;

/**
 * Device capability info B
 */
public class DevCapabilityB {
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
    public boolean hasEthernet;
    /**
     * smartConnect is an int rather than a boolean, so it can hold more than an on or off value.
     */
    public int smartConnect;
    public boolean hasMotionDetection;
    public boolean isSupportRecord;

    @Override
    public String toString() {
        return "DevCapabilityB [devType=" + devType + ", hasIc=" + hasIc +
               ", hasPir=" + hasPir + ", hasPtz=" + hasPtz +
               ", hasMic=" + hasMic + ", hasSpeaker=" + hasSpeaker +
               ", hasSdCard=" + hasSdCard + ", hasTemp=" + hasTemp +
               ", isSupportTimeZone=" + isSupportTimeZone + ", hasNightVison=" + hasNightVision +
               ", hasEthernet=" + hasEthernet + ", smartConnect=" + smartConnect +
               ", hasMotionDetection=" + hasMotionDetection + ", isSupportRecord=" + isSupportRecord + "]";
    }
}
