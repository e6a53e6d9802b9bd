/*
 * Runs the motion-detection settings screen. loadMotionDetect opens the loading dialog and
 * requests the current settings from the device session. The reply comes back through onResult,
 * which caches the enabled flag, sensitivity and region flags and shows them. saveMotionDetect
 * keeps the user's choices as pending values and sends them; only a zero response code copies them
 * into the cached fields. As a result, isChanged always compares against what the device last
 * reported or accepted. The screen's sensitivity levels 100, 50 and other are translated to and
 * from the device values 30, 60 and 90.
 */
package com.zaldefen.ulifeplus.ui.setting.move;

import app.device.session.data.RecordSlots;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetMotionDetectResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.ToastUtil;

import java.util.Arrays;

import app.device.session.conn.WeekConfig;

/**
 * 移动侦测
 *
 */

public class SettingMoveMotionPresenter extends BasePresenter<SettingMoveMotionView> implements SettingMoveMotionContract {

    /**
     * 是否开启移动侦测
     */
    private boolean detectEnabled = false;

    /**
     * 灵敏度
     */
    private int sensitivity = 0;

    /**
     * 选择的区域
     */
    private boolean[] regions = new boolean[16];

    @Override
    public void onResult(PlatResult result) {
    }

    /**
     * Only getMotionDetect and setMotionDetect replies are handled, and each first dismisses the
     * loading dialog; other commands are ignored.
     */
    @Override
    public void onResult(String devId, DevResult result) {
        DevResult.DevCmd devCmd = result.getDevCmd();
        int responseCode = result.getResponseCode();
        if (DevResult.DevCmd.getMotionDetect == devCmd) {
            hideLoading();
            if (responseCode == 0) {
                // 设备当前的移动侦测设置
                RecordSlots recordSlots = ((GetMotionDetectResult) result).getDetectInfo();
                // A count of 1 means detection is on; any other value is treated as off.
                this.detectEnabled = (recordSlots.count == 1);
                int dd = recordSlots.index;
                int s;
                // Maps the device index to the screen value: 30 gives 100, 60 gives 50, and
                // anything else gives 0. This is the reverse of saveMotionDetect, so saving 0
                // sends 90, which reads back as 0.
                if (dd == 30) {
                    s = 100;
                } else if (dd == 60) {
                    s = 50;
                } else {
                    s = 0;
                }
                this.sensitivity = s;
                this.regions = recordSlots.flags;
                view.showSettings(detectEnabled, sensitivity, regions);
            } else {
                ToastUtil.showIconToast(activity, R.drawable.ic_set_failed, ErrorMessages.getErrorMessage(responseCode),R.dimen.w_22px);
            }
        } else if (DevResult.DevCmd.setMotionDetect == devCmd) {
            hideLoading();
            if (responseCode == 0) {
                // Pending values become current only on success, so a later isChanged measures
                // against what the device accepted.
                this.detectEnabled = pendingEnabled;
                this.sensitivity = pendingSensitivity;
                this.regions = pendingRegions;
                ToastUtil.showIconToast(activity, R.drawable.ic_set_success, activity.getString(R.string.set_success),R.dimen.w_22px);
                view.showEnabled(true);
                finishDelayed();
            } else {
                ToastUtil.showIconToast(activity, R.drawable.ic_set_failed, ErrorMessages.getErrorMessage(responseCode),R.dimen.w_22px);
                // The view is put back to the last committed settings; the pending values stay
                // unused until the next save overwrites them.
                view.showSettings(detectEnabled, sensitivity, regions);
                view.showEnabled(false);
            }
        }
    }

    /**
     * Values sent by saveMotionDetect that wait for the device reply; they are read only when
     * setMotionDetect succeeds.
     */
    private boolean pendingEnabled;
    private int pendingSensitivity;
    private boolean[] pendingRegions;

    /**
     * 判断数据是否有改变
     */
    public boolean isChanged(boolean detectEnabled, int sensitivity, boolean[] regions) {
        // Regions are compared by content with Arrays.equals, so a different array holding the
        // same flags counts as unchanged.
        return this.detectEnabled != detectEnabled
                || this.sensitivity != sensitivity
                || !Arrays.equals(this.regions, regions);
    }

    /**
     * 保存
     */
    public void saveMotionDetect(boolean detectEnabled, int sensitivity, boolean[] regions) {
        this.pendingEnabled = detectEnabled;
        this.pendingSensitivity = sensitivity;
        this.pendingRegions = regions;
        reloadDialog();
        // For example, sensitivity 50 sends 60; any value other than 100 or 50 sends 90.
        int s;
        if (pendingSensitivity == 100) {
            s = 30;
        } else if (pendingSensitivity == 50) {
            s = 60;
        } else {
            s = 90;
        }
        deviceSession.setMotionDetect(0, pendingEnabled ? 1 : 0, s, WeekConfig.baseValue, 3, pendingRegions);
    }

    /**
     * Also shows the per-user device directory.
     */
    public void loadMotionDetect() {
        reloadDialog();
        deviceSession.getMotionDetect(0);
        // The request is asynchronous, so the directory for the logged-in user name and this
        // device id is shown right away, before the settings arrive.
        String deviceDir = FileUtils.getDeviceDir(UlifeplusApp.instance.userInfo.userName, deviceId);
        view.showDeviceId(deviceDir);
    }
}
