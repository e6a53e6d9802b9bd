/*
 * Builds a DeleteDeviceSensorRequest naming a sensor by id within a device.
 */
package com.obravia.platform.api.request;

public class DeleteDeviceSensorRequest extends Request {
    public DeleteDeviceSensorRequest(String deviceId, String sensorId) {
        super("DeleteDeviceSensorRequest");
        Body data = new Body();
        data.DeviceId = deviceId;
        data.SensorId = sensorId;

        Body = data;
    }


    public class Body extends SessionBody {
        String DeviceId;
        String SensorId;
    }
}
