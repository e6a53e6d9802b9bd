package app.device.session.listen;

import app.device.session.data.AvFrame;

/**
 * Listener for receiving audio/video frames
 */
public interface OnFrameListener {
    /**
     * Called with the id of the device each frame came from.
     */
    void onFrame(String deviceId, AvFrame frame);
}
