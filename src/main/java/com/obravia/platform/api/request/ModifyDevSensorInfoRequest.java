/*
 * Builds a ModifyDevSensorInfoRequest that names a sensor on a device and sends its enable flag
 * and new name, with the session id captured at construction.
 */
package com.obravia.platform.api.request;

public class ModifyDevSensorInfoRequest extends Request {

	public ModifyDevSensorInfoRequest(String deviceId,String sensorId, int enableSensor,String sensorName) {
		
		super(MsgType.ModifyDevSensorInfoRequest);
		
		Body body = new Body();
		body.DeviceId = deviceId;
		body.SensorId = sensorId;
		body.EnableSensor = enableSensor;
		body.SensorName = sensorName;
		
		this.Body = body;
	}

	public class Body extends SessionBody{
		String DeviceId;
		String SensorId;
		int EnableSensor;
		String SensorName;
	}
}
