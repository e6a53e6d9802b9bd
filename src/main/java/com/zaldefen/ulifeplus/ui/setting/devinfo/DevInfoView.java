/*
 * Callbacks DevInfoPresenter uses to render results. For showTimeSettings, the presenter passes
 * formatted used and free sizes as the second and third arguments, and a status of 0 after a
 * format.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import com.zaldefen.ulifeplus.entity.DevCap;

interface DevInfoView {
    void showResult(int result);

    void showErrorCode(int errorCode);

    void showVersionInfo(String hardwareVersion, String softwareVersion);

    void showUid(String uid);

    void showNtscMode(int ntscMode);

    void showDeviceName(String deviceName);

    void showDevCap(String deviceID, DevCap devCap);

    void showTimeSettings(int sdStatus, String totalSDCardCapacity, String FreeSDcardCapacity);

    void showModel(String model);

    void setUpdateEnabled(boolean hasDevNewUpdate);
}
