/*
 * Builds an AddDeviceSensorRequest message whose Body carries the device, the sensor id, type,
 * enable flag, name and owning user name.
 */
package com.obravia.platform.api.request;

public class AddDeviceSensorRequest extends Request {

    public AddDeviceSensorRequest(String deviceId, String sensorId, int sensorType, int enabelSensor, String name, String userName) {
        super("AddDeviceSensorRequest");
        Body data = new Body();
        data.DeviceId = deviceId;
        data.SensorId = sensorId;
        data.SensorType = sensorType;
        // The enabelSensor argument is stored under the field name EnableSensor.
        data.EnableSensor = enabelSensor;
        data.SensorName = name;
        data.UserName = userName;

        Body = data;
    }


    /**
     * Fields are package-private; they are only ever set by the constructor above.
     */
    public class Body extends SessionBody {
        String DeviceId;
        String SensorId;
        int SensorType;
        int EnableSensor;
        String SensorName;
        String UserName;
    }
}
