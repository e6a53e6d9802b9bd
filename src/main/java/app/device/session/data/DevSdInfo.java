/*
 * Reports SD card capacity as total, used and free long sizes, plus an int result code.
 */
package app.device.session.data;

/**
 * SD card information
 */
public class DevSdInfo {
    public int resultCode;
    public long totalSize;
    public long usedSize;
    public long freeSize;

    @Override
    public String toString() {
        return "DevSdInfo [resultCode=" + resultCode + ", totalSize=" + totalSize +
               ", usedSize=" + usedSize + ", freeSize=" + freeSize + "]";
    }
}
