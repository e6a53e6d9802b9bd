/*
 * Drives the device info screen. showDevCap shows the cached capabilities and asks the device for
 * its info. The getDevInfo reply fills the view and starts a platform query for newer firmware.
 * That query's reply stores newerVersionInfo and enables the update control. startUpdate and
 * cancelUpdate reuse the server address and port from newerVersionInfo. Each command method calls
 * reloadDialog before it sends, and the matching case in the device result handler calls
 * hideLoading.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import app.sdk.core.model.entity.VersionInfo;
import app.device.session.data.DevInfo;
import app.device.session.data.DevSdInfo;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.api.result.QueryNewerVersionResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.FormatDevSdResult;
import com.obravia.platform.device.result.GetDevInfoResult;
import com.obravia.platform.device.result.SetUpdateResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;

import app.device.session.log.Logger;

/**
 * 设备信息界面的逻辑处理
 */
public class DevInfoPresenter extends BasePresenter<DevInfoView> implements DevInfoPresenterApi {
    /**
     * Last video standard mode the device confirmed, taken from getDevInfo or from a successful
     * setDevNtscPal reply.
     */
    protected int ntscMode;
    /**
     * Holds the mode requested by setNtscMode until the device confirms it. The local variable of
     * the same name in onResult shadows it, which is why that method writes this.errorCode.
     */
    protected int errorCode;
    /**
     * Null until a successful queryNewerVersion reply arrives, and startUpdate does nothing while
     * it is null.
     */
    public VersionInfo newerVersionInfo;

    private void requestUpdateInfo(String softVerStr, String haredVerStr) {

        // 向平台发起查看新固件固件更新信息请求
        String[] split = softVerStr.split("\\.");
        connectionMonitor.queryNewerVersion(deviceId, split[0], split[1], split[3], split[2], haredVerStr);
        Logger.debug("lm1013", "requestUpdateInfo mDeviceId===> " + deviceId);
    }

    /**
     * 获知到是否有新固件的结果之后，应该在敲击固件更新的按钮之后，应该显示是否有新固件
     *
     * @param res 平台处理结果
     */
    @Override
    public void onResult(PlatResult res) {
        // Other platform commands and failed queries are ignored, which leaves the update control
        // and newerVersionInfo unchanged.
        if (res.getPlatCmd() == PlatResult.PlatCmd.queryNewerVersion && res.getResponseCode() == 0) {
            newerVersionInfo = ((QueryNewerVersionResult) res).getQueryVersionInfo();
            view.setUpdateEnabled(newerVersionInfo.hasNewVersion);
            Logger.debug("lm1013", " versionInfo.hasNewer===" + newerVersionInfo.hasNewVersion);
        }
    }

    @Override
    public void onResult(String devId, DevResult devRes) {
        DevResult.DevCmd devCmd = devRes.getDevCmd();
        int errorCode = devRes.getResponseCode();
        // Each listed command hides the loading dialog, and success returns early. Failure breaks
        // out to the error toast below, except setUpdate, which reports through the view, and
        // cancelUpdate, whose success is silent. Commands not listed return without hiding
        // anything.
        switch (devCmd) {
            case getDevInfo:
                hideLoading();
                if (errorCode == 0) {
                    DevInfo devInfo = ((GetDevInfoResult) devRes).getDevInfo();
                    // 显示版本信息
                    view.showVersionInfo(devInfo.hardwareVer, devInfo.softwareVer);
                    // 请求更新检测
                    requestUpdateInfo(devInfo.softwareVer, devInfo.hardwareVer);
                    // 显示设备 UID
                    view.showUid(devInfo.devType);
                    // 显示制式
                    ntscMode = devInfo.hz;
                    view.showNtscMode(devInfo.hz);
                    // 显示存储信息
                    view.showTimeSettings(devInfo.sdStatus, AppUtils.formatSize(devInfo.usedSize), AppUtils.formatSize(devInfo.freeSize));
                    // 显示型号
                    view.showModel(devInfo.wifiSsid);
                    return;
                }
                break;
            case formatDevSdCard:
                hideLoading();
                if (errorCode == 0) {
                    // After a format the status shown is fixed at 0, and the sizes come from the
                    // format reply rather than from a new getDevInfo.
                    DevSdInfo devSdInfo = ((FormatDevSdResult) devRes).getDevSdInfo();
                    // 显示存储信息
                    view.showTimeSettings(0, AppUtils.formatSize(devSdInfo.usedSize), AppUtils.formatSize(devSdInfo.freeSize));
                    return;
                }
                break;
            case setDevNtscPal:
                hideLoading();
                if (errorCode == 0) {
                    // The pending mode from setNtscMode becomes current only on success; on
                    // failure ntscMode keeps its old value.
                    ntscMode = this.errorCode;
                    view.showNtscMode(ntscMode);
                    return;
                }
                break;
            case setUpdate:
                hideLoading();
                if (errorCode == 0) {
                    SetUpdateResult setUpdateResult = (SetUpdateResult) devRes;
                    view.showResult(setUpdateResult.getResultCode());
                } else {
                    view.showErrorCode(errorCode);
                }
                // Returns in both branches, so a failed setUpdate never reaches the generic toast.
                return;
            case cancelUpdate:
                hideLoading();
                if (errorCode == 0) return;
                break;
            default:
                return;
        }
        // Reached only by failed getDevInfo, formatDevSdCard, setDevNtscPal or cancelUpdate
        // replies.
        showMessageToast(ErrorMessages.getErrorMessage(errorCode));
    }

    /**
     * With showProgress false the command goes out without the loading dialog. newerVersionInfo
     * supplies the update server address and port.
     */
    public void startUpdate(boolean showProgress) {
        if (newerVersionInfo != null) {
            if (showProgress)
                reloadDialog();
            deviceSession.sendNamedCommand(0, newerVersionInfo.upsIpAdress, newerVersionInfo.upsPort);
        }
    }

    /**
     * The requested mode is parked in the errorCode field so that the setDevNtscPal reply can
     * apply it.
     */
    public void setNtscMode(int mode) {
        reloadDialog();
        this.errorCode = mode;
        deviceSession.enableFeatureWithValue(0, mode);
    }

    public void cancelUpdate() {
        reloadDialog();
        deviceSession.queryNamedValue(0, newerVersionInfo.upsIpAdress, newerVersionInfo.upsPort);
    }

    /**
     * Does nothing when DeviceManager has no device with this id.
     */
    public void clearDevCapAndUpdateFlag() {
        Device device = DeviceManager.getInstance().findDeviceById(deviceId);
        if (device != null) {
            device.clearDevCap();
            device.hasDevNewUpdate = false;
        }
    }

    public void showDeviceName() {
        Device device = DeviceManager.getInstance().findDeviceById(deviceId);
        view.showDeviceName(device.deviceName);
    }

    /**
     * Shows the cached capabilities at once, then requests fresh device info. That reply drives
     * the rest of the screen through onResult.
     */
    public void showDevCap() {
        Device device = DeviceManager.getInstance().findDeviceById(deviceId);
        view.showDevCap(device.deviceUid, device.getDevCap());
        reloadDialog();
        deviceSession.getDevInfo(0);
    }

    public void hideProgress() {
        reloadDialog();
        deviceSession.queryStatus(0);
    }
}
