/*
 * Screen callbacks the motion-detection presenter uses to show loaded settings, the save result
 * and a device directory.
 */
package com.zaldefen.ulifeplus.ui.setting.move;

interface SettingMoveMotionView {

    /**
     *
     * @param enabled    返回设置是否成功
     */
    void showEnabled(boolean enabled);
    /**
     * 显示设置过的信息
     */
    void showSettings(boolean detectEnabled, int sensitivity, boolean[] regions);


    /**
     * 显示设备ID
     */
    void showDeviceId(String deviceId);
}
