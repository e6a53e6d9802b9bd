package app.model;

/**
 * One sensor of the getDevSensorList reply.
 */
public class DeviceList {
    public String sensorId;
    public String sensorName;
    public int enableSensor;
    public int sensorType;
}
