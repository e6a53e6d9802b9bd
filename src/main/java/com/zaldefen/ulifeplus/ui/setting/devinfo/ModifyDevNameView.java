/*
 * Single callback that loadName uses to put the starting name into the edit field.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

interface ModifyDevNameView {
    void setDeviceName(String deviceName);
}
