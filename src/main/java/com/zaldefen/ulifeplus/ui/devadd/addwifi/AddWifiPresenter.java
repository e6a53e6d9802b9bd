/*
 * Runs the Wi-Fi smart connection search for the device described by AddDeviceInfo and, once the
 * device is matched, binds it through connectionMonitor. startSmartConnection builds one
 * SmartConnection from AddDeviceInfo and the user, then starts it only while smartConnStarted is
 * false. The library answers through onSmartConnectionMatched or onSmartConnectionTimeout, and
 * both stop the search and post view updates to the main looper. When ybind is 1 and
 * AppUtils.isUserTypeGroupA holds, a match force-unbinds first. onResult then either binds after
 * that unbind or reports the bind outcome to the view or in a dialog.
 */
package com.zaldefen.ulifeplus.ui.devadd.addwifi;

import android.app.Dialog;
import android.goscam.smartconn.SmartConfig;
import android.goscam.smartconn.SmartConnection;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.LanScanner;
import app.device.session.log.Logger;

public class AddWifiPresenter extends BasePresenter<AddWifiView> implements AddWifiPresenterApi,
        SmartConnection.SmartConnectionCallback {

    /**
     * Created in startSmartConnection and kept across stop and start; releaseSmartConnection nulls
     * it, so the next start rebuilds the config.
     */
    SmartConnection smartConnection;
    /**
     * True between start and stop; keeps a resume or a retry tap from starting a search that is
     * already running.
     */
    boolean smartConnStarted;
    /**
     * Set by the first positive match and cleared by each startSmartConnection, so repeated match
     * callbacks bind only once per search.
     */
    boolean matchHandled;
    /**
     * The ybind from the last match; onResult shows the -10101 dialog only when this is 0.
     */
    int bindStatus;
    /**
     * View updates from the library callbacks are posted through this main-looper handler.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onResult(PlatResult result) {
        PlatResult.PlatCmd cmd = result.getPlatCmd();
        int code = result.getResponseCode();
        if (PlatResult.PlatCmd.bindSmartDevice == cmd) {
            // Code 0 is the success path: showBindResult(true) opens the main screen a second
            // later.
            if (code == 0) {
                view.showBindResult(true);
            } else {
                // For -10101 with ybind 0 and a group-A user, a non-cancelable dialog leads to
                // ConfigWifiActivityCM. Any other -10101, and every other unlisted code, falls
                // through to the toast and showBindResult(false).
                if (code == -10101 && bindStatus == 0 && AppUtils.isUserTypeGroupA(activity)) {
                    final Dialog dialog = new Dialog(activity, R.style.Dialog_FS);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    View view = View.inflate(activity, R.layout.dialog_dev_un_reset, null);
                    dialog.setContentView(view);
                    View btnConfirm = view.findViewById(R.id.btn_confirm);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            navigateAndFinish(ConfigWifiActivityCM.class);
                        }
                    });
                    dialog.show();
                } else if (code == -10091) {
                    final Dialog dialog = new Dialog(activity, R.style.Dialog_FS);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    View view = View.inflate(activity, R.layout.dialog_dev_un_reset, null);
                    TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
                    tv_msg.setText(R.string.dev_already_bind_yourself);
                    dialog.setContentView(view);
                    View btnConfirm = view.findViewById(R.id.btn_confirm);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            navigateAndFinish(MainActivityCM.class);
                        }
                    });
                    dialog.show();
                } else {
                    showMessageToast(ErrorMessages.getErrorMessage(code));
                    view.showBindResult(false);
                }
            }
        } else if (PlatResult.PlatCmd.forceUnbindDevice == cmd) {
            // After a force unbind, code 0 or -10093 continues to bindSmartDevice with the stored
            // uid, name and type; that result comes back here as bindSmartDevice.
            if (code == 0 || code == -10093) {
                String devName = AddDeviceInfo.getInfo().devName;
                int devType = AddDeviceInfo.getInfo().devType;
                String devUid = AddDeviceInfo.getInfo().devUid;
                connectionMonitor.bindSmartDevice(devUid, true, devName, devType);
            } else {
                // Any other unbind code hides the loading view, shows the error text and closes
                // the activity.
                hideLoading();
                showMessageToast(ErrorMessages.getErrorMessage(code));
                activity.finish();
            }
        }
    }

    @Override
    public void onResult(String s, DevResult result) {
    }

    public void releaseSmartConnection() {
        if (smartConnection != null) {
            smartConnection.release();
            smartConnection = null;
        }
    }

    public void startSmartConnection() {
        // Taken again on every start; every stopSmartConnection call releases it.
        LanScanner.acquireMulticastLock(activity);
        view.showScanning();
        // A retry after a failed bind handles the next match again.
        matchHandled = false;

        // The same uid becomes config.matchUid and is also passed to start.
        String targetUid = AddDeviceInfo.getInfo().devUid;

        if (smartConnection == null) {
            // AddDeviceInfo.smartWifiModule selects the implementation; a null config from it is
            // replaced by a new SmartConfig.
            smartConnection = SmartConnection.select(AddDeviceInfo.getInfo().smartWifiModule);

            SmartConfig config = smartConnection.getConfig();
            if (config == null) {
                config = new SmartConfig();
            }

            UserInfo userInfo = UlifeplusApp.instance.userInfo;
            // Without a userInfo, a fixed fallback name is sent as the user.
            config.usr = userInfo == null ? "examplecorp" : userInfo.userName;
            config.matchUid = targetUid;

            AddDeviceInfo info = AddDeviceInfo.getInfo();
            // Null or empty fields become empty strings, while localIp is copied as is, null
            // included.
            config.ssid = TextUtils.isEmpty(info.ssid) ? "" : info.ssid;
            config.pwd = TextUtils.isEmpty(info.wifiPsw) ? "" : info.wifiPsw;
            config.bssid = TextUtils.isEmpty(info.bssid) ? "" : info.bssid;
            config.phoneMac = TextUtils.isEmpty(info.phoneMac) ? "" : info.phoneMac;
            config.localIp = info.localIp;

            // build() runs on the filled config before it is handed over; the config is set once
            // per SmartConnection instance.
            config.build();
            smartConnection.config(config);

        }
        // If a search is already running, a second call only redraws the scanning state and clears
        // matchHandled.
        if (!smartConnStarted) {
            smartConnection.start(activity, targetUid, 120, this);
            smartConnStarted = true;
        }
    }

    public void stopSmartConnection() {
        LanScanner.releaseMulticastLock();
        // Repeated calls stop the connection only once, because the flag is cleared, but the
        // multicast lock is released on every call.
        if (smartConnStarted && smartConnection != null) {
            smartConnection.stop();
            smartConnStarted = false;
        }
    }

    @Override
    public void onSmartConnectionMatched(String targetUid, boolean matched, long costInMill,
                                         int ybind) {
        Logger.log("ADD", "MATCHED :: uid=" + targetUid + ";matched=" + matched + ";costInMill=" + costInMill + ";ybind=" + ybind);
        if (matched) {
            // Stops even when the match was already handled, so late duplicate matches also halt
            // the search.
            stopSmartConnection();

            if (!matchHandled) {
                matchHandled = true;

                bindStatus = ybind;

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showConnectingState();

                        // With ybind 1 and a group-A user, forceUnbindDevice runs first and
                        // onResult binds afterwards; otherwise, for example with ybind 0, the bind
                        // is sent directly.
                        if (bindStatus == 1 && AppUtils.isUserTypeGroupA(activity)) {
                            connectionMonitor.forceUnbindDevice(AddDeviceInfo.getInfo().devUid);
                        } else {
                            String devName = AddDeviceInfo.getInfo().devName;
                            int devType = AddDeviceInfo.getInfo().devType;
                            String devUid = AddDeviceInfo.getInfo().devUid;
                            connectionMonitor.bindSmartDevice(devUid, true, devName, devType);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onSmartConnectionTimeout(String targetUid) {
        // Stops the search and its lock, then shows the failure state and dialog on the main
        // thread.
        stopSmartConnection();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.showScanFailed();
            }
        });
    }
}
