/*
 * Shows one push alarm (title, time, source device and a preview image), keeps the screen lit and
 * vibrating for a limited time, and opens the matching device player on request. When no user
 * session exists, the message is held in currentMessage while a chain runs: an address request, a
 * login with the saved and decrypted credentials, then a device list download. Each step continues
 * from onResult, and the last one calls openAlarmDevice. openAlarmDevice sets currentDeviceId only
 * for a device that is in the local list, and openDevicePage depends on that field. The presenter
 * also posts itself to handler6 as a Runnable, so the alarm is released 10 seconds after it
 * starts.
 */
package com.zaldefen.ulifeplus.ui.notification;

import android.app.KeyguardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;

import app.model.DeviceEntity;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.GetDeviceListResult;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.data.PushDataModule;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.ui.nvr.NvrFourActivity;
import com.zaldefen.ulifeplus.ui.play.PlayActivityCM;
import com.zaldefen.ulifeplus.ui.vr.VrPlayActivity;
import com.zaldefen.ulifeplus.util.AesUtils;
import com.zaldefen.ulifeplus.util.AlarmMessages;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.PrefUtils;

import app.device.session.log.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements Runnable so that handler6 can post this presenter to end the alarm after a delay.
 */
public class NotificationDetailPresenter extends BasePresenter<NotificationDetailView> implements NotificationDetailPresenterContract, Runnable {
    /**
     * startAlarm creates this lazily and releaseAlarm sets it back to null after a successful
     * release, so the next alarm creates a new one.
     */
    PowerManager.WakeLock wakeLock;
    KeyguardManager.KeyguardLock keyguardLock;
    Vibrator vibrator;
    /**
     * The no-argument Handler is bound to the Looper of the thread that builds the presenter, so
     * run() executes on that thread.
     */
    Handler handler6 = new Handler();
    /**
     * Set only by openAlarmDevice once the device is found locally. While it is empty,
     * openDevicePage shows a "not detected" toast instead of opening a player.
     */
    private String currentDeviceId;
    /**
     * Kept so that the getDeviceList branch of onResult can open the same message after a deferred
     * login.
     */
    private PushMessage currentMessage;


    /**
     * Resets the per-message state, fills in the alarm text, and then either opens the device
     * right away (user signed in) or defers that to the onResult chain. It then starts or releases
     * the alarm.
     */
    public void showAlarmMessage(int isfirst, PushMessage entity) {
        // Both fields are cleared before the null check, so a null entity leaves no message and no
        // device selected. The alarm state is left as it was, because startAlarm only runs for a
        // non-null entity.
        this.currentMessage = null;
        currentDeviceId = null;
        if (entity != null) {
            reloadDialog();
            currentMessage=entity;

            String msgTitle = AlarmMessages.getAlarmTypeText(activity, entity.alarmType);
            // tsDisplay is read as epoch milliseconds by Date(long) and formatted in the default
            // locale and time zone.
            String strTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(entity.tsDisplay));
            Device device = DeviceManager.getInstance().findDeviceById(entity.uid);
            // Uses the locally known device name when there is one, otherwise the name carried in
            // the push message.
            String deviceName = device == null ? entity.name : device.deviceName;
            String devName = activity.getString(R.string.come_from) + deviceName;

            view.showAlarmInfo(msgTitle, strTime, devName);

            // When this returns false, an address request has already been sent, and
            // openAlarmDevice runs later from onResult after the device list is synced.
            if (checkUserIsOnline())
                openAlarmDevice(entity);
        }

        if (entity != null) {
            startAlarm(isfirst, entity.alarmType);
        }
    }


    /**
     * Only alarmType 22 together with isfirst 11 wakes the screen, disables the keyguard, vibrates
     * and schedules a release after 10000 ms. For example, type 22 with isfirst 11 starts the
     * alarm, while type 22 with isfirst 0 calls releaseAlarm at once.
     */
    private void startAlarm(int isfirst, int alarmType) {
        // Removing any pending release first means a new message restarts the 10 second window, so
        // an earlier timer cannot cut it short.
        handler6.removeCallbacks(this);
        if (22 == alarmType && 11 == isfirst) {
            if (keyguardLock == null) {
                PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. With
                // reference counting off, a single release() frees the lock however many times it
                // was acquired.
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
                wakeLock.setReferenceCounted(false);
            }
            // Acquired with no timeout, so the lock stays held until releaseAlarm runs.
            wakeLock.acquire();
            if (keyguardLock == null) {
                KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                keyguardLock = km.newKeyguardLock("unLock");
            }
            keyguardLock.disableKeyguard();
            // In vibrate(long[], int) the first entry is the delay before the first pulse, and the
            // rest alternate on and off in milliseconds. Repeat index 0 loops the whole pattern
            // until cancel() is called.
            long[] pattern = {1000, 1000, 1000, 1000};
            if (vibrator == null) {
                vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(pattern, 0);
            } else if (!vibrator.hasVibrator()) {
                vibrator.vibrate(pattern, 0);
            }

            // Schedules run(), and through it releaseAlarm, 10 seconds from now.
            handler6.postDelayed(this, 10000);
        } else {
            releaseAlarm();
        }
    }

    /**
     * For a device in the local list, this marks the message read, stores it, records
     * currentDeviceId and picks a preview. Type 2 uses the capture path keyed by the uid plus "0",
     * type 3 uses the plain uid, and other types use the message url or the local capture file.
     * For an unknown device, the message is deleted and a toast names it.
     */
    private void openAlarmDevice(PushMessage entity) {
        Logger.log("NotificationDetailPresenter", "checkDeviceIsExist >>> dismissLoading");
        hideLoading();
        if (isDeviceExist(entity.uid)) {
            entity.isRead = true;
            PushDataModule.getInstance().updatePushMsg(entity, false);
            currentDeviceId = entity.uid;
            // isDeviceExist has just matched this uid against deviceUid, so the lookup here is
            // expected to find the device.
            Device d = DeviceManager.getInstance().findDeviceById(entity.uid);

            if (d.deviceType == 2) {
                String mCUserName = UlifeplusApp.instance.userInfo.userName;
                // For example, a device uid "ABC" looks up the capture image stored under "ABC0".
                view.showImage(FileUtils.getCaptureImgPath(mCUserName, d.deviceUid+ "0"));

            } else if (d.deviceType == 3) {
                String mCUserName = UlifeplusApp.instance.userInfo.userName;
                view.showImage(FileUtils.getCaptureImgPath(mCUserName, d.deviceUid));

            } else {
                // When the message carries no url, falls back to the capture image saved locally
                // for this device, passed as a file Uri.
                if (entity.url == null) {
                    String mCUserName = UlifeplusApp.instance.userInfo.userName;

                    String path = FileUtils.getCaptureImgPath(mCUserName, currentDeviceId);
                    view.showImageFile(Uri.fromFile(new File(path)));
                } else {
                    view.showImage(entity.url);
                }
            }
        } else {
            PushDataModule.getInstance().deletePushMsg(entity);
            showMessageToast(activity.getString(R.string.this_device_is_not_detected) + entity.name);
        }
    }

    /**
     * Drives the deferred-login chain. A successful appGetBSAddress leads to
     * loginWithSavedAccount, a successful login to requestDeviceList, and a successful
     * getDeviceList to a sync followed by openAlarmDevice. On failure, the address step finishes
     * the activity, the login step goes to the login screen, and the device list step only shows a
     * toast. Other commands are ignored.
     */
    @Override
    public void onResult(PlatResult platResult) {
        PlatResult.PlatCmd platCmd = platResult.getPlatCmd();
        int code = platResult.getResponseCode();

        if (PlatResult.PlatCmd.appGetBSAddress == platCmd) {
            if (code == 0) {
                loginWithSavedAccount();

            } else {
                hideLoading();
                showMessageToast(ErrorMessages.getErrorMessage(code));
                activity.finish();
            }

        } else if (PlatResult.PlatCmd.login == platCmd) {
            if (code == 0) {
                connectionMonitor.requestDeviceList();

            } else {
                hideLoading();
                showMessageToast(ErrorMessages.getErrorMessage(code));
                navigateAndFinish(LoginActivityCM.class);
            }

        } else if (PlatResult.PlatCmd.getDeviceList == platCmd) {
            if (code == 0) {
                GetDeviceListResult r = (GetDeviceListResult) platResult;
                List<DeviceEntity> list = r.getDeviceEntityList();
                List<Device> devs = AppUtils.toDevices(list);
                // Syncing comes first so that the isDeviceExist check inside openAlarmDevice sees
                // the freshly downloaded list.
                DeviceManager.getInstance().syncDeviceList(devs);

                openAlarmDevice(currentMessage);

            } else {
                hideLoading();
                showMessageToast(ErrorMessages.getErrorMessage(code));
            }
        }
    }


    @Override
    public void onResult(String devId, DevResult devResult) {

    }

    /**
     * 检查是否是本地设备
     */
    public boolean isDeviceExist(String deviceId) {
        // Scans the list linearly and compares against deviceUid. A null or empty list gives
        // false. deviceId is the receiver of equals, so it must be non-null.
        Logger.log("NotificationDetailPresenter", "checkDeviceIsExist >>> deviceId=" + deviceId);
        List<Device> data = DeviceManager.getInstance().getDeviceList();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                Device device = data.get(i);
                Logger.log("NotificationDetailPresenter", "checkDeviceIsExist >>> device=" + device.toString());
                if (deviceId.equals(device.deviceUid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Goes to the login page if the user is logged out or any credential is empty. The timestamp
     * must parse as a long, because it seeds the AES key used to decrypt the name and password.
     */
    public void loginWithSavedAccount() {
        // check is user login
        String user = PrefUtils.getString(PrefUtils.PreferenceKey.USER_NAME, "");
        String pwd = PrefUtils.getString(PrefUtils.PreferenceKey.PASSWORD, "");
        String timestamp = PrefUtils.getString(PrefUtils.PreferenceKey.TIMESTAMP, "");
        String regionserver = PrefUtils.getString(PrefUtils.PreferenceKey.REGION_SERVER, "");
        // The default of true means a missing preference counts as logged out and leads to the
        // login page.
        boolean logout = PrefUtils.getBoolean(PrefUtils.PreferenceKey.LOGGED_OUT, true);


        if (logout || TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(timestamp)) {
            navigateAndFinish(LoginActivityCM.class);
        } else {
            // The same key, derived from the stored timestamp, decrypts both the user name and the
            // password. regionserver is passed on even when it is empty.
            String aesKey = AesUtils.formatSixteenDigits(Long.parseLong(timestamp));
            user = AesUtils.decrypt(user, aesKey);
            pwd = AesUtils.decrypt(pwd, aesKey);
            // The outcome arrives later through onResult under the login command.
            connectionMonitor.login(user, pwd, regionserver, true);
        }
    }

    /**
     * Returns true when a user is signed in. Otherwise it starts the address request and returns
     * false.
     */
    public boolean checkUserIsOnline() {

        // userInfo acts as the session marker: null means no one is signed in.
        if (UlifeplusApp.instance.userInfo == null) {
            Logger.log("NotificationDetailPresenter", "checkUserIsOnline >>> appGetBSAddress");
            connectionMonitor.appGetBSAddress();
            return false;
        } else {
            Logger.log("NotificationDetailPresenter", "UlifeplusApp.instance.userInfo !=NULL");
            return true;
        }
    }

    /**
     * Opens a player chosen by deviceType (2 for NvrFourActivity, 3 for VrPlayActivity, anything
     * else for PlayActivityCM) and finishes this screen. Without a currentDeviceId it only shows a
     * toast, and that toast reads currentMessage.name, so a message must have been shown first.
     */
    public void openDevicePage() {
        if (TextUtils.isEmpty(currentDeviceId)) {
            showMessageToast(activity.getString(R.string.this_device_is_not_detected) + currentMessage.name);
        } else {
            List<Device> data = DeviceManager.getInstance().getDeviceList();
            Device d = DeviceManager.getInstance().findDeviceById(currentDeviceId);

            if (d.deviceType == 2) {
                NvrFourActivity.start(activity, d.deviceUid, d.deviceName);
            } else if (d.deviceType == 3) {
                VrPlayActivity.start(activity, d.deviceUid, d.deviceName, 1);
            } else {
                PlayActivityCM.start(activity, currentDeviceId);
            }
            activity.finish();
        }
    }

    /**
     * Releases each resource inside its own try block, so a failure in one does not skip the
     * others. Each field is set to null only after its release succeeds. Null checks let this run
     * even when nothing is held.
     */
    public void releaseAlarm() {
        // 关闭解锁
        if (keyguardLock != null) {
            try {
                keyguardLock.reenableKeyguard();
                keyguardLock = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 关闭点亮屏幕
        if (wakeLock != null) {
            try {
                wakeLock.release();
                wakeLock = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 关闭震动
        if (vibrator != null) {
            try {
                vibrator.cancel();
                vibrator = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posted by startAlarm through handler6 and runs 10 seconds after the alarm starts.
     */
    @Override
    public void run() {
        releaseAlarm();
        if (activity != null)
            if (!activity.isFinishing()) {

            }
    }
}
