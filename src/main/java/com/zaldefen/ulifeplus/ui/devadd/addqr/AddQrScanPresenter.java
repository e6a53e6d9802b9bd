/*
 * Runs the step after a QR add in which the phone finds the camera on the local network and binds
 * it to the account. startLanScan takes a multicast lock and searches for the uid stored in
 * AddDeviceInfo. onDeviceFound stops the search and then either shows the voice guide, binds
 * directly, or force-unbinds first and binds afterwards. onResult turns the platform's bind and
 * unbind answers into a success view, a dialog that moves on, or an error toast that closes the
 * screen. The scanning flag keeps each start paired with one stop.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

import android.app.Dialog;
import android.goscam.net.LanScan;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.LanScanner;

public class AddQrScanPresenter extends BasePresenter<AddQrScanView> implements
        AddQrScanPresenterContract, LanScanner.ScanListener, Runnable {
    /**
     * Used here only by releaseLanScan, which removes any pending post of run (the status reset to
     * 0).
     */
    Handler handler3 = new Handler();
    /**
     * Copied from the port argument of onDeviceFound. Value 1 sends group-A users through a force
     * unbind first. Value 0 lets a -10101 bind answer open the reset dialog for them.
     */
    int connectType;
    /**
     * True from startLanScan until stopLanScan, so the multicast lock is taken and released once
     * per scan.
     */
    boolean scanning;

    @Override
    public void onResult(PlatResult result) {
        PlatResult.PlatCmd resCmd = result.getPlatCmd();
        int responseCode = result.getResponseCode();
        // Only bind and force-unbind answers are handled, and other commands return at once. A
        // branch that returns keeps the screen open; any case that falls out of the if-chain
        // reaches the toast and finish at the bottom.
        if (PlatResult.PlatCmd.bindSmartDevice == resCmd) {
            // 绑定结果返回
            hideLoading();
            if (responseCode == 0) {
                view.showBindSuccess();
                return;
            } else if (responseCode == -10101) {
                // The dialog opens only when connectType is 0 and the user is in group A.
                // Otherwise -10101 falls through to the error toast, and the screen closes.
                if (connectType == 0 && AppUtils.isUserTypeGroupA(activity)) {
                    Dialog dialog = new Dialog(activity, R.style.Dialog_FS);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    View view = View.inflate(activity, R.layout.dialog_dev_un_reset, null);
                    dialog.setContentView(view);
                    View btnConfirm = view.findViewById(R.id.btn_confirm);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Confirming leaves for the Wi-Fi setup screen and closes this one.
                            navigateAndFinish(ConfigWifiActivityCM.class);
                        }
                    });
                    dialog.show();
                    return;

                }
            } else if (responseCode == -10091) {
                // Reuses the reset dialog layout with its message replaced by
                // dev_already_bind_yourself. Confirming returns to the main screen instead of
                // closing with a toast.
                Dialog dialog = new Dialog(activity, R.style.Dialog_FS);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                View view = View.inflate(activity, R.layout.dialog_dev_un_reset, null);
                TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
                tvMsg.setText(R.string.dev_already_bind_yourself);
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
                return;
            }
        } else if (PlatResult.PlatCmd.forceUnbindDevice == resCmd) {
            // 强制解绑结果返回
            if (responseCode == 0 || responseCode == -10093) {
                String devName = AddDeviceInfo.getInfo().devName;
                int devType = AddDeviceInfo.getInfo().devType;
                String devUid = AddDeviceInfo.getInfo().devUid;
                connectionMonitor.bindSmartDevice(devUid, true, devName, devType);
                return;
            } else {
                // Any other unbind answer hides the loading and falls through to the toast below.
                hideLoading();
            }
        } else {
            return;
        }
        // The toast text is looked up from the response code.
        showMessageToast(ErrorMessages.getErrorMessage(responseCode));
        activity.finish();
    }

    /**
     * Device-side results are ignored on this screen.
     */
    @Override
    public void onResult(String s, DevResult result) {
    }

    /**
     * 局域网回调
     */
    @Override
    public void onDeviceFound(boolean isFind, String devUid, String ip, int port) {
        // Nothing is done here when isFind is false.
        if (isFind) {
            stopLanScan();
            // For addType 5 the search ends and the voice guide is shown without binding.
            if (5 == AddDeviceInfo.getInfo().addType) {
                view.showVoiceGuide();
                return;
            }
            reloadDialog();
            connectType = port;
            // Example: for port 1 and a group-A user, forceUnbindDevice is called, and its answer
            // in onResult then starts the bind. For any other port, or a user outside group A, the
            // bind starts directly.
            if (1 == port && AppUtils.isUserTypeGroupA(activity)) {
                connectionMonitor.forceUnbindDevice(AddDeviceInfo.getInfo().devUid);
            } else {
                String devName = AddDeviceInfo.getInfo().devName;
                int devType = AddDeviceInfo.getInfo().devType;
                String devUid2 = AddDeviceInfo.getInfo().devUid;
                connectionMonitor.bindSmartDevice(devUid2, true, devName, devType);
            }
        }
    }

    @Override
    public void onTimeout() {
        // The search is stopped before the view switches to its connecting state.
        stopLanScan();
        view.showConnecting();
    }

    /**
     * Releases the scan and drops the pending status reset posted on handler3.
     */
    public void releaseLanScan() {
        //注销扫描停止
        LanScan.getInstance().release();
        handler3.removeCallbacks(this);
    }

    // 开始局域网扫描
    public void startLanScan() {
        // A second call while scanning does nothing, so the lock is not taken twice and the search
        // is not restarted.
        if (!scanning) {
            LanScanner.acquireMulticastLock(activity);
            app.device.session.log.Logger.log("ADD_DEV", "start_scan_lan");
            view.showBindTip();
            // The search looks only for the uid in AddDeviceInfo, and its callbacks return to this
            // presenter.
            String uid = AddDeviceInfo.getInfo().devUid;
            LanScanner.getInstance().startScan(uid, this);
            scanning = true;
        }
    }

    /**
     * 注销扫描
     */
    public void stopLanScan() {
        // Releases the lock taken in startLanScan; a call while not scanning does nothing.
        if (scanning) {
            LanScanner.releaseMulticastLock();
            app.device.session.log.Logger.log("ADD_DEV", "stop_scan_lan");
            LanScanner.getInstance().stopScan();
            scanning = false;
        }
    }

    @Override
    public void run() {
        // Posted through handler3. releaseLanScan cancels it.
        deviceSession.setStatus(0);
    }
}
