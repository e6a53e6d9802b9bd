/*
 * Turns one switch change into a platform request, then applies the reply. setPushEnabled records
 * the device and the wanted state, calls reloadDialog, and passes the device uid and flag to
 * connectionMonitor. onResult acts only on setDevPushStatus replies while a device is pending. It
 * stores the state on success or shows an error toast otherwise, then clears the pending device
 * and gives the view the device list again.
 */
package com.zaldefen.ulifeplus.ui.message.settings;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.ErrorMessages;

/**
 * 消息设置：每台设备的推送开关，先告诉平台，平台确认后再保存在本机
 */
public class MessageSettingsPresenter extends BasePresenter<MessageSettingsView> {

    /**
     * Holds only the latest toggle; a second change before the reply replaces the first. Null
     * means nothing is waiting.
     */
    private Device pendingDevice;
    private boolean pendingEnable;

    public void loadDevices() {
        view.showDevices(DeviceManager.getInstance().getDeviceList());
    }

    public boolean isPushEnabled(Device device) {
        return DeviceManager.isPushEnable(device.deviceUid);
    }

    public void setPushEnabled(Device device, boolean enable) {
        pendingDevice = device;
        pendingEnable = enable;
        reloadDialog();
        connectionMonitor.addDevicesWithFlags(new String[]{device.deviceUid}, new boolean[]{enable});
    }

    @Override
    public void onResult(PlatResult result) {
        // Other commands, and replies with nothing pending, leave the loading state and the list
        // as they are.
        if (result.getPlatCmd() != PlatResult.PlatCmd.setDevPushStatus || pendingDevice == null) {
            return;
        }
        hideLoading();
        // Only code 0 counts as success. Both the stored flag and the Device object are updated,
        // because isPushEnabled reads the stored flag.
        if (result.getResponseCode() == 0) {
            DeviceManager.updatePushEnable(pendingDevice.deviceUid, pendingEnable);
            pendingDevice.setPushMsgOpen(pendingEnable);
        } else {
            showMessageToast(ErrorMessages.getErrorMessage(result.getResponseCode()));
        }
        pendingDevice = null;
        // Redrawing from stored state sends a failed switch back to where it was.
        view.showDevices(DeviceManager.getInstance().getDeviceList());
    }

    @Override
    public void onResult(String devId, DevResult result) {
    }
}
