/*
 * Records which hardware features a device has as five public boolean flags, each false until set,
 * with a toString for logging.
 */
package app.device.session.data;

/**
 * Device capability info A
 */
public class DevCapabilityA {
    public boolean hasPir;
    public boolean hasPtz;
    public boolean hasMic;
    public boolean hasSpeaker;
    public boolean hasTemp;

    @Override
    public String toString() {
        return "DevCapabilityA [hasPir=" + hasPir + ", hasPtz=" + hasPtz +
               ", hasMic=" + hasMic + ", hasSpeaker=" + hasSpeaker +
               ", hasTemp=" + hasTemp + "]";
    }
}
