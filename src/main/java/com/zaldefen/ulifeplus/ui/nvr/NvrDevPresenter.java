/*
 * Works with the device session and the platform on behalf of NvrDevActivity: it fetches device
 * info, checks for a newer software version, and starts or cancels an update. The getDevInfo
 * result from loadDevInfo is shown on the view, and its versions feed queryNewerVersion. The
 * platform's answer is stored in updateInfo and reported as a has-new-version flag. startUpdate
 * and cancelUpdate use the server address and port from updateInfo, and the setUpdate result code
 * is forwarded to the view as progress or failure.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.text.TextUtils;

import app.device.session.data.DevInfo;
import app.sdk.core.model.entity.VersionInfo;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.api.result.QueryNewerVersionResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevInfoResult;
import com.obravia.platform.device.result.SetUpdateResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.util.ErrorMessages;

/**
 * 单设备详情
 */

public class NvrDevPresenter extends BasePresenter<NvrPlayerListener> implements NvrSingleContract {

    /**
     * Null until a successful queryNewerVersion answer; startUpdate does nothing while it is null,
     * and cancelUpdate requires it to be set.
     */
    protected VersionInfo updateInfo;

    public void startUpdate(boolean showProgress) {
        if (updateInfo != null) {
            // The timeout poll passes false so repeated requests don't reopen the loading dialog.
            if (showProgress)
                reloadDialog();
            deviceSession.sendNamedCommand(0, updateInfo.upsIpAdress, updateInfo.upsPort);
        }
    }

    public void cancelUpdate() {
        reloadDialog();
        deviceSession.queryNamedValue(0, updateInfo.upsIpAdress, updateInfo.upsPort);
    }

    public void loadDevInfo() {
        DeviceManager.getInstance().findDeviceById(deviceId);

        // The loading dialog stays up until the getDevInfo result calls hideLoading.
        reloadDialog();
        deviceSession.getDevInfo(0);
    }

    private void parseAndReport(String version, String addr) {
        // A null or empty version means no newer-version query is made.
        if (TextUtils.isEmpty(version)) {
            return;
        }

        String[] hardSoft = version.split("\\.");
        connectionMonitor.queryNewerVersion(deviceId, hardSoft[0], hardSoft[1], hardSoft[3], hardSoft[2], addr);
    }

    /**
     * 平台回调
     */
    @Override
    public void onResult(PlatResult result) {

        if (result.getPlatCmd() == PlatResult.PlatCmd.queryNewerVersion) {
            int rcode = result.getResponseCode();

            // Only a zero response stores the info; otherwise updateInfo keeps its earlier value.
            if (rcode == 0) {

                QueryNewerVersionResult result1 = (QueryNewerVersionResult) result;
                updateInfo = result1.getQueryVersionInfo();
                view.onRecordingChanged(updateInfo.hasNewVersion);
            }
        }
    }

    /**
     * 设备回调
     */
    @Override
    public void onResult(String key, DevResult result) {
        DevResult.DevCmd devCmd = result.getDevCmd();
        int res = result.getResponseCode();
        switch (devCmd) {
            case getDevInfo:
                // Each handled device result closes the loading dialog opened by the matching
                // request.
                hideLoading();
                if (res == 0) {
                    GetDevInfoResult result1 = (GetDevInfoResult) result;
                    DevInfo devInfo = result1.getDevInfo();
                    view.onDeviceStatus(devInfo);
                    String softHard = devInfo.softwareVer;
                    parseAndReport(softHard, devInfo.hardwareVer);
                } else {
                    showMessageToast(ErrorMessages.getErrorMessage(res));
                }
                break;

            case setUpdate:
                hideLoading();
                if (res == 0) {
                    SetUpdateResult result1 = (SetUpdateResult) result;
                    int resultCode = result1.getResultCode();
                    // A successful command carries the update state as its result code, which the
                    // view reads as an error, a success or a progress value.
                    view.onPlayWindowChanged(resultCode);
                } else {
                    // A failed request makes the view show a request-failed toast and close the
                    // progress dialog.
                    view.onScreenTypeChanged(res);
                }
                break;
            case cancelUpdate:
                hideLoading();
                // A successful cancel shows nothing, since the activity has already closed the
                // progress dialog.
                if (res != 0) {
                    showMessageToast(ErrorMessages.getErrorMessage(res));
                }
                break;

            default:
                break;
        }
    }
}
