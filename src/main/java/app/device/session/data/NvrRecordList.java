/*
 * Holds a list of NVR recording files with size, length and time counters. toString labels the
 * list NvrRecFile and includes each file's own toString.
 */
package app.device.session.data;

import java.util.List;

/**
 * NVR Recording file list
 */
public class NvrRecordList {
    public int size;
    public int length;
    public int times;
    public int curTime;
    public List<RecFileInfo> files;

    @Override
    public String toString() {
        return "NvrRecFile [size=" + size + ", length=" + length +
               ", times=" + times + ", curTime=" + curTime +
               ", files=" + files + "]";
    }
}
