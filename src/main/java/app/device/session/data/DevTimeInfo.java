/*
 * Holds a device's clock settings as public fields: app time in seconds, an NTP on or off value
 * with server and port, a time zone, and further integer time options.
 */
package app.device.session.data;

/**
 * Device time information
 */
public class DevTimeInfo {
    public int appTimeSec;
    public int ntpOpen;
    public int euroTime;
    public int ntpRefTime;
    public int timeZone;
    public String ntpServer;
    public int ntpPort;

    @Override
    public String toString() {
        return "DevTimeInfo [AppTimeSec=" + appTimeSec + ", NtpOpen=" + ntpOpen +
               ", EuroTime=" + euroTime + ", NtpRefTime=" + ntpRefTime +
               ", TimeZone=" + timeZone + ", NtpServer=" + ntpServer +
               ", NtpPort=" + ntpPort + "]";
    }
}
