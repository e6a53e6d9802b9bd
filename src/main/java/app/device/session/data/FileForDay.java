/*
 * Holds one page of a day's recording file list: a status, a total count, the current position and
 * the parsed entries. Each DayFileEntry slices one fixed-layout text line into time, file name,
 * size and two one-character codes. The static CODE_ constants hold single-byte values of the same
 * kind as those codes.
 */
package app.device.session.data;

import java.util.List;

/**
 * Daily file list
 */
public class FileForDay {
    public int fileStatus;
    public int totalNum;
    public int currNo;
    public List<DayFileEntry> dayFiles;

    @Override
    public String toString() {
        return "FileForDay [fileStatus=" + fileStatus + ", totalNum=" + totalNum +
               ", currNo=" + currNo + ", dayFile=" + dayFiles + "]";
    }

    // Single-character byte codes
    public static final int CODE_A = "a".getBytes()[0];
    /**
     * Each constant is the first byte of a one-letter string in the platform default charset; for
     * an ASCII letter that is its character code, so b gives 98.
     */
    public static final int CODE_B = "b".getBytes()[0];
    public static final int CODE_C = "c".getBytes()[0];
    public static final int CODE_D = "d".getBytes()[0];
    public static final int CODE_E1 = "e".getBytes()[0];
    public static final int CODE_E2 = "e".getBytes()[0];
    public static final int CODE_F = "g".getBytes()[0];
    public static final int CODE_G = "h".getBytes()[0];
    public static final int CODE_M = "m".getBytes()[0];

    // Nested ForDay class
    public class DayFileEntry {
        public String body;
        public String time;
        public String fileName;
        public String fileSize;
        public int recordType;
        public int alarmType;
        public boolean isDownload;

        /**
         * DayFileEntry is an inner class, so it needs an enclosing FileForDay, as in page.new
         * DayFileEntry(line). For a body of at least 27 characters, time is characters 0 to 13,
         * fileName is 0 to 24, recordType and alarmType are the bytes at positions 15 and 16, and
         * fileSize is everything from position 26 on, trimmed.
         */
        public DayFileEntry(String body) {
            this.body = body;
            // A body shorter than 26 characters, or null, throws inside the try. A space at
            // position 15 or 16 trims to an empty string, and indexing its bytes then throws as
            // well.
            try {
                this.time = body.substring(0, 14);
                this.fileName = body.substring(0, 25);
                this.fileSize = body.substring(26).trim();
                this.recordType = body.substring(15, 16).trim().getBytes()[0];
                this.alarmType = body.substring(16, 17).trim().getBytes()[0];
            } catch (Exception e) {
                // Falls back to the whole line as the name. Fields assigned before the failure
                // keep their values; for example, a 20-character body sets time first and then
                // leaves fileSize null.
                this.fileName = body;
            }
        }

        @Override
        public String toString() {
            return "ForDay [body=" + body + ", time=" + time +
                   ", fileName=" + fileName + ", fileSize=" + fileSize +
                   ", recordType=" + recordType + ", alarmType=" + alarmType +
                   ", isDownload=" + isDownload + "]";
        }
    }
}
