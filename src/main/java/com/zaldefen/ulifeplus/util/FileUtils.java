package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.zaldefen.ulifeplus.UlifeplusApp;

import java.io.File;
import java.util.Locale;

/**
 * 应用文件的位置：根目录/用户/设备/ 下放设备缩略图，pictures/ 和 videos/ 下放截图和录像
 */
public class FileUtils {

    private static String dir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // The path is returned whether or not mkdirs succeeds.
            file.mkdirs();
        }
        return path;
    }

    /** A file's length in bytes, as B, KB, MB, GB or TB. */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Example: 1536 gives "1.5 KB" and 1048576 gives "1.0 MB". Units stop at TB, so 2^50 bytes
        // gives "1024.0 TB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot in every language.
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    public static String getRootDir() {
        File base = UlifeplusApp.instance.getExternalFilesDir(null);
        // The external files dir is null when shared storage is not available. Internal storage is
        // used then.
        if (base == null) {
            base = UlifeplusApp.instance.getFilesDir();
        }
        return dir(base.getAbsolutePath() + File.separator);
    }

    public static String getDeviceDir(String userName, String deviceId) {
        return dir(getRootDir() + userName + File.separator + deviceId + File.separator);
    }

    /** The device's last picture, shown in the device list. */
    public static String getCaptureImgPath(String userName, String deviceId) {
        return getDeviceDir(userName, deviceId) + "capture.jpg";
    }

    /** A new picture file, named by the time it is taken. */
    public static String getPicturePath(String userName, String deviceId) {
        // The name has millisecond precision. Two calls in the same millisecond get the same path.
        return dir(getDeviceDir(userName, deviceId) + "pictures" + File.separator) + System.currentTimeMillis() + ".jpg";
    }

    /** A new video file, named by the time it is started. */
    public static String getVideoPath(String userName, String deviceId) {
        return dir(getDeviceDir(userName, deviceId) + "videos" + File.separator) + System.currentTimeMillis() + ".mp4";
    }

    public static String getPictureDir(String deviceId) {
        return dir(getDeviceDir(UlifeplusApp.instance.userInfo.userName, deviceId) + "pictures" + File.separator);
    }

    public static String getVideoDir(String deviceId) {
        return dir(getDeviceDir(UlifeplusApp.instance.userInfo.userName, deviceId) + "videos" + File.separator);
    }

    public static String getRecordDir() {
        // Unlike the other folders, this path has no trailing separator.
        return dir(getRootDir() + "record");
    }

    public static String getDownloadPath() {
        return dir(getRootDir() + "download" + File.separator);
    }

    /** A file that exists and holds data (a download or a join that ended well). */
    public static boolean isFileValid(File file) {
        // A file of length 0 counts as not valid.
        return file != null && file.isFile() && file.length() > 0;
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /** Tells the media store that a file was saved or deleted, so galleries see the change. */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
