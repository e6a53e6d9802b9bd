/*
 * Callbacks the night presenter uses to set both switches and the visibility of the right text.
 */
package com.zaldefen.ulifeplus.ui.setting.night;

interface SettingNightView {
    void setSwitchChecked(boolean isChecked);
    void setAutoChecked(boolean isChecked);
    void setRightTextHidden(boolean isHidden);
}
