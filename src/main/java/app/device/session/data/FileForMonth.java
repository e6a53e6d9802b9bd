/*
 * Holds one page of a monthly recording summary; each MonthFileEntry splits a line into an
 * 8-character month key and a file count.
 */
package app.device.session.data;

import java.util.List;

/**
 * Monthly file list
 */
public class FileForMonth {
    public int fileStatus;
    public int totalNum;
    public int currNo;
    public List<MonthFileEntry> monthFiles;

    @Override
    public String toString() {
        return "FileForMonth [fileStatus=" + fileStatus + ", totalNum=" + totalNum +
               ", currNo=" + currNo + ", mothFile=" + monthFiles + "]";
    }

    // Nested ForMonth class
    public class MonthFileEntry {
        public String body;
        public String monthTime;
        public int fileNum;

        /**
         * Inner class, created through a FileForMonth instance. For a 10-character line ending in
         * 12, monthTime is the first 8 characters and fileNum is 12. The substring calls sit
         * outside the try, so a null body or one shorter than 8 characters throws to the caller.
         */
        public MonthFileEntry(String body) {
            this.body = body;
            this.monthTime = body.substring(0, 8);
            String numStr = body.substring(8);
            try {
                // A non-numeric count, or an empty one from an exactly 8-character body, is caught
                // and leaves fileNum at 0.
                this.fileNum = Integer.parseInt(numStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String toString() {
            return "ForMonth [body=" + body + ", monthTime=" + monthTime +
                   ", fileNum=" + fileNum + "]";
        }
    }
}
