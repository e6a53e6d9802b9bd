/*
 * Wraps one file entry from a day listing for playback lists, copying its fields in the
 * constructor and adding a selection flag. setFileSize turns the raw size into a one-decimal label
 * whose unit depends on the file name. isDownloaded works only after setFile has pointed the entry
 * at a local directory. When fileLength has been set, isDownloaded compares the file on disk
 * against it.
 */
package com.zaldefen.ulifeplus.entity;

import android.text.TextUtils;

import app.device.session.data.FileForDay;

import java.io.File;

public class BackPlayData {
    private int alarmType;
    private String body;
    private File file;
    private String fileName;
    private String fileSize;
    private int recordType;
    private String time;
    private long fileLength = 0;
    private boolean isSelected = false;//添加选择状态标识
    private int productType;

    public BackPlayData(FileForDay.DayFileEntry dayFileEntry, int productType) {
        this.productType = productType;
        setBody(dayFileEntry.body);
        setTime(dayFileEntry.time);
        // Must run before setFileSize, which reads fileName to choose the unit.
        setFileName(dayFileEntry.fileName);
        setFileSize(dayFileEntry.fileSize);
        setRecordType(dayFileEntry.recordType);
        setAlarmType(dayFileEntry.alarmType);
    }

    private void setFileSize(String fileSize) {
        if (!TextUtils.isEmpty(fileSize)) {
            // An empty or null size leaves fileSize null; a non-numeric size throws
            // NumberFormatException.
            float size = Float.parseFloat(fileSize);
            // Example: "12.345" with name "a.MP4" gives "12.3 MB", with "a.jpg" "12.3 KB". The
            // default locale decides the decimal separator.
            this.fileSize = String.format("%.1f", size) + (this.fileName.toLowerCase().endsWith("mp4") ? " MB" : " KB");
        }
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getBody() {
        return body;
    }

    public File getFile() {
        return file;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getTime() {
        return time;
    }

    public boolean isDownloaded() {
        // 产品类型为2时,文件存在即视为已下载
        if (file != null && file.exists() && 2 == productType) {
            return true;
        }
        // An existing file otherwise counts only if its length equals fileLength, or, with
        // fileLength 0, exceeds 1024 bytes. For example, a 2000-byte file passes when fileLength
        // is 0 but fails when it is 4096.
        if (file != null && file.exists()) {
            long nowFileLength = file.length();
            if (fileLength > 0)
                return nowFileLength == fileLength;
            else
                return nowFileLength > 1024;
        }
        return false;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setFile(String localDir) {
        // Uses fileName as it is at the time of the call; a later setFileName does not change
        // file.
        this.file = new File(localDir + File.separator + this.fileName);
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
