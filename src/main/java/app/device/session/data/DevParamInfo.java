/*
 * Holds a device's identity, version strings and settings such as recording, detection, LED,
 * microphone, camera and doorbell options. The settings are plain ints rather than booleans, so
 * they can store whatever values the device reports. The class is Serializable, and toString lists
 * every field for logging.
 */
package app.device.session.data;

import java.io.Serializable;

/**
 * Device parameters
 */
public class DevParamInfo implements Serializable {
    public String deviceId;
    public String mac;
    public String softVersion;
    public String firmVersion;
    public String modelNum;
    public String wifiSsid;
    public int videoQuality;
    /**
     * Switch fields (recordSwitch, pirDetectSwitch, motionDetectSwitch) sit beside similarly named
     * value fields (motionDetect, pirDetect), so keep them distinct when filling them in.
     */
    public int recordSwitch;
    public int pirDetectSwitch;
    public int motionDetect;
    public int mirrorMode;
    public int audioDetect;
    public int audioSwitch;
    public int ledSwitch;
    public int micSwitch;
    public int cameraSwitch;
    public int motionDetectSwitch;
    public int pirDetect;
    /**
     * batteryLevel stays 0 when never set, which looks the same as a reported level of 0.
     */
    public int batteryLevel;
    public int doorbellRing;
    public int doorbellLed;

    @Override
    public String toString() {
        return "DevParamInfo [deviceId=" + deviceId + ", MAC=" + mac +
               ", softVersion=" + softVersion + ", firmVersion=" + firmVersion +
               ", modelNum=" + modelNum + ", wifiSSID=" + wifiSsid +
               ", videoQualtty=" + videoQuality + ", recordSwitch=" + recordSwitch +
               ", pirDetectSwitch=" + pirDetectSwitch + ", motionDetect=" + motionDetect +
               ", mirrorMode=" + mirrorMode + ", audioDetect=" + audioDetect +
               ", audioSwitch=" + audioSwitch + ", ledSwitch=" + ledSwitch +
               ", micSwitch=" + micSwitch + ", cameraSwitch=" + cameraSwitch +
               ", motionDetectSwitch=" + motionDetectSwitch + ", pirDetect=" + pirDetect +
               ", batteryLevel=" + batteryLevel + ", doorbellRing=" + doorbellRing +
               ", doorbellLed=" + doorbellLed + "]";
    }
}
