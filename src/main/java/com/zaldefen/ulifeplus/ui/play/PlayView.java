/*
 * Lists the calls PlayPresenter makes to update the play screen with device, capability, recording
 * and orientation state; showDeviceInfo and showDevCap can be handed null.
 */
package com.zaldefen.ulifeplus.ui.play;

import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;

import java.util.List;

interface PlayView {

    void setOnline(boolean platStatus, boolean camStatus);

    void showDeviceList(List<Device> devices);

    void showDeviceInfo(Device device);

    void showSnapshot(String path);

    void setPtzVisible(boolean visible);

    void setAudioEnabled(boolean enabled);

    void showTimeoutTip();

    void setSpeakerOn(boolean on);

    void setPlaying(boolean playing);

    void setLandscapeLayout();

    void hideControls();

    /**
     * Returns false when stopping a recording kept nothing, and the presenter then deletes the
     * file at recordPath.
     */
    boolean setRecording(boolean start, String recordPath, boolean realRecord);


    void onNotWifiDismissed();

    void showDevCap(DevCap devCap);

    void updateDevice(Device device);

    void showDevice(Device device);

}
