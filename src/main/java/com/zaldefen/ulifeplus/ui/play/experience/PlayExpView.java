/*
 * Display callbacks that PlayExpPresenter calls: sensor readings from device replies, portrait and
 * landscape layouts, audio, streaming and recording state, device info, and image capture.
 */
package com.zaldefen.ulifeplus.ui.play.experience;

import app.device.session.data.Measurement;
import app.device.session.data.TempInfo;
import app.device.session.data.TempReading;

import com.zaldefen.ulifeplus.entity.Device;

interface PlayExpView
{
    void showTemperature(TempInfo tempInfo);

    void showHumidity(Measurement humInfo);

    void showWbgt(TempReading tempReading);

    void setControlsVisible(boolean visible);

    void setOnline(boolean isOnline, boolean isPlatform);

    /**
     * Returns whether the image was saved. On false, the presenter's cloud branch deletes the file
     * at imageSavePath.
     */
    boolean saveImage(boolean isCloud, String imageSavePath, boolean isGatewayChild);

    void showDeviceInfo(Device device);

    void capturePicture(String coverPath);

    void setAudioOn(boolean on);

    void showPortraitLayout();

    void showLandscapeLayout();

    void setStreaming(boolean streaming);

    void setRecording(boolean b);

    void showDevice(Device currentDevice);
}
