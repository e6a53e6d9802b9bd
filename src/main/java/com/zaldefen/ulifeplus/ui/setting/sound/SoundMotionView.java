/*
 * Callbacks the sound presenter uses to show loaded values and to report the outcome of a save.
 */
package com.zaldefen.ulifeplus.ui.setting.sound;

interface SoundMotionView
{
    /**
     * 显示报警开关
     */
    void showSwitch(boolean isOn);

    /**
     * 显示报警等级
     */
    void showLevel(int level);

    /**
     * 保存设置结果
     */
    void onSaveResult(boolean success);
}
