/*
 * Describes one NVR recording file, with its start and end times held as nested TimeInfo objects
 * split into separate date and time fields.
 */
package app.device.session.data;

/**
 * NVR Recording file details
 */
public class RecFileInfo {
    public int deviceId;
    public int length;
    public int frames;
    public int channel;
    public int recordType;
    public String fileName;
    /**
     * TimeInfo is an inner class, so a RecFileInfo instance is needed to create one, as in
     * info.new TimeInfo().
     */
    public TimeInfo startTime;
    public TimeInfo endTime;

    @Override
    public String toString() {
        return "RecFileInfo [deviceId=" + deviceId + ", length=" + length +
               ", frames=" + frames + ", channel=" + channel +
               ", recordType=" + recordType + ", fileName=" + fileName +
               ", startTime=" + startTime + ", endTime=" + endTime + "]";
    }

    /**
     * Keeps each date and time part as a separate int rather than one date value, so callers must
     * assemble a timestamp themselves. toString prints each part with an m_ prefix on its label.
     */
    public class TimeInfo {
        public int microsecond;
        public int year;
        public int month;
        public int day;
        public int hour;
        public int minute;
        public int second;

        @Override
        public String toString() {
            return "TimeInfo [m_microsecond=" + microsecond +
                   ", m_year=" + year + ", m_month=" + month +
                   ", m_day=" + day + ", m_hour=" + hour +
                   ", m_minute=" + minute + ", m_second=" + second + "]";
        }
    }
}
