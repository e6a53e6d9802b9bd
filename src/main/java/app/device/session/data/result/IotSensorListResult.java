/*
 * Takes the sensor id returned by the device after a sensor is added. When any part of the reply
 * is missing, sensorId keeps its prior value.
 */
package app.device.session.data.result;

import com.obravia.platform.device.result.AddNewIotSensorResult;

/**
 * 添加 IOT 传感器的回复(2304/2305)：带回传感器 id
 */
public class IotSensorListResult extends AddNewIotSensorResult {

    public IotSensorListResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        AddNewIotSensorResponse response = gson.fromJson(json, AddNewIotSensorResponse.class);
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            sensorId = response.Body.DeviceParam.iot_sensor_id;
        }
    }
}
