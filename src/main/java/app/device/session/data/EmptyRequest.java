package app.device.session.data;

/**
 * The sub-device status of the iotGetState reply.
 */
public class EmptyRequest {
    public int deviceSwitch;
    public int deviceState;
    public int wifiRssi;
    public int charge;
}
