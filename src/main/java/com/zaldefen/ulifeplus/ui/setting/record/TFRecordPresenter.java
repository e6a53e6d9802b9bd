/*
 * Loads and saves the device's record switch. It tracks the value last confirmed by the device and
 * the value most recently sent. A successful save adopts the sent value, shows a success toast,
 * hides the right text and closes the screen after a delay. A failed save flips the view back and
 * shows the error.
 */
package com.zaldefen.ulifeplus.ui.setting.record;

import app.device.session.data.DevParamInfo;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevParamInfoResult;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.ToastUtil;

public class TFRecordPresenter extends BasePresenter<TFRecordView> implements TFRecordPresenterContract {

    /**
     * Last value confirmed by the device. It stays false until a load or a save succeeds.
     */
    boolean deviceEnabled;
    boolean pendingEnabled;
    Device device;

    @Override
    public void onResult(PlatResult result) {

    }

    @Override
    public void onResult(String deviceId, DevResult result) {
        DevResult.DevCmd devCmd = result.getDevCmd();
        int responseCode = result.getResponseCode();
        switch (devCmd) {
            case getDevParamInfo:
                hideLoading();
                GetDevParamInfoResult getDevParamInfoResult = (GetDevParamInfoResult) result;
                if (responseCode == 0) {
                    DevParamInfo devParamInfo = getDevParamInfoResult.getDevParamInfo();

                    // Only 1 means enabled.
                    deviceEnabled = devParamInfo.recordSwitch == 1;
                    view.setRecordChecked(devParamInfo.recordSwitch == 1);
                } else {
                    ToastUtil.showIconToast(activity, R.drawable.ic_set_failed,
                            ErrorMessages.getErrorMessage(responseCode), R.dimen.w_22px);
                }
                break;
            case setDevRecord:
                hideLoading();
                if (responseCode == 0) {
                    deviceEnabled = pendingEnabled;
                    ToastUtil.showIconToast(activity, R.drawable.ic_set_success, activity.getString(R.string.set_success),
                            R.dimen.w_22px);
                    view.setRightTextHidden(true);
                    finishDelayed();
                } else {
                    // Sets the switch to the opposite of the value sent, so a failed attempt to
                    // enable leaves it unchecked.
                    view.setRecordChecked(!pendingEnabled);
                    ToastUtil.showIconToast(activity, R.drawable.ic_set_failed, ErrorMessages.getErrorMessage(responseCode),
                            R.dimen.w_22px);
                }
                break;
        }
    }

    public void loadRecordSwitch() {
        device = DeviceManager.getInstance().findDeviceById(deviceId);
        // Only own devices are queried. For any other device no request is sent and deviceEnabled
        // stays false.
        if (device.isOwn) {
            reloadDialog();
            deviceSession.getDevParamInfo(0);
        }
    }

    public boolean hasChanged(boolean newEnabled) {
        // For example, a switch loaded as off and now checked gives true, so leaving the screen
        // prompts or saves.
        return deviceEnabled != newEnabled;

    }

    public void saveRecord(boolean enabled) {
        reloadDialog();
        // Stored before the request goes out so the setDevRecord result can be matched against it.
        this.pendingEnabled = enabled;

        deviceSession.setDevRecord(0, enabled ? 1 : 0);
    }

}
