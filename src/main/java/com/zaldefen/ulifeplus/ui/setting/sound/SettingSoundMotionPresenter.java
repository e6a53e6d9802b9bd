/*
 * Loads and saves a device's audio-detection switch and level, converting between the device's
 * level codes and the 0/50/100 scale shown by the view. Requests go through deviceSession, and
 * replies come back through onResult, chosen by command. The last confirmed values serve
 * hasChanges and restore the view after a failed save.
 */
package com.zaldefen.ulifeplus.ui.setting.sound;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetAudioDetectResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.ToastUtil;

public class SettingSoundMotionPresenter extends BasePresenter<SoundMotionView> implements SoundMotionPresenterContract
{
    /**
     * Last values the device confirmed by a load or a successful save; false and 0 until the first
     * load succeeds.
     */
    private boolean audioSwitchOn;
    private int     audioLevel;
    /**
     * Values sent by the latest save, copied into the confirmed pair only when the device reports
     * success.
     */
    private int     pendingLevel;
    private boolean pendingSwitchOn;


    @Override
    public void onResult(PlatResult platResult) {

    }

    @Override
    public void onResult(String devId, DevResult devResult)
    {
        DevResult.DevCmd devCmd = devResult.getDevCmd();
        int status = devResult.getResponseCode();
        if (DevResult.DevCmd.getAudioDetect == devCmd)
        {
            hideLoading();
            if (status == 0)
            {
                GetAudioDetectResult res = (GetAudioDetectResult) devResult;
                audioSwitchOn = (res.getAudioSwitch() == 1);
                int resLevel = res.getAudioLevel();
                // Device code 3 shows as 100, 2 as 50, and any other code as 0.
                if (resLevel == 3)
                {
                    audioLevel = 100;
                }
                else if (resLevel == 2)
                {
                    audioLevel = 50;
                }
                else
                {
                    audioLevel = 0;
                }
                view.showSwitch(audioSwitchOn);
                view.showLevel(audioLevel);
            }
            else
            {
                // On a failed load the view keeps its current values and only a toast appears.
                ToastUtil.showIconToast(activity, R.drawable.ic_set_failed, ErrorMessages.getErrorMessage(status), R.dimen.w_22px);
            }
        }
        else if (DevResult.DevCmd.setAudioDetect == devCmd)
        {
            hideLoading();

            if (status == 0)
            {
                audioSwitchOn = pendingSwitchOn;
                audioLevel = pendingLevel;
                ToastUtil.showIconToast(activity, R.drawable.ic_set_success, activity.getString(R.string.set_success), R.dimen.w_22px);
                view.onSaveResult(true);

                finishDelayed();
            }
            else
            {
                ToastUtil.showIconToast(activity, R.drawable.ic_set_failed, ErrorMessages.getErrorMessage(status), R.dimen.w_22px);
                // A failed save puts the view back to the confirmed values, so hasChanges turns
                // false again.
                view.showSwitch(audioSwitchOn);
                view.showLevel(audioLevel);
                view.onSaveResult(false);
            }
        }
    }

    public boolean hasChanges(boolean isOn, int level)
    {
        return !(audioSwitchOn == isOn && audioLevel == level);
    }

    public void sendAudioDetect(boolean on, int level)
    {
        reloadDialog();
        this.pendingSwitchOn = on;
        this.pendingLevel = level;
        int motionLevel = 1;
        // Only 100 and 50 have their own codes; every other level, 0 included, is sent as 1, which
        // a later load shows as 0. For example, 25 is sent as 1 and comes back as 0.
        if (level == 100)
        {
            motionLevel = 3;
        }
        else if (level == 50)
        {
            motionLevel = 2;
        }

        deviceSession.setAudioDetect(0, on ? 1 : 0, motionLevel);
    }

    public void loadAudioDetect() {
        reloadDialog();
        deviceSession.getAudioDetect(0);
    }
}
