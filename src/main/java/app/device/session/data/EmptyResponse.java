package app.device.session.data;

/**
 * The sub-device info of the getSubDeviceInfo reply.
 */
public class EmptyResponse {
    public String aType;
    public int batteryLevel;
    public String hardwareVersion;
    public String softwareVersion;
    public int channel;
}
