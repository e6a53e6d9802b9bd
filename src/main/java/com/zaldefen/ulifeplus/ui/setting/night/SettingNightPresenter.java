/*
 * Reads and writes the device's night settings and reflects them in the view. It keeps the last
 * state the device confirmed alongside the state most recently requested. A successful set
 * promotes the requested values. A failed set rolls the view back to the confirmed values and
 * shows an error toast.
 */
package com.zaldefen.ulifeplus.ui.setting.night;

import android.util.Log;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevNightSwitchResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.ToastUtil;

public class SettingNightPresenter extends BasePresenter<SettingNightView> implements SettingNightPresenterContract {

    /**
     * Last values confirmed by the device, with 1 for on and 0 for off.
     */
    private int deviceDayNight = 0;
    private int deviceAuto = 0;
    /**
     * Values from the latest setNightSwitch call, compared with the confirmed values when a set
     * fails.
     */
    private int pendingDayNight;
    private int pendingAuto;

    @Override
    public void onResult(PlatResult result) {

    }

    @Override
    public void onResult(String deviceId, DevResult result) {
        DevResult.DevCmd devCmd = result.getDevCmd();
        int responseCode = result.getResponseCode();
        if (devCmd == DevResult.DevCmd.getDevNightSwitch) {
            hideLoading();
            GetDevNightSwitchResult getDevNightSwitchResult = (GetDevNightSwitchResult) result;
            if (responseCode == 0) {
                deviceDayNight = getDevNightSwitchResult.getDayNight();
                deviceAuto = getDevNightSwitchResult.getAuto();
                Log.e("auto","auto"+deviceAuto);
                // Only 1 counts as on; any other value leaves the switch unchecked.
                view.setSwitchChecked(deviceDayNight == 1);
                view.setAutoChecked(deviceAuto == 1);
            } else {
                ToastUtil.showIconToast(activity, R.drawable.ic_set_failed,
                        ErrorMessages.getErrorMessage(responseCode), R.dimen.w_22px);
            }
        } else if (devCmd == DevResult.DevCmd.setDevNightSwitch) {
            if (responseCode == 0) {
                deviceDayNight = pendingDayNight;
                deviceAuto = pendingAuto;
            } else {
                // Roll the switches back to the device's last known state
                if (deviceDayNight != pendingDayNight) {
                    view.setSwitchChecked(deviceDayNight == 1);
                    pendingDayNight = deviceDayNight;
                }
                if (deviceAuto != pendingAuto) {
                    view.setAutoChecked(deviceAuto == 1);
                    pendingAuto = deviceAuto;
                }
                ToastUtil.showIconToast(activity, R.drawable.ic_set_failed,
                        ErrorMessages.getErrorMessage(responseCode), R.dimen.w_22px);
            }
            // Runs after both success and failure, so the right text shows again in either case.
            view.setRightTextHidden(false);
        }
    }

    public void loadNightSwitch() {
        // Paired with hideLoading in the getDevNightSwitch branch of onResult.
        reloadDialog();
        deviceSession.getDevNightSwitch(0);
    }

    public void setNightSwitch(boolean isChecked, boolean autoChecked) {
        this.pendingDayNight = isChecked ? 1 : 0;
        this.pendingAuto = autoChecked ? 1 : 0;
        // The auto value goes before the manual value. For example, the manual switch on with auto
        // off sends 0 and then 1 after the leading 0.
        this.deviceSession.setDevNightSwitch(0, autoChecked ? 1 : 0, isChecked ? 1 : 0);
    }
}
