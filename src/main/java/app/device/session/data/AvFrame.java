/*
 * Carries one audio or video frame: the payload bytes plus timing, numbering, channel, key-frame
 * flag and picture or audio settings, all in public mutable fields.
 */
package app.device.session.data;

/**
 * Audio/Video data frame
 */
public class AvFrame {
    public byte[] data;
    public int dataLength;
    public int timeStamp;
    public int frameNo;
    public int channel;
    public boolean keyFrame;
    public int fps;
    public int width;
    public int height;
    public int quality;
    public int sampleRate;

    @Override
    public String toString() {
        // Lists every field except data, so logging a frame never dumps its payload bytes.
        return "AvFrame [dataLen=" + dataLength + ", timeStamp=" + timeStamp +
               ", frameNo=" + frameNo + ", channel=" + channel +
               ", isKeyFrame=" + keyFrame + ", fps=" + fps +
               ", width=" + width + ", heigth=" + height +
               ", quailty=" + quality + ", sampleRate=" + sampleRate + "]";
    }
}
