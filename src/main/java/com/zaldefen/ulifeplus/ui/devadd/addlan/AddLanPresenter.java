/*
 * Presenter for LAN add. startSearch scans on a worker thread and posts the filtered list back to
 * the view on the main thread. bindDevice saves the chosen camera to AddDeviceInfo and asks the
 * platform to bind it, and onResult turns the reply into a toast and showBindResult. The searching
 * flag lets only one scan run at a time.
 */
package com.zaldefen.ulifeplus.ui.devadd.addlan;

import android.text.TextUtils;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.LanScanner;

import java.util.ArrayList;
import java.util.List;

import app.lan.LanDevice;
import app.lan.LanDeviceHub;

/**
 * Searches the LAN for cameras and binds the one the user picks. When an earlier step (the QR
 * scan) already set AddDeviceInfo.devUid, only that camera is listed.
 */
public class AddLanPresenter extends BasePresenter<AddLanView> implements AddLanContract {
    /**
     * Both set and cleared on the main thread, the clear coming through handler.post, so no lock
     * is needed.
     */
    boolean searching;

    @Override
    public void onResult(PlatResult result) {
        // Only the bind reply is handled; other platform results are ignored.
        if (PlatResult.PlatCmd.bindSmartDevice == result.getPlatCmd()) {
            hideLoading();
            int responseCode = result.getResponseCode();
            // A response code of 0 means success. Any other code is turned into a message by
            // ErrorMessages.
            if (responseCode == 0) {
                showMessageToast(activity.getString(R.string.bind_dev_success));
                view.showBindResult(true);
            } else {
                showMessageToast(ErrorMessages.getErrorMessage(responseCode));
                view.showBindResult(false);
            }
        }
    }

    @Override
    public void onResult(String deviceId, DevResult result) {
    }

    // 开始局域网搜索, the search runs off the main thread and the result is posted back
    public void startSearch() {
        // A second tap while a scan is running does nothing.
        if (searching) {
            return;
        }
        searching = true;
        view.showSearching();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The multicast lock is held only for the length of the search call.
                LanScanner.acquireMulticastLock(activity);
                List<LanDevice> found = LanDeviceHub.searchDevices("T5600HCA", 2000);
                LanScanner.releaseMulticastLock();
                String devUid = AddDeviceInfo.getInfo().devUid;
                final List<LanDevice> devices = new ArrayList<>();
                // A null result is treated as no cameras found.
                if (found != null) {
                    for (LanDevice device : found) {
                        // An empty devUid lists everything found. A devUid set by an earlier step
                        // lists only the camera whose devId equals it, so 0 or 1 entries per
                        // matching id.
                        if (TextUtils.isEmpty(devUid) || TextUtils.equals(devUid, device.devId)) {
                            devices.add(device);
                        }
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the view check, so a new search can start even if the
                        // screen went away.
                        searching = false;
                        // The view may be gone if the screen closed during the scan.
                        if (view != null) {
                            view.showDevices(devices);
                        }
                    }
                });
            }
        }).start();
    }

    public void bindDevice(LanDevice device) {
        AddDeviceInfo info = AddDeviceInfo.getInfo();
        // The picked camera's id replaces any uid from an earlier step.
        info.devUid = device.devId;
        if (TextUtils.isEmpty(info.devName)) {
            // A name from an earlier step is kept. Otherwise the camera's own name is used, and
            // then its id if that name is empty.
            info.devName = TextUtils.isEmpty(device.devName) ? device.devId : device.devName;
        }
        reloadDialog();
        // The reply comes back through onResult as bindSmartDevice.
        connectionMonitor.bindSmartDevice(info.devUid, true, info.devName, info.devType);
    }
}
