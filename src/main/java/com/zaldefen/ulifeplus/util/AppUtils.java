package com.zaldefen.ulifeplus.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.device.config.ServerManager;

import app.device.session.conn.ConnectStatus;
import app.model.DeviceEntity;
import app.model.UpdateInfo2;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.views.model.TimeRecord;

import java.io.File;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 应用级的小工具
 */
public class AppUtils {

    /** user_type 0 is the app's own brand; the other values are partner builds. */
    public static boolean isDefaultUserType() {
        return UlifeplusApp.userType == 0;
    }

    public static boolean isAppDebuggable(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            // An unknown package counts as not debuggable.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The platform's device list as Devices: owner 1 is the account's own device, status 1 is
     * online on the platform.
     */
    public static List<Device> toDevices(List<DeviceEntity> entities) {
        List<Device> devices = new ArrayList<>();
        if (entities == null) {
            return devices;
        }
        for (DeviceEntity e : entities) {
            Device device = new Device(e.deviceId);
            device.deviceName = e.deviceName;
            device.isOwn = e.deviceOwner == 1;
            device.deviceType = e.deviceType;
            device.deviceSfwVer = e.deviceSfwVer;
            device.deviceHdwVer = e.deviceHdwVer;
            // Both version field pairs get the same platform values.
            device.softwareVer = e.deviceSfwVer;
            device.hardwareVer = e.deviceHdwVer;
            device.streamUser = e.streamUser;
            device.setStreamPsw(e.streamPassword);
            device.setConnType(ConnectStatus.fromCode(e.mediaTransportType));
            device.setPlatDevOnline(e.status == 1);
            // Local online starts equal to the platform status.
            device.setOnline(e.status == 1);
            // DeviceCap holds the capability flags as bits in GetDevCapabilityResponse's order; bit 24 is c_cloud_storage_flag
            device.isSuportCloud = e.deviceCap != null && e.deviceCap.matches("\\d+") && (Long.parseLong(e.deviceCap) >> 24 & 1) == 1;
            devices.add(device);
        }
        return devices;
    }

    /** Sub-device entries as the platform list holds them: packageName is the sub id, versionNumber the channel. */
    public static List<Device.SubDevice> toSubDevices(List<UpdateInfo2> entries) {
        List<Device.SubDevice> subs = new ArrayList<>();
        // entries must not be null. Unlike toDevices, a null list throws here.
        for (UpdateInfo2 e : entries) {
            Device.SubDevice sub = new Device.SubDevice();
            sub.subId = e.packageName;
            sub.channel = e.versionNumber;
            sub.name = e.versionName;
            subs.add(sub);
        }
        return subs;
    }

    public static boolean isUserTypeOne() {
        return UlifeplusApp.userType == 1;
    }

    public static boolean isUserTypeNine() {
        return UlifeplusApp.userType == 9;
    }

    /** The partner builds 1, 9 and 16, which tie the app to their own servers. */
    public static boolean isUserTypeGroupA(Context context) {
        return LanguageUtils.usesServerLanguage(context);
    }

    /** Every user type asks the platform for its devices' firmware versions. */
    public static boolean isUserTypeSupported() {
        return true;
    }

    /** User type 16 has no camera on/off switch on the live view. */
    public static boolean isSwitchEnabled() {
        return UlifeplusApp.userType != 16;
    }

    /** The device list marks owned devices that have a firmware update. */
    public static boolean isUpdateTipsEnabled() {
        return true;
    }

    /** Outside China the app uses the international push service and web pages. */
    public static boolean isEnglishUrlEnabled() {
        // The default locale is read on every call, so a language change takes effect at once.
        return !ServerManager.isChinese(Locale.getDefault());
    }

    public static String getDeviceUniqueId(Context context) {
        // This is a per-device value from the system. A factory reset changes it.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 means this package's own info could not be read.
            return -1;
        }
    }

    public static String getTrimmedText(TextView textView) {
        // Leading and trailing whitespace is removed, so "  " becomes "".
        return textView.getText().toString().trim();
    }

    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    public static void setFullscreen(Activity activity, boolean fullscreen) {
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** true shows the status and navigation bars; false hides them until the user swipes them in. */
    public static void setImmersiveMode(Activity activity, boolean barsVisible) {
        View decorView = activity.getWindow().getDecorView();
        if (barsVisible) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            // With IMMERSIVE_STICKY, a swipe shows the bars briefly and they hide again by
            // themselves.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /** Brightness 0..255. */
    public static void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Example: 128 becomes 0.50 and 255 becomes 1.0. A negative value makes the window follow
        // the system brightness.
        params.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(params);
    }

    /** Short weekday names, Sunday first. */
    public static String[] getDayNames(Locale locale) {
        String[] names = new DateFormatSymbols(locale).getShortWeekdays();
        // getShortWeekdays has an empty entry at index 0 and Sunday to Saturday at 1 to 7. The
        // copy keeps those seven.
        return Arrays.copyOfRange(names, 1, 8);
    }

    /** Sorts records by start time (TimeRecord's natural order). */
    public static void sortByStartTime(List<? extends TimeRecord> records) {
        Collections.sort(records);
    }

    /** A size the camera gives in MB, such as its card's used and free space. */
    public static String formatSize(long mb) {
        // Example: 2048 MB is 2147483648 bytes, shown as "2.0 GB".
        return FileUtils.formatFileSize(mb * 1024 * 1024);
    }

    /** The text as a link that calls the listener when tapped. */
    public static CharSequence createClickableText(Context context, String text, final View.OnClickListener listener) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** Asks whether to keep the changes: save runs onSave, discard runs onDiscard. */
    public static void showConfirmDialog(Activity activity, String title, final View.OnClickListener onSave, final View.OnClickListener onDiscard) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both listeners receive null as their view and must not use it.
                        onSave.onClick(null);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDiscard.onClick(null);
                    }
                })
                .show();
    }

    /** Opens the system installer for a downloaded APK whose MD5 matches; a mismatching file is deleted. */
    public static void installApk(Context context, String path, String md5) {
        File file = new File(path);
        // md5 must not be null. An empty md5 skips the check and installs the file as it is.
        if (!md5.isEmpty() && !md5.equalsIgnoreCase(Md5Utils.md5File(path))) {
            file.delete();
            return;
        }
        // The authority is the package name followed by file_provider_auth. It must match the
        // FileProvider declared for this app.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + context.getString(R.string.file_provider_auth), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer. The read grant lets the
        // installer open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static boolean isAnyTextEmpty(TextView... views) {
        for (TextView view : views) {
            // Whitespace-only text counts as empty. Called with no views, the method returns
            // false.
            if (getTrimmedText(view).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Languages whose labels run long get smaller button text. */
    public static boolean isSpecialLanguage() {
        String language = Locale.getDefault().getLanguage();
        // Example: "de" or "fr" gives true, and only "en" and "zh" give false.
        return !"en".equals(language) && !"zh".equals(language);
    }
}
