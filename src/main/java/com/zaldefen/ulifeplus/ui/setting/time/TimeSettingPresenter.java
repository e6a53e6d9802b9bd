/*
 * Resets the device clock through device replies. resetTime opens the loading dialog and requests
 * the device's time info. A good time info reply is handed to the device session's setTimeZone
 * together with the phone's current time. A resetDevTime reply hides the dialog and, on success,
 * shows a success toast and closes the screen with a delay.
 */
package com.zaldefen.ulifeplus.ui.setting.time;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetTimeInfoResult;
import com.obravia.platform.device.result.ResetDevTimeResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ToastUtil;
import app.device.session.log.Logger;

public class TimeSettingPresenter extends BasePresenter<Object> implements TimeSettingCallback {
    @Override
    public void onResult(PlatResult result) {
    }

    @Override
    public void onResult(String deviceId, DevResult result) {
        DevResult.DevCmd devCmd = result.getDevCmd();
        int responseCode = result.getResponseCode();
        // A successful time info reply returns without hiding the dialog, so the dialog stays open
        // until a later reply hides it.
        if (devCmd == DevResult.DevCmd.getTimeInfo) {
            if (responseCode == 0) {
                GetTimeInfoResult timeInfoResult = (GetTimeInfoResult)result;
                Logger.debug("TimeSettingPresenter", " res.getDevTimeInfo()=" + timeInfoResult.getDevTimeInfo().toString());
                // The phone's current time in milliseconds goes with the device's time info. The
                // leading 0 matches the value resetTime passes to getTimeInfo.
                this.deviceSession.setTimeZone(0, System.currentTimeMillis(), timeInfoResult.getDevTimeInfo());
                return;
            }

            // A failed time info request ends here: the dialog closes and the failure toast below
            // is shown.
            this.hideLoading();
        } else if (devCmd == DevResult.DevCmd.resetDevTime) {
            this.hideLoading();
            // Both codes must be 0. For example, response code 0 with a ResetDevTimeResult result
            // code of 1 still ends in the failure toast.
            if (responseCode == 0 && ((ResetDevTimeResult)result).getResultCode() == 0) {
                ToastUtil.showIconToast(this.activity, R.drawable.ic_set_success, this.activity.getString(R.string.time_setting_reset_time_success), R.dimen.w_22px);
                this.finishDelayed();
                return;
            }
        }

        // Every other outcome is reported as a failed reset
        ToastUtil.showIconToast(this.activity, R.drawable.ic_set_failed, this.activity.getString(R.string.time_setting_reset_time_failed), R.dimen.w_22px);
    }

    /**
     * The flow starts with getTimeInfo, not with a reset command; each later step happens in
     * onResult as replies arrive.
     */
    public void resetTime() {
        this.reloadDialog();
        this.deviceSession.getTimeInfo(0);
    }
}
