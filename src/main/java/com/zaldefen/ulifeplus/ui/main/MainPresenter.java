/*
 * Drives the main device-list screen by reacting to network changes, platform results and
 * per-device results, and keeps the cached device list and its view in step. Successful
 * getDeviceList and NotifyDeviceStatus results start device connections. Each deviceType 2 device
 * then goes through connect, queryChnNum and createChannel, and on any result other than 9 it is
 * reset and reconnected on the main looper. The presenter is also a Runnable that handler5 runs
 * once, 5 seconds after posting, to request a fresh device list. A newer checkAppVersion result
 * may open the update screen once a background thread has read a Content-MD5 header.
 */
package com.zaldefen.ulifeplus.ui.main;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.device.session.log.Logger;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.CheckAppVersionResult;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.api.result.QueryNewerVersionResult;
import com.obravia.platform.api.result.UnbindSmartDeviceResult;
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevChnNumResult;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.device.ThreadPoolManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.UpdateInfo;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.NetworkUtil;
import com.zaldefen.ulifeplus.ui.update.UpdateActivity;

import app.model.AppVersion;
import app.sdk.core.model.entity.VersionInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;

public class MainPresenter extends BasePresenter<MainView>
        implements MainPresenterContract,
        Runnable {
    /**
     * Static, so it is shared by every instance; reconnect work is posted here so device resets
     * and connects run on the main looper.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Time of the last back press that showed the exit hint; confirmExit measures a 2000 ms window
     * from it.
     */
    long lastBackPressTime = 0l;
    /**
     * Stays true until onNetworkChanged finishes once with status -1, 0 or 1; while it is true,
     * that method neither updates the view nor schedules anything.
     */
    boolean firstRun = true;
    /**
     * Set by the first NotifyDeviceStatus result, so later notices don't schedule the 5-second
     * refresh again; nothing shown resets it.
     */
    boolean pollingStarted = false;
    /**
     * Main-looper handler that holds this presenter as a delayed Runnable; detach removes it so
     * run does not fire after detach.
     */
    Handler handler5 = new Handler(Looper.getMainLooper());

    /**
     * Opens a GET connection and returns the Content-MD5 header upper-cased, or an empty string
     * when the header is absent or the URL or I/O fails. It blocks on the network, so its one
     * caller runs it on the thread pool.
     */
    private String getContentMd5(String url) {
        try {
            URL u = new URL(url);
            HttpURLConnection uc = (HttpURLConnection) u.openConnection();
            uc.setRequestMethod("GET");
            uc.connect();
            String md5 = uc.getHeaderField("Content-MD5");
            // An empty result is what the caller reads as "do not open the update screen".
            if (TextUtils.isEmpty(md5)) md5 = "";
            else md5 = md5.toUpperCase();
            uc.disconnect();
            return md5;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onNetworkChanged(int networkStatus) {
        List<Device> deviceList = DeviceManager.getInstance().getDeviceList();
        if (networkStatus == -1) {
            for (Device device : deviceList) {
                device.setOnline(false);
                device.setPlatDevOnline(false);
                if (device.deviceType == 2) {
                    // With createChn back at 0, a later getDevChnNum result builds the channel
                    // again instead of being ignored as already done.
                    device.createChn = 0;
                }
            }
            if (!firstRun) {
                Logger.debug("Main", "----net-11----");
                view.updateDeviceList(deviceList);
                // run requests the list only if the network type is 0 or 1 by then, and it does
                // not repost itself, so this is a single retry.
                handler5.postDelayed(this, 5000);
            }
        } else {
            if (networkStatus != 0 && networkStatus != 1) {
                return;
            }
            if (!firstRun) {
                Logger.debug("Main", "----net-22----");
                // Drops any retry still pending from a status -1 call, so the list is not
                // requested twice.
                handler5.removeCallbacks(this);
                connectionMonitor.requestDeviceList();
            }
        }
        firstRun = false;
    }

    @Override
    public void onResult(PlatResult result) {
        PlatResult.PlatCmd platCmd = result.getPlatCmd();
        int code = result.getResponseCode();
        if (PlatResult.PlatCmd.queryNewerVersion == result.getPlatCmd() && 0 == result.getResponseCode()) {
            QueryNewerVersionResult queryNewerVersionResult = (QueryNewerVersionResult) result;
            VersionInfo versionInfo = queryNewerVersionResult.getQueryVersionInfo();
            view.hideLoading();
            Logger.info("verlog", " 检查是否要更新versionInfo.hasNewer===" + versionInfo.hasNewVersion);

        }
        // 设备解绑回复
        if (PlatResult.PlatCmd.unbindSmartDevice == platCmd && code == 0) {
            UnbindSmartDeviceResult unbindSmartDeviceResult = (UnbindSmartDeviceResult) result;
            String deviceId = unbindSmartDeviceResult.getUnbindDeviceId();
            Device device = DeviceManager.getInstance().findDeviceById(deviceId);
            // The list is read again and sorted after the removal, so the view shows the remaining
            // devices in Device's natural order.
            DeviceManager.getInstance().removeDevice(device);
            List<Device> deviceList = DeviceManager.getInstance().getDeviceList();
            Collections.sort(deviceList);
            view.showDeviceList(deviceList);
        } else if (PlatResult.PlatCmd.getDeviceList == platCmd) {
            if (code == 0) {
                List<Device> deviceList = DeviceManager.getInstance().getDeviceList();
                DeviceManager.getInstance().getDeviceList();
                view.showDeviceList(deviceList);
                //登录返回设备列表成功之后触发异步操作-联网
                for (final Device device : deviceList) {
                    // Only devices the platform reports online are connected. deviceType 2 devices
                    // also register this presenter, so their connect and getDevChnNum results
                    // reach onResult(String, DevResult).
                    if (device.isPlatDevOnline()) {
                        if (device.deviceType == 2) {
                            device.getConnection().addOnResultListener(this);
                            // The reset and connect are posted to the main looper, and the device
                            // is looked up again by deviceUid when the task runs.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("devtag", "OnPlatformEvent: 我来到你的城市");
                                    DeviceManager.getInstance().findDeviceById(device.deviceUid).setOnline(false);
                                    DeviceManager.getInstance().findDeviceById(device.deviceUid).setCreateChn(0);
                                    DeviceManager.getInstance().findDeviceById(device.deviceUid).getConnection().connect(0);
                                }
                            });
                        } else {
                            device.getConnection().connect(0);
                        }
                    }
                }
            } else {
                // On failure the empty state shows only when no devices are cached, so an earlier
                // list stays visible.
                showToast(activity.getString(R.string.get_dev_list_failed_pull_to_refresh));
                List<Device> deviceList = DeviceManager.getInstance().getDeviceList();
                boolean showEmpty = deviceList.size() == 0;
                view.showEmptyState(showEmpty);
            }
        } else if (PlatResult.PlatCmd.checkAppVersion == platCmd) {
            if (code == 0) {
                CheckAppVersionResult checkAppVersionResult = (CheckAppVersionResult) result;
                Logger.debug("MainPresenter", "CheckAppVersionResult=" + checkAppVersionResult.toString());
                AppVersion appVersion = checkAppVersionResult.getAppVersion();
                Logger.debug("MainPresenter", "appVersion=" + appVersion.toString());
                final UpdateInfo updateInfo = UpdateInfo.getInstance();
                updateInfo.setApkUrl(appVersion.packageUrl);
                updateInfo.setNewVersionName(appVersion.versionName);
                updateInfo.setNewVersionCode(appVersion.versionNumber);
                updateInfo.setUpdateContent(appVersion.updateDescription);
                // Example: a server versionNumber of 12 against an installed version code of 11
                // starts the MD5 check; an equal or lower number does nothing.
                if (updateInfo.getNewVersionCode() > AppUtils.getVersionCode(activity)) {
                    // getContentMd5 blocks on the network, so it runs on the shared pool instead
                    // of the calling thread.
                    ThreadPoolManager.getSharedPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing auto-update on the shared UpdateInfo makes later
                            // checkAutoUpdate calls skip the version request.
                            updateInfo.setAutoUpdate(false);
                            updateInfo.setMd5(getContentMd5(updateInfo.getApkUrl()));
                            Logger.debug("MainPresenter", "updateInfo.getMd5()=" + updateInfo.getMd5());
                            // The update screen opens only if the APK URL returned a Content-MD5
                            // header; it is started from the pool thread.
                            if (!TextUtils.isEmpty(updateInfo.getMd5())) {
                                UpdateActivity.start(activity, updateInfo);
                            }
                        }
                    });
                }

            } else {
                Logger.debug("MainPresenter", "error msg=" + ErrorMessages.getErrorMessage(code));
            }
        } else if (PlatResult.PlatCmd.NotifyDeviceStatus == platCmd) {
            // For each deviceType 2 device: if it is online and connected, re-query the channels
            // unless createChn is already 9; if it is online but disconnected, mark it offline and
            // reconnect; if it is offline, reset createChn to 0.
            List<Device> devices = DeviceManager.getInstance().getDeviceList();
            for (Device device : devices) {
                if (device.deviceType == 2) {
                    device.getConnection().addOnResultListener(this);
                    if (device.isPlatDevOnline()) {
                        if (device.getConnection().isConnected()) {
                            if (device.createChn != 9)
                                device.getConnection().queryChnNum();
                        } else {
                            device.setOnline(false);
                            device.getConnection().connect(0);
                        }
                    } else {
                        DeviceManager.getInstance().findDeviceById(device.deviceUid).setCreateChn(0);
                    }
                }
            }

            // The view is refreshed only when at least one device is cached.
            if (devices.size() != 0) {
                Collections.sort(devices);
                view.updateDeviceList(devices);
            }
            // Only the first notice schedules the refresh; calling removeCallbacks first keeps at
            // most one copy pending.
            if (!pollingStarted) {
                handler5.removeCallbacks(this);
                handler5.postDelayed(this, 5000);
                pollingStarted = true;
            }
        }
    }

    @Override
    public void onResult(final String deviceId, DevResult result) {
        DevResult.DevCmd cmd = result.getDevCmd();
        if (DevResult.DevCmd.connect == cmd) {
            if (((ConnectResult) result).getConnectStatus() == 0) {
                DeviceManager.getInstance().findDeviceById(deviceId).getConnection().queryChnNum();
            }
        } else if (DevResult.DevCmd.getDevChnNum == cmd) {
            GetDevChnNumResult getDevChnNumResult = (GetDevChnNumResult) result;
            //此通道已经通了
            if (DeviceManager.getInstance().findDeviceById(deviceId).createChn == 9) return;
            if (getDevChnNumResult.getDevChnNum() == 9) {
                // Example: a count of 9 calls createChannel(9). A return of 9 is stored and the
                // list refreshes; a return of 0 is stored, then the posted reset sets it to 0
                // again and reconnects.
                int chn = DeviceManager.getInstance().findDeviceById(deviceId).getConnection().createChannel(getDevChnNumResult.getDevChnNum());
                DeviceManager.getInstance().findDeviceById(deviceId).setCreateChn(chn);
                if (chn == 9) {
                    List<Device> devices = DeviceManager.getInstance().getDeviceList();
                    view.updateDeviceList(devices);
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DeviceManager.getInstance().findDeviceById(deviceId).setOnline(false);
                            DeviceManager.getInstance().findDeviceById(deviceId).setCreateChn(0);
                            DeviceManager.getInstance().findDeviceById(deviceId).getConnection().connect(0);
                        }
                    });
                }
            } else {
                // A count other than 9 takes the same reset-and-reconnect path, so the chain
                // repeats until the device reports 9.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceManager.getInstance().findDeviceById(deviceId).setOnline(false);
                        DeviceManager.getInstance().findDeviceById(deviceId).setCreateChn(0);
                        DeviceManager.getInstance().findDeviceById(deviceId).getConnection().connect(0);
                    }
                });
            }
        }
    }

    @Override
    public void detach() {
        super.detach();
        handler5.removeCallbacks(this);
    }

    /**
     * Two-press exit. A press more than 2000 ms after the last hint shows the hint, records the
     * time and returns false; a press within 2000 ms logs out and returns true. Example: presses
     * at 10000 and 11500 exit; presses at 10000 and 12500 only show the hint twice.
     */
    public boolean confirmExit() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            showMessageToast(activity.getString(R.string.exit_tip));
            return false;
        } else {
            connectionMonitor.logout(activity, true);
            return true;
        }
    }

    /**
     * Sends the version check only while UpdateInfo still has auto-update set; finding a newer
     * version in onResult clears it.
     */
    public void checkAutoUpdate() {
        if (UpdateInfo.getInstance().isAutoUpdate()) {
            // 自动更新
            connectionMonitor.checkAppVersion("", activity.getPackageName());
        }
    }

    /**
     * Logs out with false as the second argument, where confirmExit passes true.
     */
    public void suspendRefresh() {
        connectionMonitor.logout(activity, false);
    }

    public void stopRefresh() {
        // The answer comes back as a getDeviceList PlatResult in onResult.
        connectionMonitor.requestDeviceList();
    }

    @Override
    public void run() {
        int n = NetworkUtil.getNetworkType(activity);

        if (n == 0 || n == 1) {
            connectionMonitor.requestDeviceList();
        }
    }
}
