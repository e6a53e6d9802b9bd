/*
 * Screen operations called by DevSettingPresenter. The toggles are set from device replies,
 * showDevice accepts a null capability, and showRecordDuration receives the duration just as the
 * device reply gives it.
 */
package com.zaldefen.ulifeplus.ui.setting;

import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;

interface DevSettingView {

    void setTfRecordEnabled(boolean enabled);

    void setLedEnabled(boolean checked);

    void setMicEnabled(boolean enabled);

    void setPirEnabled(boolean enabled);

    void setCamEnabled(boolean enabled);

    void setVideoModeEnabled(boolean videoMode);

    void showDevice(Device device, DevCap devCap);

    void showRecordDuration(int min);

    void showMessage(String text);

    void showNotOwner();

    void applyFlag(boolean enabled);
}
